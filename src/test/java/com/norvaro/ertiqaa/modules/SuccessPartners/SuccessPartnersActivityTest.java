/*
 * Robolectric tests of the success partners screen, run against the test server. The list loads
 * four partners, and tapping a row with a website opens that site in a browser. A partner without
 * a website does nothing, and when no activity can open the link, the tap shows a toast instead.
 */
package com.norvaro.ertiqaa.modules.SuccessPartners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuccessPartnersActivityTest {

    private SuccessPartnersActivity_ activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // The server is started and reset before the activity is built, because the activity asks
        // for its list as it starts.
        StubServer.start().reset();
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(SuccessPartnersActivity_.class,
                SuccessPartnersActivity_.intent(app).get()).setup().get();
        // The list fills asynchronously, so the test waits for all four items before the
        // assertions read the adapter.
        Waits.until(() -> activity.recycler.getAdapter().getItemCount() == 4);
        list = activity.recycler.getRecyclerView();
        // Measuring and laying out at 1080x1920 creates the view holders that row() reads; without
        // this, findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsThePartnersWithLogoAndNameAndATapOpensTheWebsite() {
        assertEquals("شركاء النجاح", activity.toolbar_title.getText().toString());
        assertEquals("شركة النور للتقنية", ((TextView) row(0).findViewById(R.id.news_title)).getText().toString());
        ImageView logo = (ImageView) row(0).findViewById(R.id.image);
        // The logo arrives through the image loader, so the test waits until it is drawn and the
        // row's progress view is GONE.
        Waits.until(() -> logo.getDrawable() != null && row(0).findViewById(R.id.progress).getVisibility() == View.GONE);

        row(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.alnoor-tech.example/", intent.getDataString());
    }

    @Test
    public void aPartnerWithoutWebsiteDoesNothingAndWithoutABrowserATapToasts() {
        row(2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. The tap on row 3 therefore starts nothing and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(3).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("لا يوجد رابط لعرض التفاصيل", ShadowToast.getTextOfLatestToast());
    }
}
