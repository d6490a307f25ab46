/*
 * Launches the home screen through the manifest's launcher intent and checks its sliders, news
 * grids, failure view, toolbar buttons and circular shortcut menu against the stub server.
 * MenuFragmentTest reuses the static helpers launch, row, next and assertOpened. Each test resets
 * the stub first and clears preferences afterwards, so a sign-in set by one test does not carry
 * into the next.
 */
package com.norvaro.ertiqaa.modules.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.News;
import com.norvaro.ertiqaa.modules.Audios.AudiosActivity_;
import com.norvaro.ertiqaa.modules.Files.FilesActivity_;
import com.norvaro.ertiqaa.modules.Login.LoginActivity_;
import com.norvaro.ertiqaa.modules.Messages.MessagesListActivity_;
import com.norvaro.ertiqaa.modules.News.NewsDetailsActivity_;
import com.norvaro.ertiqaa.modules.News.NewsListActivity_;
import com.norvaro.ertiqaa.modules.Notification.NotificationListActivity_;
import com.norvaro.ertiqaa.modules.Photos.PhotosActivity_;
import com.norvaro.ertiqaa.modules.Video.VideoActivity_;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, opened as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeActivityTest {

    /**
     * Measure specs for an exact 1080-pixel width and a height of up to 4000 pixels, used by row()
     * to force a layout so that rows beyond the visible area get view holders.
     */
    static final int[] GRID = {View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST)};

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @After
    public void signOut() {
        MainApplication.sMyPrefs.clear();
    }

    /** Starts the manifest's launcher, as the device does. */
    static HomeActivity_ launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity_.class.getName(), launcher.getComponent().getClassName());
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class, launcher).setup().get();
        // Loading ends either with the progress layout hidden or, after a failed call, with the
        // empty view shown; the test waits for whichever happens.
        Waits.until(() -> home.progress_layout.getVisibility() == View.GONE || home.empty_view.getVisibility() == View.VISIBLE);
        return home;
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays out the list before the lookup, because
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out.
        list.measure(GRID[0], GRID[1]);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpened(Activity activity, Class<?> screen) {
        Intent started = next(activity);
        // The failure message names the screen that was expected.
        assertNotNull("nothing started, expected " + screen.getSimpleName(), started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static int slides(SliderLayout slider) {
        // Reads the slide count from the slider's ViewPager child, or returns -1 if the slider has
        // none.
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i) instanceof ViewPager) {
                return ((ViewPager) slider.getChildAt(i)).getAdapter().getCount();
            }
        }
        return -1;
    }

    @Test
    public void homeShowsTheSlidersTheNewsGridAndTheEducationNews() {
        HomeActivity_ home = launch();
        assertEquals(View.GONE, home.empty_view.getVisibility());
        assertEquals(3, slides(home.textSliderView));
        assertEquals(2, slides(home.slider_announcement));
        assertTrue(home.textSliderView.getLayoutParams().height > 0);

        // Three news and the "more" tile.
        assertEquals(4, home.news_recyclerView.getAdapter().getItemCount());
        // Converts the first seeded news item with the stub's own JSON mapper. The row title and
        // the intent extra are then compared against it, the extra by equals.
        News first = (News) StubServer.JSON.convertValue(StubServer.start().array("news", "news").get(0), News.class);
        assertEquals(first.getNewsTitle(), ((TextView) row(home.news_recyclerView, 0).findViewById(R.id.title)).getText().toString());
        row(home.news_recyclerView, 0).performClick();
        Intent details = next(home);
        assertEquals(NewsDetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(first, details.getSerializableExtra("news"));
        // Index 3 is the extra tile after the three news items. Its intent is read with a default
        // of true, so a missing isEducationalNews extra fails the assertion.
        row(home.news_recyclerView, 3).performClick();
        Intent more = next(home);
        assertEquals(NewsListActivity_.class.getName(), more.getComponent().getClassName());
        assertFalse(more.getBooleanExtra("isEducationalNews", true));

        assertEquals(4, home.educationNews_recyclerView.getAdapter().getItemCount());
        home.more_view_for_educationNews.performClick();
        Intent educational = next(home);
        assertEquals(NewsListActivity_.class.getName(), educational.getComponent().getClassName());
        // The default here is false, so this passes only if the extra is really set to true.
        assertTrue(educational.getBooleanExtra("isEducationalNews", false));
    }

    @Test
    public void aFailedCallShowsTheEmptyText() {
        String server = System.getProperty("ertiqaa.server");
        // Points the app at port 1 on the local host so the home calls fail. The finally block
        // restores the original property even when an assertion fails.
        System.setProperty("ertiqaa.server", "http://127.0.0.1:1/");
        try {
            HomeActivity_ home = launch();
            assertEquals(View.VISIBLE, home.empty_view.getVisibility());
        } finally {
            System.setProperty("ertiqaa.server", server);
        }
    }

    @Test
    public void toolbarButtonsAndShortcutsOpenTheirScreens() {
        HomeActivity_ home = launch();
        home.findViewById(R.id.toolbar_notification).performClick();
        assertOpened(home, NotificationListActivity_.class);

        // Messages need a signed-in user: signed out they show the login dialog, which opens login.
        home.findViewById(R.id.toolbar_message).performClick();
        assertNull(next(home));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper by the dialog's button, so the login screen has
        // been started before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(home, LoginActivity_.class);
        // Signs the user in by writing the preferences directly, then taps the messages button
        // again.
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7).apply();
        home.findViewById(R.id.toolbar_message).performClick();
        assertOpened(home, MessagesListActivity_.class);

        int[] shortcuts = {R.id.circul_video_icon, R.id.circul_audio_icon, R.id.circul_image_icon, R.id.circul_file_icon};
        Class<?>[] screens = {VideoActivity_.class, AudiosActivity_.class, PhotosActivity_.class, FilesActivity_.class};
        // For each shortcut, opening the circular menu shows it, and tapping the icon hides the
        // menu and opens the matching screen at the same index in screens.
        for (int i = 0; i < shortcuts.length; i++) {
            home.findViewById(R.id.meun_icon).performClick();
            assertEquals(View.VISIBLE, home.circle_menu_layout.getVisibility());
            home.findViewById(shortcuts[i]).performClick();
            assertEquals(View.GONE, home.circle_menu_layout.getVisibility());
            assertOpened(home, screens[i]);
        }
    }
}
