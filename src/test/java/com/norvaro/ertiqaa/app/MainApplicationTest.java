/*
 * Checks that starting the app stores a positive screen width in the preferences, and how image
 * paths are resolved against the stub server's url.
 */
package com.norvaro.ertiqaa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startingStoresTheScreenWidthThatImagesAreSizedBy() {
        assertTrue(MainApplication.sMyPrefs.Screenwidth().get() > 0);
    }

    @Test
    public void imagePathsArePutUnderTheServer() {
        String server = StubServer.start().url();
        // A leading ~/ is replaced by the server url, while a full http url comes back unchanged.
        assertEquals(server + "Uploads/a.jpg", MainApplication.GetImagePath("~/Uploads/a.jpg"));
        assertEquals("http://elsewhere/b.jpg", MainApplication.GetImagePath("http://elsewhere/b.jpg"));
    }
}
