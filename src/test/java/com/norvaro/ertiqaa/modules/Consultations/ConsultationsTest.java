/*
 * Tests the consultation screens against the stub server with a signed-in user whose id is 7. The
 * tests cover the list with each row's state, the form that sends a new consultation, the form's
 * checks for empty fields, and the path from a row to its details and on to its replies. The
 * stub's stored consultations are read back directly to see what was sent.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import static com.norvaro.ertiqaa.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.JsonNode;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.Consultations;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // tall enough to lay out every row
public class ConsultationsTest {

    @Before
    public void signIn() {
        // Stub data is reset and the login preferences set before each test; the id 7 stored here
        // is what the sent consultation carries as SenderId.
        StubServer.start().reset();
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7)
                .UserLoginNumber().put("1010101010").apply();
    }

    /**
     * Builds the screen through create, start and resume with the given intent and returns the
     * activity.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rows of a screen's list, once the server's answer has been laid out. */
    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView rows = ((SuperRecyclerView) screen.findViewById(R.id.recycler)).getRecyclerView();
        // The count must match exactly; a list that settles on another count times out after ten
        // seconds.
        Waits.until(() -> rows.getChildCount() == count);
        return rows;
    }

    /**
     * The stub's array of stored consultations, which starts with four entries here and grows as
     * the form sends.
     */
    private static JsonNode stored() {
        return StubServer.start().data("consultations").get("consultations");
    }

    @Test
    public void listShowsTheUsersConsultationsWithTheirStateAndOpensTheForm() {
        ConsultationsListActivity_ list = start(ConsultationsListActivity_.class,
                ConsultationsListActivity_.intent(RuntimeEnvironment.getApplication()).get());
        RecyclerView rows = rows(list, 3);

        View replied = rows.getChildAt(0);
        assertEquals("تم الرد", text(replied, R.id.status_type));
        assertEquals("تنظيم وقت المذاكرة", text(replied, R.id.title));
        assertEquals("كيف أساعد طلاب الصف الثالث على تنظيم وقت المذاكرة في المنزل؟", text(replied, R.id.detailes).trim());
        assertEquals("المستشار :د. فهد السالم", text(replied, R.id.user_name));
        // Dates on the rows show in the Hijri year/month/day form.
        assertEquals("1445/09/01", text(replied, R.id.date_text));

        View open = rows.getChildAt(1);
        assertEquals("فعالة", text(open, R.id.status_type));
        assertEquals("نادي القراءة", text(open, R.id.title));
        // A consultation that is still open hides the consultant's name line.
        assertEquals(View.GONE, open.findViewById(R.id.user_name).getVisibility());

        // The add button opens the consultation form; the started intent is read from the
        // activity's shadow instead of being launched.
        list.findViewById(R.id.AddConsultations).performClick();
        assertEquals(AddConsultationsActivity_.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askingStoresTheConsultationClearsTheFormAndTheListHoldsIt() {
        AddConsultationsActivity_ form = start(AddConsultationsActivity_.class,
                AddConsultationsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        Spinner categories = form.cat_spinner;
        assertEquals(3, categories.getCount());
        // Position 1 of the three categories is sent as ConsultationType 2.
        categories.setSelection(1);
        EditText title = form.title;
        EditText details = form.detailes;
        title.setText("تحفيز الطلاب");
        details.setText("أقترح جوائز شهرية للمتفوقين");
        form.findViewById(R.id.btn_send).performClick();

        // The stub goes from four to five consultations and puts the new one first, at index 0.
        Waits.until(() -> stored().size() == 5);
        JsonNode sent = stored().get(0);
        assertEquals("تحفيز الطلاب", sent.get("RequestSubject").asText());
        assertEquals("أقترح جوائز شهرية للمتفوقين", sent.get("RequestDetails").asText());
        assertEquals(2, sent.get("ConsultationType").asInt());
        assertEquals(7, sent.get("SenderId").asInt());
        // The form clears after the server's answer arrives, so the title is awaited before the
        // details are checked.
        Waits.until(() -> title.getText().length() == 0);
        assertEquals("", details.getText().toString());
        assertEquals("تم الارسال بنجاح", ShadowToast.getTextOfLatestToast());

        ConsultationsListActivity_ list = start(ConsultationsListActivity_.class,
                ConsultationsListActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Opening the list again shows four rows, with the new consultation first and still open.
        View first = rows(list, 4).getChildAt(0);
        assertEquals("تحفيز الطلاب", text(first, R.id.title));
        assertEquals("فعالة", text(first, R.id.status_type));
    }

    @Test
    public void anEmptyTitleThenAnEmptyTextSetTheirErrorsAndSendNothing() {
        AddConsultationsActivity_ form = start(AddConsultationsActivity_.class,
                AddConsultationsActivity_.intent(RuntimeEnvironment.getApplication()).get());
        EditText title = form.title;
        EditText details = form.detailes;
        View send = form.findViewById(R.id.btn_send);

        // With both fields empty only the title gets an error; the details are checked once the
        // title is filled.
        send.performClick();
        assertEquals("يرجى اضافة عنوان الاستشارة", String.valueOf(title.getError()));
        assertNull(details.getError());

        title.setText("عنوان");
        send.performClick();
        assertEquals("يرجى اضافة نص الاستشارة", String.valueOf(details.getError()));

        // Running the queued work shows that no request went out, since the stub still holds four.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, stored().size());
    }

    @Test
    public void detailsFromARowShowTheConsultationAndItsReplies() {
        ConsultationsListActivity_ list = start(ConsultationsListActivity_.class,
                ConsultationsListActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Tapping the first row starts the details screen; its intent is captured and used to
        // build that screen by hand.
        rows(list, 3).getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ConsultationsDetailsActivity_.class.getName(), opened.getComponent().getClassName());

        ConsultationsDetailsActivity_ details = start(ConsultationsDetailsActivity_.class, opened);
        assertEquals("تنظيم وقت المذاكرة", text(details, R.id.title));
        assertEquals("استشارة تربوية", text(details, R.id.type));
        assertEquals("1445/09/01", text(details, R.id.date_text));
        // The details show a reply count of 2, matching the two rows of the reply list below.
        assertEquals("2", text(details, R.id.tv_reply_count));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_footer_replys).getVisibility());
        WebView page = details.detailes;
        // The details text is loaded into the WebView as HTML, with the title in bold.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<b>تنظيم وقت المذاكرة</b>"));

        details.findViewById(R.id.btn_reply).performClick();
        Intent replies = shadowOf(details).getNextStartedActivity();
        assertEquals(ConsultationReplyListActivity_.class.getName(), replies.getComponent().getClassName());
        // The replies intent carries the consultation as a Serializable extra under consultations,
        // here with request id 3.
        assertEquals(3, ((Consultations) replies.getSerializableExtra("consultations")).getRequestId());

        // The reply list is titled with the consultant's name, and each reply row shows its text
        // and its Hijri date.
        ConsultationReplyListActivity_ replyList = start(ConsultationReplyListActivity_.class, replies);
        assertEquals("المستشار :د. فهد السالم", text(replyList, R.id.title));
        RecyclerView rows = rows(replyList, 2);
        assertEquals("ابدئي بجدول أسبوعي قصير يتفق عليه الطالب مع أسرته.", text(rows.getChildAt(0), R.id.detailes).trim());
        assertEquals("1445/09/02", text(rows.getChildAt(0), R.id.date_text));
        assertEquals("وراجعي الجدول مع الطلاب كل أسبوعين.", text(rows.getChildAt(1), R.id.detailes).trim());
        assertEquals("1445/09/04", text(rows.getChildAt(1), R.id.date_text));
    }
}
