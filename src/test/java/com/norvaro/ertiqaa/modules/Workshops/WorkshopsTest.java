/*
 * Robolectric tests that drive the workshops screens against StubServer, signed in as user 7, and
 * then check both what the screens show and what the server stored. Each test walks the same chain
 * of helpers in order: openList waits for the two list rows, openDetails taps a row and builds the
 * activity it started, openPosts selects the posts tab, and openAddPost opens the new-post dialog.
 * Each helper needs the screen the previous one returned. pick answers a content picker with a
 * file written to the cache, and workshops(key) reads the server's stored data back. Counts such
 * as two registrations before and three after assume each test starts from the same server data.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import static com.norvaro.ertiqaa.Views.text;
import static com.norvaro.ertiqaa.modules.SchoolsActivities.SchoolsActivitiesTest.tapTag;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ralvolix.tagsedittext.TagsEditText;

/**
 * RecyclerView.getChildCount counts only rows that are laid out, so the waits on child counts
 * below need a screen tall enough for every row; the qualifier fixes one size for all tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WorkshopsTest {

    /**
     * Runs before each test: it resets the server and writes the login flag, user id 7 and number
     * into the app prefs, and the screens read them from there. Id 7 is what later checks find as
     * UserId and CreatedBy.
     */
    @Before
    public void signIn() {
        StubServer.start().reset();
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7)
                .UserLoginNumber().put("1010101010").apply();
    }

    /** The workshops list as the side menu opens it, once its two rows are laid out. */
    private static WorkshopsActivity openList() {
        // setup() takes the activity through create, start and resume with the intent the app
        // itself builds for this screen.
        WorkshopsActivity activity = Robolectric.buildActivity(WorkshopsActivity_.class,
                WorkshopsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // Rows arrive after the server answers, so a plain assert right after setup could see an
        // empty list.
        Waits.until(() -> rows(activity.findViewById(R.id.recycler)).getChildCount() == 2);
        return activity;
    }

    /**
     * SuperRecyclerView wraps a RecyclerView; rows, child counts and clicks all go through the
     * inner one.
     */
    private static RecyclerView rows(View recycler) {
        return ((SuperRecyclerView) recycler).getRecyclerView();
    }

    /** Taps a workshop's row and opens the details screen it starts. */
    private static WorkshopsDetailsActivity openDetails(WorkshopsActivity list, int position) {
        // Robolectric records the started intent instead of launching it, so the details activity
        // is built here from that intent.
        rows(list.findViewById(R.id.recycler)).getChildAt(position).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkshopsDetailsActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WorkshopsDetailsActivity_.class, intent).setup().get();
    }

    /**
     * Gives the first attached fragment of the type, and fails with an AssertionError naming the
     * type when none is present.
     */
    private static <T> T fragment(WorkshopsDetailsActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** The first workshop's posts tab, once its posts are shown. */
    private static View openPosts(WorkshopsDetailsActivity activity, int count) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        View posts = fragment(activity, WorkshopsPostsFragment.class).getView();
        // Waits for exactly count rows; callers pass 2, the posts this workshop lists before any
        // is added.
        Waits.until(() -> rows(posts.findViewById(R.id.recycler)).getChildCount() == count);
        return posts;
    }

    private static AlertDialog openAddPost(View posts) {
        posts.findViewById(R.id.add_post).performClick();
        // Robolectric keeps the most recently created AlertDialog, which is the one the add-post
        // click just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Answers the system picker the given button opened with a file made here. */
    private static File pick(Activity activity, View button, String type, String name, byte[] bytes) throws Exception {
        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(type, request.intent.getType());
        File file = new File(activity.getCacheDir(), "picked/" + name);
        // The picked folder may not exist yet, and Files.write would fail without its parent
        // directory.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        // Delivers RESULT_OK with the file's Uri to the activity that asked, as the system picker
        // would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /**
     * Reads one field of the server's workshops data, for example the registrations, uploads or
     * posts array.
     */
    private static JsonNode workshops(String key) {
        return StubServer.start().data("workshops").get(key);
    }

    @Test
    public void listShowsTheWorkshopsOfTheUsersRoleAndTheirRegistration() {
        WorkshopsActivity activity = openList();
        assertEquals("ورش العمل", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        // The first row shows the register label and the second the registered one, so the status
        // text follows whether user 7 is registered for each workshop.
        View first = rows(activity.findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("ورشة التعلم النشط", text(first, R.id.title));
        assertEquals("النوع : حضوري", text(first, R.id.type));
        assertEquals("مكان الورشة : قاعة التدريب الرئيسية", text(first, R.id.trainer_name));
        assertEquals("1446/08/03", text(first, R.id.from_date));
        assertEquals("1446/08/05", text(first, R.id.to_date));
        assertEquals("تسجيل", text(first, R.id.status_type));
        View second = rows(activity.findViewById(R.id.recycler)).getChildAt(1);
        assertEquals("ورشة التقويم الإلكتروني", text(second, R.id.title));
        assertEquals("تم التسجيل", text(second, R.id.status_type));
    }

    @Test
    public void registeringFromTheRowIsRecordedAndTheListThenShowsIt() {
        WorkshopsActivity activity = openList();
        TextView status = rows(activity.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.status_type);
        status.performClick();
        Waits.until(() -> "تم التسجيل".equals(status.getText().toString()));
        assertEquals("تم التسجيل بنجاح", ShadowToast.getTextOfLatestToast());
        // Index 2 is the new entry: the data holds two registrations before the tap and three
        // after, as the size check below shows, with user 7 and workshop 66 recorded.
        JsonNode added = workshops("registrations").get(2);
        assertEquals(7, added.get("UserId").asInt());
        assertEquals(66, added.get("WorkshopId").asInt());

        // A second tap on a registered row sends nothing new: the toast says it was already
        // registered and the count stays at 3.
        status.performClick();
        assertEquals("تم التسجيل مسبقا", ShadowToast.getTextOfLatestToast());
        assertEquals(3, workshops("registrations").size());
        // openList builds a new activity, so this status comes from a fresh load rather than from
        // the row updated in place.
        View again = rows(openList().findViewById(R.id.recycler)).getChildAt(0);
        assertEquals("تم التسجيل", text(again, R.id.status_type));
    }

    @Test
    public void detailsShowTheTabsTheContentTheFilesAndRegister() {
        WorkshopsActivity list = openList();
        WorkshopsDetailsActivity activity = openDetails(list, 0);
        assertEquals("تفاصيل ورشة العمل", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("المشاركات", text(tabs.getTabAt(1).getCustomView(), R.id.item_title));
        assertEquals("الموقع", text(tabs.getTabAt(2).getCustomView(), R.id.item_title));
        // The screen opens on the last of the four tabs, index 3, not on the first.
        assertEquals(3, tabs.getSelectedTabPosition());

        View details = fragment(activity, WorkshopsDetailsFragment.class).getView();
        assertEquals("ورشة التعلم النشط", text(details, R.id.title));
        assertEquals("حضوري", text(details, R.id.type));
        assertEquals("قاعة التدريب الرئيسية", text(details, R.id.location));
        assertEquals("1446/08/03", text(details, R.id.from_date));
        // Robolectric does not render WebViews, so the content is checked in the HTML last passed
        // to loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.desc_webview)).getLastLoadDataWithBaseURL().data
                .contains("استراتيجيات التعلم النشط"));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.objectives_webview)).getLastLoadDataWithBaseURL().data
                .contains("رفع تفاعل الطلاب"));
        assertTrue(shadowOf((WebView) details.findViewById(R.id.steps_webview)).getLastLoadDataWithBaseURL().data
                .contains("تطبيق في مجموعات"));
        assertTrue(text(details, R.id.edt_targeted).contains("مدير"));
        // Tapping a file tag starts a viewer intent for a PDF at the server's base URL plus the
        // file's Uploads path.
        tapTag((TagsEditText) details.findViewById(R.id.edt_files), "دليل الورشة.pdf");
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());
        assertEquals(StubServer.start().url() + "Uploads/Workshops/active-learning-guide.pdf", pdf.getDataString());

        TextView register = details.findViewById(R.id.register_btn);
        assertEquals("تسجيل", register.getText().toString());
        register.performClick();
        // The details button registers just as the list row does, and again the new registration
        // lands at index 2.
        Waits.until(() -> "تم التسجيل".equals(register.getText().toString()));
        assertEquals(66, workshops("registrations").get(2).get("WorkshopId").asInt());

        // A remote workshop (type 2) has no location tab, and no files.
        WorkshopsDetailsActivity remote = openDetails(list, 1);
        TabLayout remoteTabs = (TabLayout) remote.findViewById(R.id.tabs);
        // The remote second workshop gets three tabs instead of four, while the posts tab stays at
        // index 1.
        assertEquals(3, remoteTabs.getTabCount());
        assertEquals("المشاركات", text(remoteTabs.getTabAt(1).getCustomView(), R.id.item_title));
        assertEquals("لا يوجد ملفات", text(fragment(remote, WorkshopsDetailsFragment.class).getView(), R.id.edt_files));
    }

    @Test
    public void leavingBeforeTheRegistrationIsAnsweredIsQuiet() {
        WorkshopsActivity list = openList();
        rows(list.findViewById(R.id.recycler)).getChildAt(0).performClick();
        ActivityController<WorkshopsDetailsActivity_> controller = Robolectric.buildActivity(WorkshopsDetailsActivity_.class,
                shadowOf(list).getNextStartedActivity()).setup();
        // The test reads pDialog and workshops on the fragment directly.
        WorkshopsDetailsFragment details = fragment(controller.get(), WorkshopsDetailsFragment.class);
        details.getView().findViewById(R.id.register_btn).performClick();
        // The activity is torn down right after the tap. The test passes only if the late answer
        // still hides pDialog and marks the workshop registered without throwing.
        controller.pause().stop().destroy();
        Waits.until(() -> !details.pDialog.isShowing());
        assertTrue(details.workshops.isUserRegistered());
    }

    @Test
    public void postsAreListedAndARowOpensThePostWithItsAttachments() throws Exception {
        WorkshopsDetailsActivity details = openDetails(openList(), 0);
        RecyclerView rows = rows(openPosts(details, 2).findViewById(R.id.recycler));
        assertEquals("سؤال عن التطبيق", text(rows.getChildAt(0), R.id.subject));
        assertEquals("نورة عبدالله الشهري", text(rows.getChildAt(0), R.id.user_name));
        // Attachment counts differ per row: the first post has none and the second has one, which
        // the details screen below lists.
        assertEquals("0", text(rows.getChildAt(0), R.id.post_attachment_count));
        View first = rows.getChildAt(1);
        assertEquals("عرض الجلسة الأولى", text(first, R.id.subject));
        assertEquals("مرفق عرض الجلسة الأولى للمراجعة.", text(first, R.id.detailes).trim());
        assertEquals("1446/08/03", text(first, R.id.post_time));
        assertEquals("1", text(first, R.id.post_attachment_count));

        first.performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(WorkshopsPostDetailsActivity_.class.getName(), intent.getComponent().getClassName());
        WorkshopsPostDetailsActivity post = Robolectric.buildActivity(WorkshopsPostDetailsActivity_.class, intent).setup().get();
        View screen = post.getWindow().getDecorView();
        assertEquals("تفاصيل المشاركة", text(screen, R.id.toolbar_title));
        assertEquals("عرض الجلسة الأولى", text(screen, R.id.subject));
        assertEquals("خالد محمد القحطاني", text(screen, R.id.user_name));
        assertEquals("1446/08/03", text(screen, R.id.post_time));
        assertTrue(shadowOf((WebView) post.findViewById(R.id.detailes)).getLastLoadDataWithBaseURL().data
                .contains("مرفق عرض الجلسة الأولى للمراجعة."));
        // Users write the posts: their content runs no script.
        assertFalse(((WebView) post.findViewById(R.id.detailes)).getSettings().getJavaScriptEnabled());
        tapTag((TagsEditText) post.findViewById(R.id.edt_files), "عرض الجلسة الأولى.pdf");
        Intent open = shadowOf(post).getNextStartedActivity();
        assertEquals(StubServer.start().url() + "Uploads/Workshops/session1.pdf", open.getDataString());
        // ISO-8859-1 maps each byte to one char, so the prefix check compares the downloaded bytes
        // exactly.
        try (InputStream in = new URL(open.getDataString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), "ISO-8859-1").startsWith("%PDF"));
        }
    }

    @Test
    public void aPostWithAnUploadedFileIsStoredAndTheListReloads() throws Exception {
        WorkshopsDetailsActivity details = openDetails(openList(), 0);
        View posts = openPosts(details, 2);
        AlertDialog dialog = openAddPost(posts);
        ((EditText) dialog.findViewById(R.id.subject_edt)).setText("خطة درس");
        ((EditText) dialog.findViewById(R.id.detailes_edt)).setText("خطة درس بالتعلم النشط");
        // ISO-8859-1 turns each char into one byte, so these bytes can be compared byte for byte
        // once downloaded.
        byte[] bytes = "%PDF-1.1 plan".getBytes("ISO-8859-1");
        pick(details, dialog.findViewById(R.id.add_file_btn), "*/*", "plan.pdf", bytes);
        RecyclerView files = dialog.findViewById(R.id.recyclerview);
        // The file is uploaded as soon as it is picked, before anything is posted, so its row and
        // uploads index 0 exist here already.
        Waits.until(() -> files.getChildCount() == 1);
        assertEquals("plan.pdf", text(files.getChildAt(0), R.id.file_title));
        JsonNode upload = workshops("uploads").get(0);
        assertEquals("plan.pdf", upload.get("FileName").asText());
        // The upload's Path is relative to the server's base URL; fetching it returns the picked
        // bytes unchanged.
        String link = StubServer.start().url() + upload.get("Path").asText();
        try (InputStream in = new URL(link).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        dialog.findViewById(R.id.post_btn).performClick();
        RecyclerView rows = rows(posts.findViewById(R.id.recycler));
        // The new post must show as the first of three rows, so the reloaded list puts the newest
        // post on top.
        Waits.until(() -> rows.getChildCount() == 3 && "خطة درس".equals(text(rows.getChildAt(0), R.id.subject)));
        assertEquals("تم الارسال بنجاح", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("سارة أحمد العتيبي", text(rows.getChildAt(0), R.id.user_name));
        assertEquals("1", text(rows.getChildAt(0), R.id.post_attachment_count));
        // Posts already holds three entries before this post, the count the empty-input test
        // checks, while the list shows two for this workshop; index 3 is the new one.
        JsonNode post = workshops("posts").get(3);
        assertEquals(66, post.get("WorkshopId").asInt());
        assertEquals(7, post.get("CreatedBy").asInt());
        assertEquals("خطة درس بالتعلم النشط", post.get("PostContent").asText());
        assertEquals("plan.pdf", post.get("Attachments").get(0).get("FileName").asText());
        // The post carries the Path the upload returned, so it points to the file already stored
        // rather than sending it again.
        assertEquals(upload.get("Path").asText(), post.get("Attachments").get(0).get("FilePath").asText());
    }

    @Test
    public void anEmptySubjectOrTextIsNotSent() {
        AlertDialog dialog = openAddPost(openPosts(openDetails(openList(), 0), 2));
        EditText subject = dialog.findViewById(R.id.subject_edt);
        EditText text = dialog.findViewById(R.id.detailes_edt);
        text.setText("نص");
        dialog.findViewById(R.id.post_btn).performClick();
        // Only the missing subject is flagged on the first send. The text error checked below is
        // compared with its trailing space.
        assertEquals("يرجى اضافة عنوان المشاركة", subject.getError().toString());
        subject.setText("عنوان");
        text.setText("");
        dialog.findViewById(R.id.post_btn).performClick();
        assertEquals("يرجى اضافة تعليق ", text.getError().toString());
        assertTrue(dialog.isShowing());
        // Neither send stored a post: the count stays at the three entries the data starts with.
        assertEquals(3, workshops("posts").size());
    }

    /** The picked image's row decodes it under the graphics mode the app starts in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRemovedUploadIsNotSentWithThePost() throws Exception {
        WorkshopsDetailsActivity details = openDetails(openList(), 0);
        View posts = openPosts(details, 2);
        AlertDialog dialog = openAddPost(posts);
        RecyclerView files = dialog.findViewById(R.id.recyclerview);
        File image = new File(details.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 4x4 PNG gives the image row bytes it can decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(details, dialog.findViewById(R.id.add_image_btn), "image/*", "photo.png", Files.readAllBytes(image.toPath()));
        Waits.until(() -> files.getChildCount() == 1);
        pick(details, dialog.findViewById(R.id.add_file_btn), "*/*", "notes.pdf", "%PDF-1.1".getBytes("ISO-8859-1"));
        Waits.until(() -> files.getChildCount() == 2);
        // Rows keep the order of picking, so the image is row 0 and shows its image layout.
        assertEquals(View.VISIBLE, files.getChildAt(0).findViewById(R.id.image_layout).getVisibility());
        // Both picks were uploaded on selection, before any post exists.
        assertEquals(2, workshops("uploads").size());

        files.getChildAt(0).findViewById(R.id.image_delete_icon).performClick();
        Waits.until(() -> files.getAdapter().getItemCount() == 1);
        assertEquals("notes.pdf", text(files.getChildAt(0), R.id.file_title));
        // The same delete icon id removes file rows as well as image rows.
        files.getChildAt(0).findViewById(R.id.image_delete_icon).performClick();
        // Once the last row is removed, the attachments list is hidden altogether.
        Waits.until(() -> files.getVisibility() == View.GONE);
        assertEquals(0, files.getAdapter().getItemCount());

        ((EditText) dialog.findViewById(R.id.subject_edt)).setText("بدون مرفقات");
        ((EditText) dialog.findViewById(R.id.detailes_edt)).setText("نص");
        dialog.findViewById(R.id.post_btn).performClick();
        Waits.until(() -> workshops("posts").size() == 4);
        // Uploads removed in the dialog are left out of the post's Attachments.
        assertEquals(0, workshops("posts").get(3).get("Attachments").size());
        // The list reloads before the test ends, so no answer reaches the next test's looper.
        RecyclerView rows = rows(posts.findViewById(R.id.recycler));
        Waits.until(() -> rows.getChildCount() == 3 && "بدون مرفقات".equals(text(rows.getChildAt(0), R.id.subject)));
    }
}
