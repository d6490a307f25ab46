/*
 * Checks the files screen against the stub server: the root listing, a folder opened as a new
 * instance of the same activity from the started intent, and what each kind of file row does when
 * tapped. open() builds the activity and waits for the expected row count, because the list loads
 * after setup. row() reads a row's view by adapter position.
 */
package com.norvaro.ertiqaa.modules.Files;

import static com.norvaro.ertiqaa.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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
public class FilesActivityTest {

    /**
     * The stub server's base URL, used to build the expected file links.
     */
    private String server;

    @Before
    public void setUp() {
        server = StubServer.start().url();
        // Restores the seed data before each test.
        StubServer.start().reset();
    }

    private FilesActivity_ open(Intent intent, int rows) {
        FilesActivity_ activity = Robolectric.buildActivity(FilesActivity_.class, intent).setup().get();
        // The list fills after the response arrives, so callers pass the number of rows they
        // expect to see.
        Waits.until(() -> activity.recycler.getRecyclerView().getChildCount() == rows);
        return activity;
    }

    private View row(FilesActivity_ activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this works only for rows already on screen.
        return activity.recycler.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theRootFolderListsFoldersWithTheirFileCountAndFiles() {
        FilesActivity_ activity = open(FilesActivity_.intent(RuntimeEnvironment.getApplication()).get(), 3);

        assertEquals("الملفات", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("أدلة المعلم", text(row(activity, 0), R.id.file_title));
        // Folder rows show their file count; in the root list, the row at index 2 is a file and
        // its count view is gone.
        assertEquals("عدد الملفات :3", text(row(activity, 0), R.id.file_count));
        assertEquals("عدد الملفات :2", text(row(activity, 1), R.id.file_count));
        ImageView open = row(activity, 0).findViewById(R.id.icon);
        assertEquals(View.VISIBLE, open.getVisibility());
        assertNotNull(open.getDrawable());
        assertEquals("التقويم الدراسي", text(row(activity, 2), R.id.file_title));
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.file_count).getVisibility());
    }

    @Test
    public void aFolderOpensItsOwnListWhereAPdfOpensAsPdfAndNoLinkToasts() {
        FilesActivity_ root = open(FilesActivity_.intent(RuntimeEnvironment.getApplication()).get(), 3);
        row(root, 0).performClick();
        // The folder opens as a new screen built from the intent the root row's click started,
        // titled with the folder's name.
        FilesActivity_ folder = open(shadowOf(root).getNextStartedActivity(), 3);
        assertEquals("أدلة المعلم", text(folder.getWindow().getDecorView(), R.id.toolbar_title));

        row(folder, 0).performClick();
        Intent pdf = shadowOf(folder).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(server + "Uploads/Files/guide.pdf", pdf.getDataString());
        // A PDF link is opened with the application/pdf type; the text file at index 1 is opened
        // with no type at all.
        assertEquals("application/pdf", pdf.getType());

        row(folder, 1).performClick();
        Intent other = shadowOf(folder).getNextStartedActivity();
        assertEquals(server + "Uploads/Files/plan.txt", other.getDataString());
        assertNull(other.getType());

        row(folder, 2).performClick();
        // A file without a link shows a toast and starts nothing.
        assertEquals("لا يوجد رابط للملف", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(folder).getNextStartedActivity());
    }
}
