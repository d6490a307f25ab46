/*
 * Robolectric tests of the training courses screen, its two tabs and the course details. They run
 * at a fixed screen size against the reset stub, with user 7 signed in. openCourses builds the
 * activity and waits until the open-courses tab and the user's-own tab hold given row counts; the
 * tabs are told apart by each TrainingCoursesFragment's MyTrainings flag. Registration tests tap a
 * status label or the details button, wait for the pending text and read the stub's registrations
 * array. One test destroys the details screen mid-request. The details test checks tabs, web
 * views, file and recording tags, the map marker and the evaluation form.
 */
package com.norvaro.ertiqaa.modules.TrainingCourses;

import static com.norvaro.ertiqaa.Views.text;
import static com.norvaro.ertiqaa.modules.SchoolsActivities.SchoolsActivitiesTest.tapTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.modules.Evalution.EvalutionListFragment;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ralvolix.tagsedittext.TagsEditText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TrainingCoursesTest {

    @Before
    public void signIn() {
        StubServer.start().reset();
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7)
                .UserLoginNumber().put("1010101010").apply();
    }

    /** The courses screen, as the side menu opens it, once both tabs hold their rows. */
    private static TrainingCoursesActivity openCourses(int open, int mine) {
        TrainingCoursesActivity activity = Robolectric.buildActivity(TrainingCoursesActivity_.class,
                TrainingCoursesActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // Both tabs fill separately, so the wait covers both counts. After a registration the
        // expected counts become 4 and 4, because the new course joins the user's own list.
        Waits.until(() -> rows(activity, false).getChildCount() == open && rows(activity, true).getChildCount() == mine);
        return activity;
    }

    /**
     * The two tab fragments are matched by their MyTrainings field rather than by position. The
     * helper throws when neither matches.
     */
    private static RecyclerView rows(TrainingCoursesActivity activity, boolean myTrainings) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrainingCoursesFragment && ((TrainingCoursesFragment) fragment).MyTrainings == myTrainings) {
                return ((SuperRecyclerView) fragment.getView().findViewById(R.id.recycler)).getRecyclerView();
            }
        }
        throw new AssertionError("No tab");
    }

    private static String status(View row) {
        return text(row, R.id.status_type);
    }

    private static int color(Activity activity, int id) {
        // Resources.getColor is used without a theme; only the resolved color int is compared.
        return activity.getResources().getColor(id);
    }

    /** Taps a course's row and opens the details screen it starts. */
    private static TrainingCoursesDetailsActivity openDetails(TrainingCoursesActivity list, int position) {
        // Only the open-courses tab is clicked, so the position indexes that tab's rows.
        rows(list, false).getChildAt(position).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TrainingCoursesDetailsActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TrainingCoursesDetailsActivity_.class, intent).setup().get();
    }

    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /**
     * The array is fetched on each call rather than kept in a field. A size taken before a request
     * can therefore be compared with one taken after.
     */
    private static JsonNode registrations() {
        return StubServer.start().data("trainingcourses").get("registrations");
    }

    @Test
    public void tabsListTheOpenCoursesAndTheUsersOwnWithTheirStates() {
        TrainingCoursesActivity activity = openCourses(4, 3);
        assertEquals("الدورات التدريبية", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("التسجيل في الدورات", text(tabs.getTabAt(0).getCustomView(), R.id.item_title));
        assertEquals("دوراتي التدريبية", text(tabs.getTabAt(1).getCustomView(), R.id.item_title));
        // The user's-own tab, at index 1, is selected at start.
        assertEquals(1, tabs.getSelectedTabPosition());

        RecyclerView open = rows(activity, false);
        View first = open.getChildAt(0);
        assertEquals("مهارات التدريس الفعال", text(first, R.id.title));
        assertEquals("النوع : حضوري", text(first, R.id.type));
        assertEquals("المدرب : د. فهد السبيعي", text(first, R.id.trainer_name));
        assertEquals("1446/07/19", text(first, R.id.from_date));
        assertEquals("1446/07/23", text(first, R.id.to_date));
        // Each index pairs a state with its color: registered with st3, open with st1, pending
        // with st2 and refused with st4. The loop checks both the text and the text color of the
        // first four rows.
        String[] states = {"تم التسجيل", "تسجيل", "بانتظار الموافقة", "تم رفض التسجيل"};
        int[] colors = {R.color.workshops_btn_bg_st3, R.color.workshops_btn_bg_st1, R.color.workshops_btn_bg_st2, R.color.workshops_btn_bg_st4};
        for (int i = 0; i < states.length; i++) {
            TextView state = (TextView) open.getChildAt(i).findViewById(R.id.status_type);
            assertEquals(states[i], state.getText().toString());
            assertEquals(color(activity, colors[i]), state.getCurrentTextColor());
        }

        RecyclerView mine = rows(activity, true);
        // The user's own tab lists these three courses in this order, and the last one is refused.
        assertEquals("مهارات التدريس الفعال", text(mine.getChildAt(0), R.id.title));
        assertEquals("التعليم الإلكتروني عن بعد", text(mine.getChildAt(1), R.id.title));
        assertEquals("إدارة الصف", text(mine.getChildAt(2), R.id.title));
        assertEquals("تم رفض التسجيل", status(mine.getChildAt(2)));
    }

    @Test
    public void registeringFromARowAwaitsApprovalAndAddsTheCourseToTheUsersOwn() {
        TrainingCoursesActivity activity = openCourses(4, 3);
        View row = rows(activity, false).getChildAt(1);
        // Row 1 is the open course. Tapping its label registers it, and the label turns to pending
        // once the stub answers.
        row.findViewById(R.id.status_type).performClick();
        Waits.until(() -> "بانتظار الموافقة".equals(status(row)));
        assertEquals("تم التسجيل بنجاح", ShadowToast.getTextOfLatestToast());
        JsonNode added = registrations().get(registrations().size() - 1);
        assertEquals(7, added.get("UserId").asInt());
        // The new registration must carry UserId 7, CourseId 56 and Status 3, the value present
        // once the row reads pending.
        assertEquals(56, added.get("CourseId").asInt());
        assertEquals(3, added.get("Status").asInt());

        // A freshly opened screen must now show four of the user's courses, with the new one in
        // second place.
        RecyclerView mine = rows(openCourses(4, 4), true);
        assertEquals("التخطيط الاستراتيجي للمدرسة", text(mine.getChildAt(1), R.id.title));
        assertEquals("بانتظار الموافقة", status(mine.getChildAt(1)));
    }

    @Test
    public void registeringTwiceFromTheDetailsSaysAlreadyRegistered() {
        TrainingCoursesDetailsActivity details = openDetails(openCourses(4, 3), 1);
        TextView register = (TextView) fragment(details, TrainingCoursesDetailsFragment.class).getView().findViewById(R.id.register_btn);
        assertEquals("تسجيل", register.getText().toString());
        register.performClick();
        // The test waits on the button text; after that, the text color must be the pending color
        // st2.
        Waits.until(() -> "بانتظار الموافقة".equals(register.getText().toString()));
        assertEquals(color(details, R.color.workshops_btn_bg_st2), register.getCurrentTextColor());
        int count = registrations().size();
        assertEquals(56, registrations().get(count - 1).get("CourseId").asInt());

        // The second tap shows its toast immediately. Idling the main looper runs any work queued
        // by the tap before the count is compared.
        register.performClick();
        assertEquals("تم التسجيل مسبقا", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, registrations().size());
    }

    @Test
    public void leavingBeforeTheRegistrationIsAnsweredIsQuiet() {
        TrainingCoursesActivity list = openCourses(4, 3);
        rows(list, false).getChildAt(1).performClick();
        // The details activity is built by hand so the controller is kept, letting the test pause,
        // stop and destroy it right after the tap.
        ActivityController<TrainingCoursesDetailsActivity_> controller = Robolectric.buildActivity(TrainingCoursesDetailsActivity_.class,
                shadowOf(list).getNextStartedActivity()).setup();
        TrainingCoursesDetailsFragment details = fragment(controller.get(), TrainingCoursesDetailsFragment.class);
        details.getView().findViewById(R.id.register_btn).performClick();
        // The screen is torn down while the request is pending. The test then waits for the
        // fragment's dialog to close and still expects the course's status to be 3, with no
        // exception thrown.
        controller.pause().stop().destroy();
        Waits.until(() -> !details.pDialog.isShowing());
        assertEquals(3, details.trainingCourses.getRegistrationStatus());
    }

    @Test
    public void detailsShowTheTabsTheCourseAndOpenItsFilesAndRecordings() {
        TrainingCoursesActivity list = openCourses(4, 3);
        TrainingCoursesDetailsActivity activity = openDetails(list, 0);
        assertEquals("تفاصيل الدورة التدريبية", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // Course 0 is in-person, so it gets evaluation, location and details tabs, with details at
        // index 2 selected.
        assertEquals(3, tabs.getTabCount());
        assertEquals("التقييم", text(tabs.getTabAt(0).getCustomView(), R.id.item_title));
        assertEquals("الموقع", text(tabs.getTabAt(1).getCustomView(), R.id.item_title));
        assertEquals("تفاصيل الدورة", text(tabs.getTabAt(2).getCustomView(), R.id.item_title));
        assertEquals(2, tabs.getSelectedTabPosition());

        View details = fragment(activity, TrainingCoursesDetailsFragment.class).getView();
        assertEquals("مهارات التدريس الفعال", text(details, R.id.title));
        assertEquals("حضوري", text(details, R.id.type));
        assertEquals("د. فهد السبيعي", text(details, R.id.trainer_name));
        assertEquals("1446/07/19", text(details, R.id.from_date));
        // The registration end date is a separate field from the course's start date, and both are
        // checked.
        assertEquals("1446/07/15", text(details, R.id.registration_to_date));
        assertEquals("تم التسجيل", text(details, R.id.register_btn));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.desc_webview)).getLastLoadDataWithBaseURL().data
                .contains("دورة تطبيقية في أساليب التدريس الحديثة"));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.objectives_webview)).getLastLoadDataWithBaseURL().data
                .contains("تنويع استراتيجيات التدريس"));
        // The targeted field is checked only by substring.
        assertTrue(text(details, R.id.edt_targeted).contains("مرشد"));

        // Files and recordings share the stub's training-courses uploads path.
        String site = StubServer.start().url() + "Uploads/TrainingCourses/";
        TagsEditText files = (TagsEditText) details.findViewById(R.id.edt_files);
        tapTag(files, "خطة الدورة.pdf");
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals(site + "course-plan.pdf", pdf.getDataString());
        tapTag(files, "ملخص الدورة.png");
        assertEquals(site + "course-summary.png", shadowOf(activity).getNextStartedActivity().getDataString());
        // A file tag with no link shows a toast instead of starting an activity.
        tapTag(files, "نموذج الواجب");
        assertEquals("لا يوجد رابط للملف", ShadowToast.getTextOfLatestToast());
        // Recording links live in a separate tags field and are opened the same way as files.
        tapTag((TagsEditText) details.findViewById(R.id.edt_recording_links), "محاضرة 2");
        assertEquals(site + "recording-2.html", shadowOf(activity).getNextStartedActivity().getDataString());

        TextView map = (TextView) activity.getFragmentManager().findFragmentById(R.id.map).getView();
        assertTrue(map.getText().toString(), map.getText().toString().contains("Marker 24.7743,46.7386"));
        // The evaluation tab hosts an EvalutionListFragment from another module. Its form title
        // appears once it has loaded.
        EvalutionListFragment form = fragment(activity, EvalutionListFragment.class);
        Waits.until(() -> "تقييم الدورة التدريبية".equals(text(form.getView(), R.id.title)));

        // A remote course (type 2) has no location tab; with no files their part is hidden.
        TrainingCoursesDetailsActivity remote = openDetails(list, 2);
        TabLayout remoteTabs = (TabLayout) remote.findViewById(R.id.tabs);
        assertEquals(2, remoteTabs.getTabCount());
        assertEquals("تفاصيل الدورة", text(remoteTabs.getTabAt(1).getCustomView(), R.id.item_title));
        View remoteDetails = fragment(remote, TrainingCoursesDetailsFragment.class).getView();
        assertEquals(View.GONE, remoteDetails.findViewById(R.id.layout_files).getVisibility());
        assertEquals(View.VISIBLE, remoteDetails.findViewById(R.id.layout_recording_links).getVisibility());
        assertEquals("بانتظار الموافقة", text(remoteDetails, R.id.register_btn));
    }
}
