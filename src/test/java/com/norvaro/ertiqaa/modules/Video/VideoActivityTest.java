/*
 * Robolectric tests of the video library list. setUp resets the stub, builds the activity and
 * waits for at least one laid-out row. Tests click rows by adapter position and then check either
 * the started view intent or, when no app resolves the link, the toast. No sign-in is stored.
 */
package com.norvaro.ertiqaa.modules.Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
public class VideoActivityTest {

    private VideoActivity_ activity;

    @Before
    public void setUp() {
        StubServer.start().reset();
        activity = Robolectric.buildActivity(VideoActivity_.class,
                VideoActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // More than zero children does not guarantee that every row is laid out; the tests only
        // reach rows 0 and 1.
        Waits.until(() -> activity.recycler.getRecyclerView().getChildCount() > 0);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // reading itemView would then throw.
        return activity.recycler.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheVideosAndATapOpensTheLinkInAnotherApp() {
        assertEquals("المكتبة المرئية", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The adapter count is five, independent of how many rows are laid out.
        assertEquals(5, activity.recycler.getAdapter().getItemCount());
        assertEquals("ورشة استراتيجيات التدريس الحديثة", ((TextView) row(1).findViewById(R.id.title)).getText().toString());

        row(1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://video.example/watch/teaching-strategies", started.getDataString());
    }

    @Test
    public void aToastSaysSoWhenNoAppCanOpenTheLink() {
        // Robolectric then resolves intents as a device would: no app here handles the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        row(0).performClick();

        assertEquals("لا يوجد رابط للفيديو", ShadowToast.getTextOfLatestToast());
        // With checkActivities on, an intent no activity resolves is not recorded, so nothing is
        // returned here.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
