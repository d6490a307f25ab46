/*
 * Covers the partnership units list, which pages by 20 and loads more at the end, and the details
 * screen a row opens. Before each test the stub server is reset. laidOut gives the RecyclerView a
 * fixed 1080x1920 size so view holders exist for the visible positions. The details screen is
 * checked for its title, its description loaded into a WebView, and a map fragment whose view is a
 * TextView describing its marker, camera and gestures.
 */
package com.norvaro.ertiqaa.modules.PartnershipUnits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartnershipUnitsActivityTest {

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    /**
     * Call it again after scrolling, so the new positions are bound and the end-of-list load can
     * trigger.
     */
    private static RecyclerView laidOut(SuperRecyclerView recycler) {
        RecyclerView list = recycler.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheUnitsTwentyAPageAndLoadsTheNextPageAtTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        PartnershipUnitsActivity_ activity = Robolectric.buildActivity(PartnershipUnitsActivity_.class,
                PartnershipUnitsActivity_.intent(app).get()).setup().get();
        SuperRecyclerView recycler = activity.recycler;
        assertEquals("لجان الشراكة", activity.toolbar_title.getText().toString());
        // The first page holds 20 units.
        Waits.until(() -> recycler.getAdapter().getItemCount() == 20);

        RecyclerView list = laidOut(recycler);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("لجنة الشراكة - ابتدائية النور", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("شراكة بين ابتدائية النور والأسر ومؤسسات الحي لدعم تعلم الطلاب.",
                ((TextView) first.findViewById(R.id.des)).getText().toString());
        // The row at position 4 hides its description view.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.des).getVisibility());

        // Scrolling to the last row and laying out again loads the next page, which adds 2 units
        // for 22 in total.
        list.scrollToPosition(19);
        laidOut(recycler);
        Waits.until(() -> recycler.getAdapter().getItemCount() == 22);
    }

    @Test
    public void aRowOpensTheUnitsDetailsWithItsDescriptionAndAPinOnTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        PartnershipUnitsActivity_ list = Robolectric.buildActivity(PartnershipUnitsActivity_.class,
                PartnershipUnitsActivity_.intent(app).get()).setup().get();
        SuperRecyclerView recycler = list.recycler;
        Waits.until(() -> recycler.getAdapter().getItemCount() == 20);
        // Clicks position 1, which opens the second unit.
        laidOut(recycler).findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PartnershipUnitsDetailsActivity_.class.getName(), intent.getComponent().getClassName());
        // Builds the details screen from the intent the list started, as the system would.
        PartnershipUnitsDetailsActivity_ details = Robolectric.buildActivity(PartnershipUnitsDetailsActivity_.class, intent)
                .setup().get();
        assertEquals("تفاصيل لجنة الشراكة", details.toolbar_title.getText().toString());
        assertEquals("لجنة الشراكة - متوسطة الفيصل", details.title.getText().toString());
        // The progress layout is already hidden right after setup.
        assertEquals(View.GONE, details.progress_layout.getVisibility());
        assertTrue(shadowOf(details.webView).getLastLoadDataWithBaseURL().data
                .contains("شراكة بين متوسطة الفيصل والأسر ومؤسسات الحي لدعم تعلم الطلاب."));

        // The map fragment's view is a TextView. The exact text checks that the marker and the
        // camera share the same coordinates, the zoom is 14, and scroll, tilt, rotate and zoom
        // gestures are all off.
        String map = ((TextView) details.getFragmentManager().findFragmentById(R.id.map).getView()).getText().toString();
        assertEquals("Marker 24.61,46.612\nCamera 24.61,46.612 zoom 14.0\n"
                + "Gestures scroll false, tilt false, rotate false, zoom false", map);
    }
}
