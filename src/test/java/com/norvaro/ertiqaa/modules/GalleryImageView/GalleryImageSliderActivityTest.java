/*
 * Opens the gallery slider with three image paths written in different forms. It checks that the
 * slider starts on the requested page and gives the image loader a full server URL for each form.
 * The app-wide static loader is swapped for one that records each URI, and tearDown puts the
 * original back so other tests keep the real loader.
 */
package com.norvaro.ertiqaa.modules.GalleryImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryImageSliderActivityTest {

    /**
     * Read when the test instance is created, before the test replaces the static loader.
     */
    private final ImageLoader loader = MainApplication.mImageLoader;

    @After
    public void tearDown() {
        MainApplication.mImageLoader = loader;
    }

    @Test
    public void opensAtTheGivenPositionAndLoadsFullUrlsAndServerPaths() {
        String server = StubServer.start().url();
        List<String> loaded = new ArrayList<>();
        // Records what the gallery hands the app's image loader.
        MainApplication.mImageLoader = new ImageLoader() {
            @Override
            public void displayImage(String uri, ImageView imageView) {
                loaded.add(uri);
            }
        };
        // A full URL, a path relative to the server, and a path starting with a tilde. The
        // assertions below expect all three to load as the server URL followed by Uploads/Photos.
        String[] paths = {server + "Uploads/Photos/photo1.png", "Uploads/Photos/photo2.png", "~/Uploads/Photos/photo3.png"};

        GalleryImageSliderActivity_ activity = Robolectric.buildActivity(GalleryImageSliderActivity_.class,
                GalleryImageSliderActivity_.intent(RuntimeEnvironment.getApplication()).paths(paths).position(1).get())
                .setup().get();

        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(3, activity.pager.getAdapter().getCount());
        // Checked with contains rather than by order, since only the set of loaded URIs is
        // asserted.
        assertTrue(loaded.contains(server + "Uploads/Photos/photo2.png"));
        assertTrue(loaded.contains(server + "Uploads/Photos/photo1.png"));
        assertTrue(loaded.contains(server + "Uploads/Photos/photo3.png"));
    }
}
