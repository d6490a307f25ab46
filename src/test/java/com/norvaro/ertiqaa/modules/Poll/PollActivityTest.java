/*
 * Covers the poll screen: voting on a choice, showing each choice's share of the votes, reopening
 * an already answered poll, and a refused vote. Before each test the stub server is reset. open
 * waits until the poll has loaded and checks its titles. Each test then reads rows through row,
 * which lays out the list again every time, and reads live vote totals through votes. The
 * PollAnswerIDs preference records the poll ids already answered, wrapped in commas.
 */
package com.norvaro.ertiqaa.modules.Poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PollActivityTest {

    /**
     * Assigned by open; the row, text and assertResult helpers all read it.
     */
    private PollActivity_ activity;

    @Before
    public void setUp() {
        StubServer.start().reset();
    }

    private void open() {
        activity = Robolectric.buildActivity(PollActivity_.class,
                PollActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // data_view becomes visible once the poll has loaded.
        Waits.until(() -> activity.data_view.getVisibility() == View.VISIBLE);
        assertEquals("إستطلاع الرأي", activity.toolbar_title.getText().toString());
        assertEquals("ما مدى رضاك عن برامج مبادرة إرتقاء هذا العام؟", activity.poll_title.getText().toString());
    }

    /**
     * The list is laid out on every call, so a rebound row shows its current state rather than a
     * stale view.
     */
    private View row(int position) {
        RecyclerView list = activity.recycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** The row shows its result: result colours, the bar and the percentage. */
    private void assertResult(int position, String title, String percentage) {
        View row = row(position);
        assertEquals(title, text(position, R.id.title));
        assertEquals(percentage, text(position, R.id.percentag));
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_seekbar).getVisibility());
        // The shadow reports which drawable resource created the background, so selected and
        // unselected styles can be told apart.
        assertEquals(R.drawable.poll_select_bg, shadowOf(row.findViewById(R.id.root).getBackground()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.poll_select_color),
                ((TextView) row.findViewById(R.id.title)).getCurrentTextColor());
    }

    private int votes(int choiceId) {
        // Reads a live vote total from the choices of the second entry in the stub's polls array.
        ArrayNode choices = (ArrayNode) StubServer.start().array("poll", "polls").get(1).get("PollChoices");
        return StubServer.find(choices, "ChoiceId", choiceId).get("Total").asInt();
    }

    @Test
    public void tappingAChoiceVotesAndShowsEachChoicesShareOfTheVotes() {
        open();
        assertEquals(3, activity.recycler.getAdapter().getItemCount());
        View choice = row(1);
        assertEquals("راضٍ", text(1, R.id.title));
        // Before a vote, the percentage and bar are hidden and the row uses the unselected
        // background.
        assertEquals(View.GONE, choice.findViewById(R.id.percentag).getVisibility());
        assertEquals(View.GONE, choice.findViewById(R.id.progress_seekbar).getVisibility());
        assertEquals(R.drawable.poll_unselect_bg, shadowOf(choice.findViewById(R.id.root).getBackground()).getCreatedFromResId());

        choice.performClick();
        // Waits for PollActivity's static ShowResult flag and for row 1's percentage to appear,
        // meaning the results have been bound.
        Waits.until(() -> PollActivity.ShowResult && row(1).findViewById(R.id.percentag).getVisibility() == View.VISIBLE);
        // Choice 12 goes from 3 to 4 votes.
        assertEquals(4, votes(12));
        // The answered poll is recorded as ",3,".
        assertEquals(",3,", MainApplication.sMyPrefs.PollAnswerIDs().get());
        // 6, 4 and 1 votes of 11
        assertResult(0, "راضٍ جدًا", "54%");
        // 6/11 = 54.5, 4/11 = 36.4 and 1/11 = 9.1 are shown as 54%, 36% and 9%. These sum to 99,
        // so the shares are not adjusted to reach 100.
        assertResult(1, "راضٍ", "36%");
        assertResult(2, "غير راضٍ", "9%");
    }

    @Test
    public void reopeningAnAnsweredPollShowsItsResultsAndTakesNoOtherVote() {
        // Marking poll 3 as answered before opening makes the screen show its results at once.
        MainApplication.sMyPrefs.PollAnswerIDs().put(",1,3,");
        open();
        // 6, 3 and 1 votes of 10
        assertResult(0, "راضٍ جدًا", "60%");
        // With 10 votes in total, the shares come out exactly at 60%, 30% and 10%.
        assertResult(1, "راضٍ", "30%");
        assertResult(2, "غير راضٍ", "10%");

        // Tapping a choice on an answered poll shows no dialog and leaves choice 11 at 6 votes.
        row(0).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(6, votes(11));
    }

    @Test
    public void aRefusedVoteLeavesThePollOpen() {
        open();
        ((ArrayNode) StubServer.start().array("poll", "polls").get(1).get("PollChoices")).remove(1);
        row(1).performClick();
        // After the refusal toast, the poll reloads with only the two remaining choices.
        Waits.until(() -> "هذا الخيار غير موجود".equals(ShadowToast.getTextOfLatestToast())
                && activity.recycler.getAdapter().getItemCount() == 2);
        // Nothing is recorded as answered, and the results stay hidden.
        assertEquals("", MainApplication.sMyPrefs.PollAnswerIDs().get());
        assertEquals(View.GONE, row(0).findViewById(R.id.percentag).getVisibility());
    }
}
