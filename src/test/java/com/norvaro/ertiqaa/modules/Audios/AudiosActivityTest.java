/*
 * Drives the audio library screen with Robolectric's ShadowMediaPlayer. Each test resets the stub
 * data, registers the two lesson files as 60-second media, opens the list and waits for its rows.
 * The tests cover paging, playback from a row, pause and resume, next and previous, a second play
 * tap during preparation, playback after returning, and seeking. The default time zone is switched
 * per test and restored afterwards.
 */
package com.norvaro.ertiqaa.modules.Audios;

import static com.norvaro.ertiqaa.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudiosActivityTest {

    /**
     * The zone at construction is put back in tearDown, so the Riyadh zone set in setUp does not
     * carry over to other test classes.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private String server;
    private ActivityController<AudiosActivity_> controller;
    private AudiosActivity_ activity;

    @Before
    public void setUp() {
        server = StubServer.start().url();
        StubServer.start().reset();
        // The zone of the app's users' devices; the times shown don't depend on it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
        // MediaInfo(60000, 0) gives each source a 60000 ms duration and no preparation delay; the
        // shadow player looks this info up when the data source is set.
        for (String file : new String[] {"lesson1.wav", "lesson2.wav"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "Uploads/Audios/" + file),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        controller = Robolectric.buildActivity(AudiosActivity_.class,
                AudiosActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        activity = controller.get();
        // Rows appear only once the server's first page has come back and been bound.
        Waits.until(() -> activity.recycler.getRecyclerView().getChildCount() > 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop();
        TimeZone.setDefault(zone);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position not laid out, which makes this
     * throw, so callers scroll and wait first where needed.
     */
    private View row(int position) {
        return activity.recycler.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits for a player to exist and reach STARTED, then returns its shadow; after a track change
     * this may be a new player.
     */
    private ShadowMediaPlayer playing() {
        Waits.until(() -> activity.audioMediaPlayer != null && shadowOf(activity.audioMediaPlayer).getState() == State.STARTED);
        return shadowOf(activity.audioMediaPlayer);
    }

    @Test
    public void listsPagesOfTwentyAndLoadsTheNextAtTheEnd() {
        assertEquals("المكتبة السمعية", text(activity.getWindow().getDecorView(), R.id.toolbar_title));
        // The first page holds 20 rows, and row 0 is numbered 1.
        assertEquals(20, activity.recycler.getAdapter().getItemCount());
        assertEquals("1", text(row(0), R.id.number));
        assertEquals("الحلقة 1: مقدمة في التعلم النشط", text(row(0), R.id.title));

        // Bringing the last row into view loads the next page; 20 plus the 3 rows of the second
        // page makes 23.
        activity.recycler.getRecyclerView().scrollToPosition(19);
        Waits.until(() -> activity.recycler.getAdapter().getItemCount() == 23);
        activity.recycler.getRecyclerView().scrollToPosition(22);
        Waits.until(() -> activity.recycler.getRecyclerView().findViewHolderForAdapterPosition(22) != null);
        assertEquals("الحلقة 23: ختام البرنامج", text(row(22), R.id.title));
    }

    @Test
    public void tappingARowPlaysItsAudioAndShowsItsLength() {
        row(1).performClick();

        ShadowMediaPlayer player = playing();
        assertEquals(DataSource.toDataSource(server + "Uploads/Audios/lesson2.wav"), player.getDataSource());
        assertEquals("الحلقة 2: إدارة الصف الفعالة", activity.audio_play_title.getText().toString());
        // 60000 ms shows as minutes and seconds, 01:00.
        assertEquals("01:00", activity.total_time.getText().toString());
        // The play button's drawable is checked through its tag, which holds the drawable's
        // resource id.
        assertEquals(R.drawable.ic_audio_pause_icon, activity.play_icon.getTag());
        Waits.until(() -> row(1).findViewById(R.id.play_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.number).getVisibility());
    }

    @Test
    public void playPauseResumesWhereItStoppedAndNextAndPreviousChangeTheAudio() {
        row(0).performClick();
        ShadowMediaPlayer player = playing();
        // Advancing the looper clock by five seconds moves the shadow player's position by the
        // same amount while it plays.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        activity.findViewById(R.id.audio_play_pause).performClick();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.drawable.ic_audio_play_icon, activity.play_icon.getTag());
        activity.findViewById(R.id.audio_play_pause).performClick();
        // Resuming keeps the same player, and 5000 ms divided by 1000 gives the 5 s at which it
        // was paused.
        assertSame(player, playing());
        assertEquals(5, activity.audioMediaPlayer.getCurrentPosition() / 1000);

        activity.findViewById(R.id.audio_play_next).performClick();
        assertEquals(DataSource.toDataSource(server + "Uploads/Audios/lesson2.wav"), playing().getDataSource());
        assertEquals("الحلقة 2: إدارة الصف الفعالة", activity.audio_play_title.getText().toString());
        activity.findViewById(R.id.audio_play_previous).performClick();
        assertEquals(DataSource.toDataSource(server + "Uploads/Audios/lesson1.wav"), playing().getDataSource());
        assertEquals("الحلقة 1: مقدمة في التعلم النشط", activity.audio_play_title.getText().toString());
    }

    @Test
    public void playTappedAgainWhileTheAudioPreparesKeepsOnePlayer() {
        // Tapping play while the first player is still preparing ends that player (END state) and
        // replaces it with a new one that still reaches STARTED.
        row(0).performClick();
        MediaPlayer preparing = activity.audioMediaPlayer;
        activity.findViewById(R.id.audio_play_pause).performClick();
        assertEquals(State.END, shadowOf(preparing).getState());
        assertNotSame(preparing, activity.audioMediaPlayer);
        playing();
    }

    @Test
    public void playWorksAgainAfterLeavingTheScreenAndComingBack() {
        row(0).performClick();
        playing();
        // Stop, restart and resume imitate leaving and returning; the play button must still start
        // playback afterwards.
        controller.pause().stop();
        controller.restart().resume();
        activity.findViewById(R.id.audio_play_pause).performClick();
        playing();
    }

    @Test
    public void skipButtonsAndTheSeekBarMoveThePlaybackAndTheTimeShows() {
        row(0).performClick();
        playing();
        SeekBar seekbar = activity.audio_seekbar;

        // Each skip moves 15 s: plus takes 0 to 15 s and minus takes 15 back to 0. The seek bar's
        // progress is in milliseconds.
        activity.findViewById(R.id.audio_play_plus).performClick();
        Waits.until(() -> seekbar.getProgress() / 1000 == 15 && "00:15".equals(activity.stat_time.getText().toString()));
        activity.findViewById(R.id.audio_play_minus).performClick();
        Waits.until(() -> seekbar.getProgress() / 1000 == 0 && "00:00".equals(activity.stat_time.getText().toString()));

        // A tap in the middle of the bar, as a finger would.
        float x = seekbar.getPaddingLeft() + (seekbar.getWidth() - seekbar.getPaddingLeft() - seekbar.getPaddingRight()) / 2f;
        // Down and up at the same spot make a tap. On the 60-second track the middle of the bar
        // maps to 30 s, shown as 00:30.
        long now = SystemClock.uptimeMillis();
        seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        Waits.until(() -> activity.audioMediaPlayer.getCurrentPosition() / 1000 == 30
                && "00:30".equals(activity.stat_time.getText().toString()));
    }
}
