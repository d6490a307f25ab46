/*
 * Tests the evaluation form fragment when hosted by a school activity's details, a training course
 * and a workshop, with a signed-in user whose id, 7, comes back as VoterId. A question is answered
 * by tapping it to open its options, tapping an option tag and tapping it again to close, and the
 * question text's colour shows each state. Sent answers are read back from the stub's evaluation
 * data and checked for host type, host id, evaluation, question and choice.
 */
package com.norvaro.ertiqaa.modules.Evalution;

import static com.norvaro.ertiqaa.modules.SchoolsActivities.SchoolsActivitiesTest.tapTag;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Waits;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.TrainingCourses;
import com.norvaro.ertiqaa.model.Workshops;
import com.norvaro.ertiqaa.modules.SchoolsActivities.SchoolsActivitiesDetailsActivity;
import com.norvaro.ertiqaa.modules.SchoolsActivities.SchoolsActivitiesTest;
import com.norvaro.ertiqaa.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ralvolix.tagsedittext.TagsEditText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EvalutionTest {

    @Before
    public void signIn() {
        StubServer.start().reset();
        MainApplication.sMyPrefs.edit().ISLogin().put(true).UserLoginID().put(7)
                .UserLoginNumber().put("1010101010").apply();
    }

    /** The evaluation tab of the first activity, opened from the list as the user does. */
    private EvalutionListFragment openActivityForm() {
        // The school activity form is reached through the list and details screens that
        // SchoolsActivitiesTest builds, after the first tab is selected.
        SchoolsActivitiesDetailsActivity details =
                SchoolsActivitiesTest.openDetails(SchoolsActivitiesTest.openList(), 0);
        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(0).select();
        return loaded(SchoolsActivitiesTest.fragment(details, EvalutionListFragment.class));
    }

    /** A course's or workshop's evaluation tab, built as their details screens build it. */
    private EvalutionListFragment host(EvalutionListFragment fragment) {
        // Courses and workshops are hosted in a plain AppCompatActivity; commitNow adds the
        // fragment at once, so its view exists before loaded reads it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return loaded(fragment);
    }

    private EvalutionListFragment loaded(EvalutionListFragment form) {
        // Each form used here has two questions, so two laid-out rows mean the questions have
        // arrived.
        Waits.until(() -> rows(form).getChildCount() == 2);
        return form;
    }

    private static RecyclerView rows(EvalutionListFragment form) {
        return ((SuperRecyclerView) form.getView().findViewById(R.id.recycler)).getRecyclerView();
    }

    private static TextView question(EvalutionListFragment form, int position) {
        return (TextView) rows(form).getChildAt(position).findViewById(R.id.question_title);
    }

    /**
     * Resolves a colour resource so it can be compared with a TextView's current text colour.
     */
    private static int color(EvalutionListFragment form, int id) {
        return form.getResources().getColor(id);
    }

    /** Taps the question to open its options, taps the option, and taps the question to close. */
    private static void answer(EvalutionListFragment form, int position, String option) {
        // Opening a question shows its options and colours the text as selected; closing hides
        // them and colours it as answered.
        View row = rows(form).getChildAt(position);
        TagsEditText options = (TagsEditText) row.findViewById(R.id.edt_option);
        row.performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals(color(form, R.color.select_answer_color), question(form, position).getCurrentTextColor());
        tapTag(options, option);
        row.performClick();
        assertEquals(View.GONE, options.getVisibility());
        assertEquals(color(form, R.color.answer_color), question(form, position).getCurrentTextColor());
    }

    private static JsonNode answers() {
        return StubServer.start().data("evaluation").get("answers");
    }

    /**
     * VoterId is always expected to be 7, the id stored by signIn.
     */
    private static void assertAnswer(JsonNode answer, String host, int hostId, int evaluationId, int questionId, int choiceId) {
        assertEquals(host, answer.get("Host").asText());
        assertEquals(hostId, answer.get("HostId").asInt());
        assertEquals(evaluationId, answer.get("EvaluationId").asInt());
        assertEquals(7, answer.get("VoterId").asInt());
        assertEquals(questionId, answer.get("QuestionId").asInt());
        assertEquals(choiceId, answer.get("ChoiceId").asInt());
    }

    @Test
    public void answeringTheActivityFormStoresTheAnswersAndResetsTheForm() {
        EvalutionListFragment form = openActivityForm();
        assertEquals("تقييم النشاط المدرسي", ((TextView) form.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("ما مدى رضاك عن تنظيم النشاط؟", question(form, 0).getText().toString());
        // An unanswered question starts in the unselected colour.
        assertEquals(color(form, R.color.unselect_answer_color), question(form, 0).getCurrentTextColor());

        answer(form, 0, "جيد");
        answer(form, 1, "نعم");
        form.getView().findViewById(R.id.send_evaluation).performClick();
        Waits.until(() -> answers().size() == 2);
        // Answers are stored in question order: question 11 with choice 112, then question 12 with
        // choice 121, both for activity 1 and evaluation 1.
        assertAnswer(answers().get(0), "activity", 1, 1, 11, 112);
        assertAnswer(answers().get(1), "activity", 1, 1, 12, 121);
        // The form resets after the server answers, which returns both questions to the unselected
        // colour.
        Waits.until(() -> question(form, 0).getCurrentTextColor() == color(form, R.color.unselect_answer_color));
        assertEquals("تم الارسال بنجاح", ShadowToast.getTextOfLatestToast());
        assertEquals(color(form, R.color.unselect_answer_color), question(form, 1).getCurrentTextColor());
    }

    @Test
    public void sendingWithAQuestionUnansweredIsRefused() {
        EvalutionListFragment form = openActivityForm();
        answer(form, 0, "ممتاز");
        // Only one of the two questions is answered, so the send is refused with a toast and the
        // stub stores nothing.
        form.getView().findViewById(R.id.send_evaluation).performClick();
        assertEquals("يرجى اجابة كافة الاسئلة في التقييم", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answers().size());
    }

    @Test
    public void courseAndWorkshopFormsAreAnsweredToTheirOwnHost() {
        TrainingCourses course = new TrainingCourses();
        course.setCourseId(55);
        // A course with id 55 is sent as host course with HostId 55; the course object sets no
        // evaluation id, yet its answers carry evaluation 4.
        EvalutionListFragment courseForm = host(EvalutionListFragment_.builder().trainingCourses(course).build());
        answer(courseForm, 0, "ممتاز");
        answer(courseForm, 1, "لا");
        courseForm.getView().findViewById(R.id.send_evaluation).performClick();
        Waits.until(() -> answers().size() == 2);
        assertAnswer(answers().get(0), "course", 55, 4, 41, 411);
        assertAnswer(answers().get(1), "course", 55, 4, 42, 422);

        Workshops workshop = new Workshops();
        workshop.setWorkshopId(67);
        // The workshop sets its evaluation id, 6, which is the EvaluationId its answers carry.
        workshop.setEvaluationId(6);
        EvalutionListFragment workshopForm = host(EvalutionListFragment_.builder().workshops(workshop).build());
        answer(workshopForm, 0, "جزئيا");
        answer(workshopForm, 1, "عال");
        workshopForm.getView().findViewById(R.id.send_evaluation).performClick();
        // The stub's answers are reset only before each test, so the workshop's two answers follow
        // the course's at indices 2 and 3, making four.
        Waits.until(() -> answers().size() == 4);
        assertAnswer(answers().get(2), "workshop", 67, 6, 61, 612);
        assertAnswer(answers().get(3), "workshop", 67, 6, 62, 621);
    }

    @Test
    public void aHostWithoutAFormShowsTheServersMessage() {
        TrainingCourses course = new TrainingCourses();
        course.setCourseId(99);
        // Course 99 is hosted by hand instead of through host, which would wait for two question
        // rows that never come.
        EvalutionListFragment form = EvalutionListFragment_.builder().trainingCourses(course).build();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        SuperRecyclerView recycler = (SuperRecyclerView) form.getView().findViewById(R.id.recycler);
        // With no form, the recycler shows its empty view with the server's message and hides its
        // progress view, and the send button is gone.
        Waits.until(() -> recycler.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("لا يوجد تقييم", ((TextView) recycler.getEmptyView().findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, recycler.getProgressView().getVisibility());
        assertEquals(View.GONE, form.getView().findViewById(R.id.send_evaluation).getVisibility());
    }
}
