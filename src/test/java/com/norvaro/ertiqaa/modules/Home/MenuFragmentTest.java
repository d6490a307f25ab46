/*
 * Checks the right-hand drawer menu hosted by the home screen, signed in and signed out, using
 * HomeActivityTest's helpers. Signed in, the menu has 17 entries: the 16 in SCREENS followed by
 * logout. Signed out, it has 15 entries ending with login. Tests that need a user write the
 * preferences before launch, because the menu is built from them, and every test clears them
 * afterwards.
 */
package com.norvaro.ertiqaa.modules.Home;

import static com.norvaro.ertiqaa.modules.Home.HomeActivityTest.assertOpened;
import static com.norvaro.ertiqaa.modules.Home.HomeActivityTest.launch;
import static com.norvaro.ertiqaa.modules.Home.HomeActivityTest.next;
import static com.norvaro.ertiqaa.modules.Home.HomeActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.modules.About.AboutTabsActivity_;
import com.norvaro.ertiqaa.modules.Audios.AudiosActivity_;
import com.norvaro.ertiqaa.modules.Consultations.ConsultationsListActivity_;
import com.norvaro.ertiqaa.modules.Events.EventsActivity_;
import com.norvaro.ertiqaa.modules.Files.FilesActivity_;
import com.norvaro.ertiqaa.modules.Login.LoginActivity_;
import com.norvaro.ertiqaa.modules.News.NewsListActivity_;
import com.norvaro.ertiqaa.modules.PartnershipUnits.PartnershipUnitsActivity_;
import com.norvaro.ertiqaa.modules.Photos.PhotosActivity_;
import com.norvaro.ertiqaa.modules.Poll.PollActivity_;
import com.norvaro.ertiqaa.modules.Profile.ChangePasswordActivity_;
import com.norvaro.ertiqaa.modules.Profile.ProfileActivity_;
import com.norvaro.ertiqaa.modules.SchoolsActivities.SchoolsActivitiesActivity_;
import com.norvaro.ertiqaa.modules.SuccessPartners.SuccessPartnersActivity_;
import com.norvaro.ertiqaa.modules.TrainingCourses.TrainingCoursesActivity_;
import com.norvaro.ertiqaa.modules.Video.VideoActivity_;
import com.norvaro.ertiqaa.modules.Workshops.WorkshopsActivity_;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The right-hand drawer that the home layout hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MenuFragmentTest {

    /** The signed-in menu's screens, in order; signed out, profile and change password are gone. */
    static final Class<?>[] SCREENS = {ProfileActivity_.class, NewsListActivity_.class, EventsActivity_.class,
            AudiosActivity_.class, VideoActivity_.class, FilesActivity_.class, PhotosActivity_.class, PollActivity_.class,
            SuccessPartnersActivity_.class, PartnershipUnitsActivity_.class, SchoolsActivitiesActivity_.class,
            TrainingCoursesActivity_.class, WorkshopsActivity_.class, ConsultationsListActivity_.class,
            AboutTabsActivity_.class, ChangePasswordActivity_.class};

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    @After
    public void signOut() {
        MainApplication.sMyPrefs.clear();
    }

    private static RecyclerView menu(HomeActivity_ home) {
        // The entries are the RecyclerView inside the menu fragment's view.
        return (RecyclerView) home.findViewById(R.id.menu_fragment).findViewById(R.id.recycler);
    }

    private static String title(RecyclerView menu, int position) {
        // row() lays the menu out first, so entries that are not on screen can still be read.
        return ((TextView) row(menu, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void signedInEachEntryOpensItsScreen() {
        // Set before launch, so home builds the signed-in menu.
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7).UserLoginNumber().put("1010101010").apply();
        HomeActivity_ home = launch();
        RecyclerView menu = menu(home);
        // The 16 entries in SCREENS plus the logout entry.
        assertEquals(17, menu.getAdapter().getItemCount());
        assertEquals("الملف الشخصي", title(menu, 0));
        assertEquals("تسجيل الخروج", title(menu, 16));
        for (int i = 0; i < SCREENS.length; i++) {
            // Reopens the drawer through the toolbar button before each tap, then expects entry i
            // to open SCREENS[i].
            home.findViewById(R.id.toolbar_menu).performClick();
            row(menu, i).performClick();
            assertOpened(home, SCREENS[i]);
        }
    }

    @Test
    public void signedOutTheLoginOnlyEntriesShowTheLoginDialog() {
        HomeActivity_ home = launch();
        RecyclerView menu = menu(home);
        // Signed out, the profile and change-password entries are gone and logout is replaced by
        // login: 16 minus 2 plus 1.
        assertEquals(15, menu.getAdapter().getItemCount());
        assertEquals("الأخبار", title(menu, 0));
        assertEquals("تسجيل الدخول", title(menu, 14));
        // Workshops, the 12th entry signed out.
        row(menu, 11).performClick();
        // The tap starts nothing by itself; it only shows the dialog.
        assertNull(next(home));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's button posted, so the login screen has been started.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(home, LoginActivity_.class);
        // The last entry, login, opens the login screen directly, without the dialog.
        row(menu, 14).performClick();
        assertOpened(home, LoginActivity_.class);
    }

    @Test
    public void loggingOutClearsTheUserAndRebuildsTheMenu() {
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7).UserLoginNumber().put("1010101010").apply();
        HomeActivity_ home = launch();
        RecyclerView menu = menu(home);
        // Opens the drawer before tapping logout, which is the entry at index 16.
        home.drawerLayout.openDrawer(Gravity.RIGHT);
        row(menu, 16).performClick();
        assertFalse(MainApplication.sMyPrefs.ISLogin().get());
        // Logging out resets the stored user ID to -1 and the stored number to an empty string.
        assertEquals(-1, (int) MainApplication.sMyPrefs.UserLoginID().get());
        assertEquals("", MainApplication.sMyPrefs.UserLoginNumber().get());
        assertEquals("تم تسجيل الخروج", ShadowToast.getTextOfLatestToast());
        // The menu is rebuilt with the signed-out entries after logout, so the test waits for the
        // count to drop to 15.
        Waits.until(() -> menu.getAdapter().getItemCount() == 15);
        assertEquals("تسجيل الدخول", title(menu, 14));
        // Logging out stays on home and starts no screen.
        assertTrue(next(home) == null);
    }
}
