/*
 * Shows a single poll fetched through PollController.GetPoll as a RecyclerView of PollChoices
 * rows, switching among progress, empty and data views. A row tap calls SendVoteToServer, which
 * posts the vote. On an accepted response it records the poll id in the PollAnswerIDs preference
 * and shows the result choices the server returns. The static ShowResult flag is set by
 * IsShowResult from that preference before each setItems call, and rows read it when binding to
 * choose between voting and percentages. If the vote response yields no poll, the poll is loaded
 * again.
 */
package com.norvaro.ertiqaa.modules.Poll;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.UImagePauseOnScrollListener;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.PollController;
import com.norvaro.ertiqaa.model.Poll;
import com.norvaro.ertiqaa.model.PollBaseModel;
import com.norvaro.ertiqaa.model.PollChoices;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_poll_list)
public class PollActivity extends BaseActivity{

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.recycler)
    protected RecyclerView recycler;
    private DataAdapter adapter;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    /**
     * Created anew for each vote and dismissed both in the vote callbacks and in initResultPoll.
     */
    ProgressDialog pDialog;
    @ViewById(R.id.progres_view)
    protected FrameLayout progres_view;
    @ViewById(R.id.empty_view)
    protected LinearLayout empty_view;
    @ViewById(R.id.data_view)
    protected LinearLayout data_view;
    @ViewById(R.id.poll_title)
    protected TextView poll_title;


    List<PollChoices> list_data ;
    /**
     * poll is the poll from the last load and supplies the id for votes. Result_poll is the poll
     * returned by the last vote.
     */
    Poll poll ,Result_poll;
    /**
     * Static, so its value is shared with PollListRow and with every instance of this activity.
     */
    public static boolean ShowResult = false ;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("إستطلاع الرأي");


        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        //items have the same size
        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<PollChoices>();
        adapter = new DataAdapter(R.layout.row_poll_choices, list_data, recycler);
        recycler.setAdapter(adapter);

        recycler.addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadData();
    }

    private void loadData(  ) {
        // Only the progress view is visible while a request is outstanding.
        empty_view.setVisibility(View.GONE);
        data_view.setVisibility(View.GONE);
        progres_view.setVisibility(View.VISIBLE);
        PollController apiService = RetrofitHelper.getRetrofit().create(PollController.class);
        Call<PollBaseModel> getService = apiService.GetPoll();

        getService.enqueue(new Callback<PollBaseModel>() {
            @Override
            public void onResponse(Call<PollBaseModel> call, Response<PollBaseModel> response) {
                // With no body, initPoll renders whatever poll was loaded before. On the first
                // load that is null, so the empty view appears.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    initPoll();
                } else {
                    // A false status only shows the message, and any poll in the body is still
                    // displayed.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }


                    // A body without a poll leaves poll null, which leads to the empty view.
                    poll = response.body().getPolls();
                    initPoll();
                }
            }

            @Override
            public void onFailure(Call<PollBaseModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.Toast("حدث خطأ");
                // A failure keeps the previously loaded poll on screen, or shows the empty view if
                // none was loaded.
                initPoll();
            }
        });
    }

    private void initPoll() {
        progres_view.setVisibility(View.GONE);
        if (poll == null) {
            empty_view.setVisibility(View.VISIBLE);
            data_view.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.GONE);
            data_view.setVisibility(View.VISIBLE);

            // The flag is set before setItems so that rows bound by this update pick the right
            // mode.
            IsShowResult( poll.getPollId());
            poll_title.setText(poll.getPollQuestion());

            adapter.setItems(poll.getChoices());
            recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    public void SendVoteToServer(PollChoices pollChoices) {

        // The non-cancelable dialog blocks further taps until the vote callback dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("يرجى الانتظار ");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.show();

        PollController apiService = RetrofitHelper.getRetrofit().create(PollController.class);
        // Uses the id of the poll currently held in poll, which must have been set by a load,
        // since rows appear only after initPoll shows one.
        Call<PollBaseModel> getService = apiService.AddVote(poll.getPollId(),pollChoices.getChoiceId());

        getService.enqueue(new Callback<PollBaseModel>() {
            @Override
            public void onResponse(Call<PollBaseModel> call, Response<PollBaseModel> response) {
                if (pDialog!= null) {pDialog.dismiss();}
                // With no body, initResultPoll shows the previous vote result, or reloads the poll
                // if there is none.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    initResultPoll();
                } else {
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }


                    Result_poll = response.body().getPolls();
                    // Answered ids are stored as a comma-bounded list. For example, voting on poll
                    // 7 and then poll 12 stores ",7,12,". A refused vote is not stored.
                    if (response.body().getResponse() == null || response.body().getResponse().getStatus()) {
                        // A leading comma is written only for the first id, and each id adds its
                        // own trailing comma, which keeps every id bounded on both sides.
                        if (TextUtils.isEmpty(MainApplication.sMyPrefs.PollAnswerIDs().get())){
                            MainApplication.sMyPrefs.PollAnswerIDs().put ( ","+poll.getPollId()+",");
                        }else {
                            MainApplication.sMyPrefs.PollAnswerIDs().put (MainApplication.sMyPrefs.PollAnswerIDs().get() + poll.getPollId()+",");
                        }
                    }
                    initResultPoll();
                }
            }

            @Override
            public void onFailure(Call<PollBaseModel> call, Throwable t) {
                if (pDialog!= null) {pDialog.dismiss();}
                Log.d("TAG", "onFailure : " + t.getMessage());
                // On failure, Result_poll is unchanged, so the screen shows the earlier result or
                // reloads the poll.
                initResultPoll();
            }
        });
    }

    private void initResultPoll() {
        // Reached only from the vote callbacks, after pDialog has been created and dismissed once.
        pDialog.dismiss();
        if (Result_poll == null) {
            // Reloading resets the screen to progress and then shows voting or results, depending
            // on the stored ids.
            loadData();
        } else {
            empty_view.setVisibility(View.GONE);
            data_view.setVisibility(View.VISIBLE);

            // After an accepted vote the id is already stored, so ShowResult becomes true and rows
            // show percentages.
            IsShowResult(Result_poll.getPollId());
            poll_title.setText(Result_poll.getPollQuestion());

            // Results use the result choice list, not getChoices as in initPoll.
            adapter.setItems(Result_poll.getChoices_Result());
            recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches the id with commas on both sides. For example, with ",7,12," stored, id 12 finds
     * ",12," and gives true, while id 2 looks for ",2," and gives false instead of matching inside
     * 12.
     */
    private void IsShowResult(int PollId) {
        String PollIDs = MainApplication.sMyPrefs.PollAnswerIDs().get();
        if (TextUtils.isEmpty(PollIDs)){
            ShowResult = false ;
        }else  if (PollIDs.toLowerCase().contains("," + PollId + ",")){
            ShowResult = true ;
        }else {
            ShowResult = false ;
        }
    }
}
