/*
 * Shows the questions of one evaluation poll and sends the user's answers back to the server. The
 * poll comes from whichever fragment argument is set, checked in the order course, school
 * activity, workshop, and loadData, send_evaluation and SendEValuationToServer all use that same
 * order, so the course wins if more than one is set. Control runs AfterViews, then
 * InitRecyclerView, then loadData, whose callback stores trainingPolls and calls InitData to fill
 * the adapter and show or hide the send button. Sending depends on that earlier load, because the
 * evaluation id is read from trainingPolls. Each answer becomes one JSON object tagged with the
 * owner id, evaluation id and voter id, and the whole array is posted to the matching endpoint.
 */
package com.norvaro.ertiqaa.modules.Evalution;

import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.UImagePauseOnScrollListener;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.EvaluationController;
import com.norvaro.ertiqaa.model.EvalutionActivityResult;
import com.norvaro.ertiqaa.model.EvalutionCourseResult;
import com.norvaro.ertiqaa.model.EvalutionQuestions;
import com.norvaro.ertiqaa.model.EvalutionWorkshopResult;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.SchoolsActivities;
import com.norvaro.ertiqaa.model.TrainingCourses;
import com.norvaro.ertiqaa.model.TrainingPolls;
import com.norvaro.ertiqaa.model.TrainingPollsBaseModel;
import com.norvaro.ertiqaa.model.Workshops;
import com.norvaro.ertiqaa.modules.base.BaseFragment;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragments_evalution_list)
public class EvalutionListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,OnMoreListener {
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.detailes)
    protected TextView detailes;
    @ViewById(R.id.send_evaluation)
    protected Button send_evaluation;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    /**
     * Text view inside the recycler's empty view, looked up in InitRecyclerView; the load callback
     * writes a server message into it when the server reports a failed status.
     */
    TextView empty_view;
    private DataAdapter adapter;
    /**
     * Backing list handed to the adapter at creation; InitData later replaces the adapter's items
     * with the poll's questions.
     */
    List<EvalutionQuestions> list_data;
    /**
     * At most one of these three arguments is acted on, chosen in the order course, activity,
     * workshop; with none set no request is made.
     */
    @FragmentArg
    TrainingCourses trainingCourses;
    @FragmentArg
    SchoolsActivities schoolsActivities;
    @FragmentArg
    Workshops workshops;
    /**
     * Null until a response body arrives, and set to null again if that body carries no poll; a
     * null body or a network failure leaves the previous value in place.
     */
    TrainingPolls trainingPolls;
    ProgressDialog pDialog ;
    /**
     * Paging state is reset to page 1 in AfterViews and onRefresh and advanced by onMoreAsked.
     */
    int Page_num = 1;
    boolean isFirstPage = true;
    /**
     * Runs once the annotated views are bound, so title, send_evaluation and recycler are usable
     * here.
     */
    @AfterViews
    protected void AfterViews() {
        title.setVisibility(View.VISIBLE);
        Page_num =  1;
        isFirstPage = true;
        InitRecyclerView();
    }
    /**
     * The spinner shown here stays until a load callback hides it or an adapter is set again; the
     * empty view's text field must be found before loadData, because the callback writes to it.
     */
    private void InitRecyclerView() {
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(),false,true));
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_evalution, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(),false,true));
        empty_view = (TextView)recycler.getEmptyView().findViewById(R.id.text);
        loadData();
    }

    /**
     * Every load outcome ends here, so this is where the screen settles. A missing poll hides the
     * title and send button, while a present poll shows its name and questions.
     */
    private void InitData() {
        if(trainingPolls == null){
            title.setVisibility(View.GONE);
            send_evaluation.setVisibility(View.GONE);
            // Stops the spinner and shows the empty view with the server's message.
            recycler.setAdapter(adapter);
            return;
        }
        if (null != title) {
            title.setVisibility(View.VISIBLE);
            title.setText(trainingPolls.getEvaluationName());
            adapter.setItems(trainingPolls.getEvalutionQuestionses());
            // The send button appears only when at least one question came back, so
            // send_evaluation is normally reached only after trainingPolls is set.
            if(adapter.getItem()==null || adapter.getItem().isEmpty()){
                send_evaluation.setVisibility(View.GONE);
            }else {
                send_evaluation.setVisibility(View.VISIBLE);
            }
            recycler.setAdapter(adapter);
        }
    }
    /**
     * Each call builds a new service from the shared Retrofit instance. The workshop request alone
     * also needs the logged-in user id and the workshop's evaluation id.
     */
    private void loadData() {
        EvaluationController apiService = RetrofitHelper.getRetrofit().create(EvaluationController.class);
        Callback<TrainingPollsBaseModel> callback = new Callback<TrainingPollsBaseModel>() {
            @Override
            public void onResponse(Call<TrainingPollsBaseModel> call, Response<TrainingPollsBaseModel> response) {
                // Retrofit gives a null body for a non-success HTTP response or an unparseable
                // one; a fixed toast is shown and the empty view is revealed when nothing is
                // listed yet.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    if(adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    InitData();
                } else {
                    // A failed status with a non-empty message goes into the empty view, or into a
                    // toast if that view was not found; loading still continues below with
                    // whatever poll the body holds.
                    if(response.body().getResponse()!=null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage())){
                        if(empty_view!=null){
                            empty_view.setText(response.body().getResponse().getMessage());
                        }else {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }
                    trainingPolls = response.body().getTrainingPollses();
                    InitData();
                }
            }

            @Override
            public void onFailure(Call<TrainingPollsBaseModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if(adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                InitData();
            }
        };
        if(trainingCourses!=null)
            //Training
            apiService.GetUserTrainingPolls(trainingCourses.getCourseId()).enqueue(callback);
        else
        if(schoolsActivities!=null)
            //SchoolsActivities
            apiService.GetUserSchoolActivitiesPolls(schoolsActivities.getActivityId()).enqueue(callback);
        else
        if(workshops!=null)
            //Workshops
            apiService.GetUserWorkshopsPolls(MainApplication.sMyPrefs.UserLoginID().get(),workshops.getWorkshopId(),workshops.getEvaluationId()).enqueue(callback);
        else{
            //No data avaliable
            title.setVisibility(View.GONE);
            // No argument was given, so no request is sent; setting the adapter ends the spinner
            // started in InitRecyclerView.
            recycler.setAdapter(adapter);
        }
    }

    @Override
    public void onRefresh() {
        Page_num =  1;
        isFirstPage = true;
        loadData();
    }

    /**
     * Advances the page counter and reloads through the same request path as the first load.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Page_num++;
        isFirstPage = false;
        loadData();
    }

    //region Click
    @Click(R.id.send_evaluation)
    protected void send_evaluation(){
        // A value of -1 marks an unanswered question. With three questions and the second still at
        // -1, one toast is shown and nothing is sent.
        if(adapter == null || adapter.getItem()==null || adapter.getItem().isEmpty()){
            return;
        }
        for (EvalutionQuestions itemEval : (List<EvalutionQuestions>)adapter.getItem()){
            if(itemEval.getQuestionOptionsSelect()==-1){
                MainApplication.Toast("يرجى اجابة كافة الاسئلة في التقييم");
                return;
            }
        }
        String sData = "";
        if(trainingCourses!=null){
            // One result per question. All share the course id, evaluation id and voter id and
            // differ only in the chosen choice id, so three answers produce a JSON array of three
            // objects.
            List<EvalutionCourseResult> evalutionCourseResults = new ArrayList<>();
            for (EvalutionQuestions itemEval : (List<EvalutionQuestions>)adapter.getItem()){
                EvalutionCourseResult result = new EvalutionCourseResult();
                result.setCourseId(trainingCourses.getCourseId());
                result.setEvalutionId(trainingPolls.getEvaluationId());
                result.setVoterId(MainApplication.sMyPrefs.UserLoginID().get());
                result.setChoiceId(itemEval.getQuestionOptionsSelect());
                evalutionCourseResults.add(result);
            }
            try {
                sData = new ObjectMapper().writeValueAsString(evalutionCourseResults);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }else
        if(schoolsActivities!=null){
            // Same shape as the course branch, keyed by activity id.
            List<EvalutionActivityResult> evalutionActivityResults = new ArrayList<>();
            for (EvalutionQuestions itemEval : (List<EvalutionQuestions>)adapter.getItem()){
                EvalutionActivityResult result = new EvalutionActivityResult();
                result.setActivityId(schoolsActivities.getActivityId());
                result.setEvalutionId(trainingPolls.getEvaluationId());
                result.setVoterId(MainApplication.sMyPrefs.UserLoginID().get());
                result.setChoiceId(itemEval.getQuestionOptionsSelect());
                evalutionActivityResults.add(result);
            }
            try {
                sData = new ObjectMapper().writeValueAsString(evalutionActivityResults);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }else
        if(workshops!=null){
            // Same shape again, keyed by workshop id.
            List<EvalutionWorkshopResult> evalutionWorkshopResults = new ArrayList<>();
            for (EvalutionQuestions itemEval : (List<EvalutionQuestions>)adapter.getItem()){
                EvalutionWorkshopResult result = new EvalutionWorkshopResult();
                result.setWorkshopId(workshops.getWorkshopId());
                result.setEvalutionId(trainingPolls.getEvaluationId());
                result.setVoterId(MainApplication.sMyPrefs.UserLoginID().get());
                result.setChoiceId(itemEval.getQuestionOptionsSelect());
                evalutionWorkshopResults.add(result);
            }
            try {
                sData = new ObjectMapper().writeValueAsString(evalutionWorkshopResults);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        Log.d("sData",sData);
        SendEValuationToServer(sData);
    }
    /**
     * Shows a dialog that cannot be cancelled; each callback path dismisses it. The endpoint is
     * chosen by the same argument order used to build sData.
     */
    private void SendEValuationToServer(String sData){
        //region pDialog
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("جار ارسال التقييم ");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.show();
        //endregion

        EvaluationController apiService = RetrofitHelper.getRetrofit().create(EvaluationController.class);
        Callback<PostBaseModel> callback = new Callback<PostBaseModel>() {
            @Override
            public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                pDialog.dismiss();
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                } else if(response.body().getResponse()!=null && response.body().getResponse().getStatus()) {
                    if(!TextUtils.isEmpty(response.body().getResponse().getMessage())){
                        MainApplication.Toast(response.body().getResponse().getMessage(),2);
                    }else {
                        MainApplication.Toast("تم الارسال بنجاح",2);
                    }
                    ResetData();
                } else if(response.body().getResponse()!=null && !TextUtils.isEmpty(response.body().getResponse().getMessage())){
                    MainApplication.Toast(response.body().getResponse().getMessage());
                } else{
                    MainApplication.Toast("حدث خطأ");
                }
            }

            @Override
            public void onFailure(Call<PostBaseModel> call, Throwable t) {
                pDialog.dismiss();
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.Toast("حدث خطأ");
            }
        };
        if(trainingCourses!=null)
            //Training
            apiService.PostCoursesEvalutionForm(sData).enqueue(callback);
        else
        if(schoolsActivities!=null)
            //SchoolsActivities
            apiService.PostActivitieEvalutionForm(sData).enqueue(callback);
        else
        if(workshops!=null)
            //Workshops
            apiService.PostWorkshopsEvalutionForm(sData).enqueue(callback);
    }

    /**
     * Sets every question back to -1 and redraws, so rows show as unanswered and send_evaluation
     * refuses to send again until every question is answered anew.
     */
    private void ResetData() {
        for (EvalutionQuestions itemEval : (List<EvalutionQuestions>)adapter.getItem()){
            itemEval.setQuestionOptionsSelect(-1);
        }
        if(adapter!=null)
        adapter.notifyDataSetChanged();

    }
    //endregion
}
