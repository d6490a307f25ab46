/*
 * Lists the stub server's six photos and checks that tapping one opens the gallery slider at the
 * tapped position, with every photo's full path in list order.
 */
package com.norvaro.ertiqaa.modules.Photos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.modules.GalleryImageView.GalleryImageSliderActivity_;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {

    @Test
    public void listsThePhotosAndATapOpensTheGalleryAtThatPhoto() {
        // The server's base URL is read first so the expected absolute photo paths can be built
        // from it.
        String server = StubServer.start().url();
        StubServer.start().reset();
        PhotosActivity_ activity = Robolectric.buildActivity(PhotosActivity_.class,
                PhotosActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // More than one child is needed so position 1 has a view holder to click.
        Waits.until(() -> activity.recycler.getRecyclerView().getChildCount() > 1);
        assertEquals("الصور", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(6, activity.recycler.getAdapter().getItemCount());

        activity.recycler.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryImageSliderActivity_.class.getName(), started.getComponent().getClassName());
        // The "position" extra is the tapped adapter position.
        assertEquals(1, started.getIntExtra("position", -1));
        String photos = server + "Uploads/Photos/photo";
        // The paths follow adapter order. photo1 and photo2 appear twice, so repeated files are
        // passed as they are, not merged.
        assertArrayEquals(new String[] {photos + "1.png", photos + "2.png", photos + "3.png", photos + "4.png",
                photos + "1.png", photos + "2.png"}, started.getStringArrayExtra("paths"));
    }
}
