/*
 * Robolectric tests of the school activities list and its details screen, run at a fixed 411 by
 * 891 dp screen against the reset stub with user 7 signed in. The helpers are public static;
 * TrainingCoursesTest imports tapTag. A test builds the list, waits for its three rows and reads
 * them by child index. Clicking a row records an intent, from which the details activity is built;
 * its fragments are found by type. Tests check row text, register through the stub and read back
 * its registrations array. They also check the details tabs, web views, attachment tags and the
 * map text.
 */
package com.norvaro.ertiqaa.modules.SchoolsActivities;

import static com.norvaro.ertiqaa.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ralvolix.tagsedittext.TagsEditText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SchoolsActivitiesTest {

    @Before
    public void signIn() {
        StubServer.start().reset();
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7)
                .UserLoginNumber().put("1010101010").apply();
    }

    /** The user's activities list, once its three rows are laid out. */
    public static SchoolsActivitiesActivity openList() {
        // The wait is on the laid-out child count rather than the adapter count, so row can return
        // views for positions 0 to 2.
        SchoolsActivitiesActivity activity = Robolectric.buildActivity(SchoolsActivitiesActivity_.class,
                SchoolsActivitiesActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.recycler)).getRecyclerView();
        Waits.until(() -> list.getChildCount() == 3);
        return activity;
    }

    static View row(SchoolsActivitiesActivity activity, int position) {
        // getChildAt indexes laid-out children. These match list positions here because openList
        // waited until all three rows were children.
        return ((SuperRecyclerView) activity.findViewById(R.id.recycler)).getRecyclerView().getChildAt(position);
    }

    /** Taps a row of the list and opens the details screen it starts. */
    public static SchoolsActivitiesDetailsActivity openDetails(SchoolsActivitiesActivity list, int position) {
        // Clicking only records the started intent. The details activity is built separately from
        // that intent, after checking that it targets the generated details class.
        row(list, position).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SchoolsActivitiesDetailsActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SchoolsActivitiesDetailsActivity_.class, intent).setup().get();
    }

    public static <T> T fragment(SchoolsActivitiesDetailsActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // It returns the first fragment of the requested type in the support fragment manager,
            // and throws AssertionError when there is none.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** Taps the tag with the given label, as a touch on it does. */
    public static void tapTag(TagsEditText tags, String label) {
        Spanned text = tags.getText();
        // The first occurrence of the label is used, so a label that also appears inside an
        // earlier tag would hit that tag. If no ClickableSpan covers the range, indexing [0]
        // throws.
        int start = text.toString().indexOf(label);
        assertTrue(label, start >= 0);
        text.getSpans(start, start + label.length(), ClickableSpan.class)[0].onClick(tags);
    }

    @Test
    public void listShowsTheUsersActivitiesAndTheirRegistrationStates() {
        SchoolsActivitiesActivity activity = openList();
        assertEquals("الأنشطة المدرسية", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        View first = row(activity, 0);
        assertEquals("مسابقة القراءة الحرة", text(first, R.id.title));
        assertEquals("النوع :حضوري", text(first, R.id.type));
        assertEquals("التصنيف :ثقافي", text(first, R.id.category));
        assertEquals("وحدة النشاط الطلابي", text(first, R.id.brief));
        assertEquals("1446/07/12", text(first, R.id.from_date));
        assertEquals("1446/07/14", text(first, R.id.to_date));
        // The three rows cover the three registration states: open to register, registered but not
        // approved, and registered.
        assertEquals("تسجيل", text(first, R.id.status_type));
        assertEquals("لم يتم الاعتماد", text(row(activity, 1), R.id.status_type));
        assertEquals("تم التسجيل", text(row(activity, 2), R.id.status_type));
    }

    @Test
    public void registeringIsRecordedAndASecondTapSaysAlreadyRegistered() {
        SchoolsActivitiesActivity activity = openList();
        TextView status = row(activity, 0).findViewById(R.id.status_type);
        // Registration is triggered by tapping the status label, not the row. The label switches
        // to the not-approved text once the stub answers.
        status.performClick();
        Waits.until(() -> "لم يتم الاعتماد".equals(status.getText().toString()));
        assertEquals("تم التسجيل بنجاح", ShadowToast.getTextOfLatestToast());
        JsonNode registrations = StubServer.start().data("schoolsactivities").get("registrations");
        // The new registration is the last array element. It must carry UserId 7, ActivityId 1 and
        // Accepted false.
        JsonNode added = registrations.get(registrations.size() - 1);
        assertEquals(7, added.get("UserId").asInt());
        assertEquals(1, added.get("ActivityId").asInt());
        assertEquals(false, added.get("Accepted").asBoolean());

        // The count is taken before the second tap. The already-registered toast is asserted
        // without waiting, and the stub's array must not grow.
        int count = registrations.size();
        status.performClick();
        assertEquals("تم التسجيل مسبقا", ShadowToast.getTextOfLatestToast());
        assertEquals(count, StubServer.start().data("schoolsactivities").get("registrations").size());
    }

    @Test
    public void detailsShowTheTabsTheDescriptionAndOpenTheAttachments() {
        SchoolsActivitiesActivity list = openList();
        SchoolsActivitiesDetailsActivity activity = openDetails(list, 0);
        assertEquals("تفاصيل النشاط", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // An in-person activity gets three tabs, and the details tab at index 2 is selected at
        // start.
        assertEquals(3, tabs.getTabCount());
        assertEquals("الموقع", text(tabs.getTabAt(1).getCustomView(), R.id.item_title));
        assertEquals(2, tabs.getSelectedTabPosition());

        View details = fragment(activity, SchoolsActivitiesDetailsFragment.class).getView();
        assertEquals("مسابقة القراءة الحرة", text(details, R.id.title));
        assertEquals("التصنيف :ثقافي", text(details, R.id.category));
        assertEquals("1446/07/12", text(details, R.id.from_date));
        // Web views are checked through Robolectric's record of the last loadDataWithBaseURL call,
        // by a substring of the loaded HTML.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.desc_webview)).getLastLoadDataWithBaseURL().data
                .contains("مسابقة بين طلاب المرحلة المتوسطة"));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.objectives_webview)).getLastLoadDataWithBaseURL().data
                .contains("تنمية حب القراءة"));

        TagsEditText files = details.findViewById(R.id.edt_files);
        tapTag(files, "شروط المسابقة.pdf");
        // A pdf tag starts an ACTION_VIEW intent with type application/pdf. Its data is the stub's
        // base url joined with the uploads path.
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertEquals(StubServer.start().url() + "Uploads/SchoolsActivities/reading-contest-rules.pdf", pdf.getDataString());
        tapTag(files, "ملصق المسابقة.png");
        assertEquals(StubServer.start().url() + "Uploads/SchoolsActivities/reading-contest-poster.png",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // A tag whose file has no link shows a toast instead of starting an activity.
        tapTag(files, "نموذج التلخيص");
        assertEquals("لا يوجد رابط للملف", ShadowToast.getTextOfLatestToast());

        // The location tab shows the activity's place on the map.
        TextView map = (TextView) activity.getFragmentManager().findFragmentById(R.id.map).getView();
        assertTrue(map.getText().toString(), map.getText().toString().contains("Marker 24.7136,46.6753"));

        // A remote activity (type 2) has no location tab, and no files.
        SchoolsActivitiesDetailsActivity remote = openDetails(list, 1);
        TabLayout remoteTabs = (TabLayout) remote.findViewById(R.id.tabs);
        // Without the location tab, the details tab moves to index 1.
        assertEquals(2, remoteTabs.getTabCount());
        assertEquals("تفاصيل النشاط", text(remoteTabs.getTabAt(1).getCustomView(), R.id.item_title));
        View remoteDetails = fragment(remote, SchoolsActivitiesDetailsFragment.class).getView();
        // With no files, the tags field shows the no-files text instead.
        assertEquals("لا يوجد ملفات", text(remoteDetails, R.id.edt_files));
    }
}
