/*
 * Opens the three-tab About screen against the stub server. It checks the toolbar title, the tab
 * count and titles, the starting tab, and the HTML that each tab's StaticPageFragment loads into
 * its WebView. A second test destroys the screen before the pages arrive and keeps the looper
 * running, to show that late answers raise nothing.
 */
package com.norvaro.ertiqaa.modules.About;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AboutTabsActivityTest {

    /** The HTML the page of the given type shows, once loaded. */
    private static String page(AboutTabsActivity activity, String type) {
        // Finds the page among the fragments the support manager holds and reads the last
        // loadDataWithBaseURL call recorded by its WebView shadow. Null means the fragment is
        // absent or has not loaded yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StaticPageFragment && type.equals(((StaticPageFragment) fragment).Type)) {
                ShadowWebView.LoadDataWithBaseURL load = shadowOf(((StaticPageFragment) fragment).webView).getLastLoadDataWithBaseURL();
                return load == null ? null : load.data;
            }
        }
        return null;
    }

    @Test
    public void threeTabsLoadVisionMissionAndAboutUs() {
        StubServer server = StubServer.start();
        // The data is reset and then the vision text is blanked, so that page takes the no-data
        // path checked below.
        server.reset();
        ((ObjectNode) server.data("about")).put("vision", "");
        AboutTabsActivity_ activity = Robolectric.buildActivity(AboutTabsActivity_.class,
                AboutTabsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();

        assertEquals("عن مبادرة إرتقاء", activity.toolbar_title.getText().toString());
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("الرسالة", ((TextView) activity.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.item_title)).getText().toString());
        // The pager starts on the last of the three tabs, index 2.
        assertEquals(2, activity.viewPager.getCurrentItem());

        // The pages arrive asynchronously, so all three are awaited before any content is checked.
        Waits.until(() -> page(activity, StaticPageFragment.VISION) != null && page(activity, StaticPageFragment.MISSION) != null && page(activity, StaticPageFragment.ABOUTUS) != null);
        assertTrue(page(activity, StaticPageFragment.ABOUTUS).contains("<h3>من نحن</h3><p>مبادرة إرتقاء برنامج لتطوير المدارس"));
        assertTrue(page(activity, StaticPageFragment.MISSION).contains("<h3>الرسالة</h3>"));
        assertTrue(page(activity, StaticPageFragment.VISION).contains("لا يوجد بيانات لعرضها"));
        assertTrue(page(activity, StaticPageFragment.VISION).contains("file:///android_asset/fonts/HelveticaNeueW23-Reg.ttf"));
    }

    @Test
    public void leavingBeforeThePagesArriveIsQuiet() {
        StubServer.start().reset();
        ActivityController<AboutTabsActivity_> controller = Robolectric.buildActivity(AboutTabsActivity_.class,
                AboutTabsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        controller.pause().stop().destroy();
        // Waits.until needs a condition, so a one-second deadline keeps the looper idling. Any
        // late callback that throws fails the test.
        long end = System.currentTimeMillis() + 1000;
        Waits.until(() -> System.currentTimeMillis() > end);
    }
}
