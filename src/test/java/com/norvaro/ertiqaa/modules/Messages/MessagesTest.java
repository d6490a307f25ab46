/*
 * Drives the inbox, reply-thread and compose screens against a stub server, as user 7. Before each
 * test, the stub server is reset and user 7 is signed in through the shared preferences. Each test
 * then builds a generated activity with Robolectric and waits with Waits.until for its
 * asynchronous load. It checks both the laid-out rows and the stub's live "messages" array, which
 * holds four entries after a reset. The helpers lay out a RecyclerView so its rows exist (rows),
 * hand the compose screen a picker result (choose), and read back who a subject was sent to
 * (receiversOf).
 */
package com.norvaro.ertiqaa.modules.Messages;

import static com.norvaro.ertiqaa.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.Messages;
import com.norvaro.ertiqaa.model.SerchUser;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Application context used only to build the launch intents of the activities under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Resetting restores the stub data, so sent replies, new messages and read flags written
        // by one test cannot change the counts the next test expects.
        StubServer.start().reset();
        // Signs in user 7; the SenderId 7 asserted on every stored message comes from this login.
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7)
                .UserLoginNumber().put("1010101010").apply();
    }

    @Test
    public void inboxListsTheUsersMessagesWithTheUnreadMarkAndARowOpensItsThread() {
        Activity inbox = Robolectric.buildActivity(MessagesListActivity_.class,
                MessagesListActivity_.intent(context).get()).setup().get();
        RecyclerView list = ((SuperRecyclerView) inbox.findViewById(R.id.recycler)).getRecyclerView();
        // The inbox loads asynchronously, so the test waits until the adapter holds user 7's two
        // messages before reading rows.
        Waits.until(() -> list.getAdapter().getItemCount() == 2);

        // rows forces a measure and layout first; without it the RecyclerView has no child views
        // to inspect.
        List<View> rows = rows(list);
        assertEquals("خالد محمد القحطاني", text(rows.get(0), R.id.name));
        // The first message shows its read_icon mark, while the second one hides it as GONE.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.read_icon).getVisibility());
        assertEquals("نورة عبدالله الشهري", text(rows.get(1), R.id.name));
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.read_icon).getVisibility());

        // A row click starts the replies screen and passes the clicked Messages object as the
        // serializable "messages" extra; the first row carries MessageId 1.
        rows.get(0).performClick();
        Intent thread = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MessageRepliesListActivity_.class.getName(), thread.getComponent().getClassName());
        assertEquals(1, ((Messages) thread.getSerializableExtra("messages")).getMessageId());
    }

    @Test
    public void threadShowsTheMessageAndItsRepliesAndASentReplyShowsAfterTheReload() throws Exception {
        // Converts stub message 1 into the Messages model, the same object the inbox passes when a
        // row is clicked.
        Messages opened = StubServer.JSON.treeToValue(StubServer.find(messages(), "MessageId", 1), Messages.class);
        Activity thread = Robolectric.buildActivity(MessageRepliesListActivity_.class,
                MessageRepliesListActivity_.intent(context).messages(opened).get()).setup().get();
        RecyclerView list = ((SuperRecyclerView) thread.findViewById(R.id.recycler)).getRecyclerView();
        // Two rows are expected here, and row 1 holds a reply's text.
        Waits.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("خالد محمد القحطاني", text(thread, R.id.toolbar_title));
        assertEquals("تم، سأحضر بإذن الله.", text(rows(list).get(1), R.id.msg));
        // Opening the thread writes IsRead true for message 1 on the stub server.
        assertTrue(StubServer.find(messages(), "MessageId", 1).path("IsRead").asBoolean());

        // An empty text sends nothing.
        thread.findViewById(R.id.send_btn).performClick();
        // The count is still the four entries from the reset, so the click with empty text stored
        // nothing.
        assertEquals(4, messages().size());

        EditText input = (EditText) thread.findViewById(R.id.et_msg);
        input.setText("شكراً للتذكير");
        // The keyboard's send action triggers the same send as the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // After a successful send the thread reloads, so the new reply appears as the third row.
        Waits.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("شكراً للتذكير", text(rows(list).get(2), R.id.msg));
        // The input is cleared only after the reply was accepted.
        assertEquals("", input.getText().toString());
        // The new reply gets MessageId 5, the next id after the four seeded entries. It links to
        // its thread through BaseMessageId "1", is sent by user 7 and is received by user 12.
        JsonNode reply = StubServer.find(messages(), "MessageId", 5);
        assertEquals("1", reply.path("BaseMessageId").asText());
        assertEquals(7, reply.path("SenderId").asInt());
        assertEquals(12, reply.path("RecieversIds").asInt());
    }

    @Test
    public void aReplyOnAThreadOpenedWithoutItsMessageIsRefusedQuietly() {
        // The intent carries no "messages" extra, so the thread has no message to reply to.
        Activity thread = Robolectric.buildActivity(MessageRepliesListActivity_.class,
                MessageRepliesListActivity_.intent(context).get()).setup().get();
        EditText input = (EditText) thread.findViewById(R.id.et_msg);
        input.setText("شكراً للتذكير");
        thread.findViewById(R.id.send_btn).performClick();
        // The progress dialog is shown while the reply is attempted; waiting until it hides
        // ensures the attempt ended before the store and input are checked.
        Waits.until(() -> !((MessageRepliesListActivity) thread).pDialog.isShowing());
        assertEquals(4, messages().size());
        // The typed text is kept because nothing was sent.
        assertEquals("شكراً للتذكير", input.getText().toString());
    }

    @Test
    public void composePicksReceiversBySearchAndSendsToEachOfThem() {
        Activity compose = Robolectric.buildActivity(SendMsgActivity_.class, SendMsgActivity_.intent(context).get()).setup().get();
        compose.findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult request = shadowOf(compose).getNextStartedActivityForResult();
        // Request code 505 is what the compose screen uses when it starts the receiver picker.
        assertEquals(505, request.requestCode);

        // Starts the picker from the captured intent, as the system would.
        Activity picker = Robolectric.buildActivity(SelectSenderActivity_.class, request.intent).setup().get();
        RecyclerView found = ((SuperRecyclerView) picker.findViewById(R.id.recycler1)).getRecyclerView();
        // The picker first lists three users before any search.
        Waits.until(() -> found.getAdapter().getItemCount() == 3);
        EditText search = (EditText) picker.findViewById(R.id.et_search);
        search.setText("خالد");
        // The keyboard's search action filters the list down to one match.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.until(() -> found.getAdapter().getItemCount() == 1);
        // Clicking a found row adds that user to the selection.
        rows(found).get(0).performClick();
        search.setText("نورة");
        // The search button runs the same search as the keyboard action.
        picker.findViewById(R.id.btn_search).performClick();
        // The count is already 1 from the previous search, so the name is checked too; otherwise
        // the wait could pass before the new result arrives.
        Waits.until(() -> found.getAdapter().getItemCount() == 1 && "نورة عبدالله الشهري".equals(text(rows(found).get(0), R.id.tv_teacher_name)));
        rows(found).get(0).performClick();
        // The title ends with the selection count, and it is 2, so the first pick survived the
        // second search.
        assertTrue(text(picker, R.id.toolbar_title).endsWith(" [ 2 ]"));
        // The footer confirms the selection and finishes the picker with RESULT_OK.
        picker.findViewById(R.id.ll_footer).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Delivers the picker's result intent to the compose screen, as the system would after the
        // picker finishes.
        shadowOf(compose).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        List<View> chosen = rows((RecyclerView) compose.findViewById(R.id.recycler_user_sender));
        assertEquals(2, chosen.size());
        assertEquals("خالد محمد القحطاني", text(chosen.get(0), R.id.tv_user_name));
        ((EditText) compose.findViewById(R.id.et_title)).setText("موعد الاختبارات");
        ((EditText) compose.findViewById(R.id.et_msg)).setText("تبدأ الاختبارات يوم الأحد.");
        // The footer sends one message to each chosen receiver.
        compose.findViewById(R.id.ll_footer).performClick();
        Waits.until(() -> "تم الارسال بنجاح".equals(ShadowToast.getTextOfLatestToast()));

        // Each stored message has a single receiver id, so two receivers give two messages, for 12
        // and 30 in that order.
        assertEquals(List.of(12, 30), receiversOf("موعد الاختبارات"));
        // After a successful send, the form resets: the title is cleared and the receiver panel is
        // hidden.
        assertEquals("", ((EditText) compose.findViewById(R.id.et_title)).getText().toString());
        assertEquals(View.GONE, compose.findViewById(R.id.ll_sender_view).getVisibility());
    }

    @Test
    public void anIncompleteMessageIsNotSent() {
        Activity compose = Robolectric.buildActivity(SendMsgActivity_.class, SendMsgActivity_.intent(context).get()).setup().get();
        ((EditText) compose.findViewById(R.id.et_title)).setText("عنوان");
        ((EditText) compose.findViewById(R.id.et_msg)).setText("نص");
        // With a title and text but no receiver, sending is refused with a toast.
        compose.findViewById(R.id.ll_footer).performClick();
        assertEquals("الرجاء استكمال البيانات لإرسال الرسالة", ShadowToast.getTextOfLatestToast());

        // Clears the first toast so the next assertion can only match a new toast.
        ShadowToast.reset();
        // Now a receiver is chosen but the title is empty, which is refused with the same toast.
        choose(compose, user(12, "خالد محمد القحطاني"));
        ((EditText) compose.findViewById(R.id.et_title)).setText("");
        compose.findViewById(R.id.ll_footer).performClick();
        assertEquals("الرجاء استكمال البيانات لإرسال الرسالة", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt stored a message.
        assertEquals(4, messages().size());
    }

    @Test
    public void aRemovedReceiverIsNotSentTo() {
        Activity compose = Robolectric.buildActivity(SendMsgActivity_.class, SendMsgActivity_.intent(context).get()).setup().get();
        choose(compose, user(12, "خالد محمد القحطاني"), user(30, "نورة عبدالله الشهري"));
        // With two receivers chosen, iv_more is shown and the receiver panel is d44 pixels high.
        assertEquals(View.VISIBLE, compose.findViewById(R.id.iv_more).getVisibility());
        assertEquals(compose.getResources().getDimensionPixelSize(R.dimen.d44),
                compose.findViewById(R.id.ll_sender_view).getLayoutParams().height);

        // The delete button on the first chosen row removes receiver 12.
        rows((RecyclerView) compose.findViewById(R.id.recycler_user_sender)).get(0).findViewById(R.id.btn_delete).performClick();
        List<View> chosen = rows((RecyclerView) compose.findViewById(R.id.recycler_user_sender));
        assertEquals(1, chosen.size());
        assertEquals("نورة عبدالله الشهري", text(chosen.get(0), R.id.tv_user_name));
        // The count in tv_send_title follows the removal down to 1.
        assertTrue(text(compose, R.id.tv_send_title).endsWith(" [ 1 ]"));

        ((EditText) compose.findViewById(R.id.et_title)).setText("تذكير");
        ((EditText) compose.findViewById(R.id.et_msg)).setText("الاجتماع غداً");
        compose.findViewById(R.id.ll_footer).performClick();
        Waits.until(() -> "تم الارسال بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        // Only receiver 30 gets a message, so the removed receiver is no longer sent to.
        assertEquals(List.of(30), receiversOf("تذكير"));
    }

    /** Hands the compose screen receivers as the picker's result does. */
    private static void choose(Activity compose, SerchUser... users) {
        // The compose screen must start the picker for a result first, because receiveResult
        // answers that started request.
        compose.findViewById(R.id.iv_add).performClick();
        Intent request = shadowOf(compose).getNextStartedActivityForResult().intent;
        ArrayList<SerchUser> chosen = new ArrayList<>(List.of(users));
        shadowOf(compose).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("USERS", chosen));
    }

    /**
     * Builds a receiver with only an id and a full name set, which is all the compose screen is
     * shown using here.
     */
    private static SerchUser user(int id, String name) {
        SerchUser user = new SerchUser();
        user.setUserId(id);
        user.setFullName(name);
        return user;
    }

    /**
     * Returns the stub's live array, so writes made by the app are visible without reloading.
     */
    private static com.fasterxml.jackson.databind.node.ArrayNode messages() {
        return StubServer.start().array("messages", "messages");
    }

    /**
     * Collects the receiver id of every stored message with the given subject, in store order, and
     * asserts along the way that each one was sent by user 7.
     */
    private static List<Integer> receiversOf(String subject) {
        List<Integer> receivers = new ArrayList<>();
        for (JsonNode message : messages()) {
            if (subject.equals(message.path("MessageSubject").asText())) {
                assertEquals(7, message.path("SenderId").asInt());
                receivers.add(message.path("RecieversIds").asInt());
            }
        }
        return receivers;
    }

    /**
     * Measures at an exact 1080 width and at most 1920 height, then lays out at the measured
     * height. This creates child views only for rows that fit, so callers see visible rows, not
     * every adapter item.
     */
    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }
}
