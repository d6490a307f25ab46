/*
 * Shows the logged-in user's consultation requests in a list with pull-to-refresh and load-more.
 * Once the views are bound, the status-bar spacer is sized, the title is set and the recycler gets
 * an adapter, then a first request goes out. Each request goes through the Retrofit
 * ConsultationController. Its callback either replaces the adapter's items (on the first page or a
 * refresh) or appends only the items not already shown. The load-more listener is attached after a
 * first page and cleared when a response brings nothing new, and the empty view is shown whenever
 * the adapter ends up with no items.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.UImagePauseOnScrollListener;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.ConsultationController;
import com.norvaro.ertiqaa.model.ConsultationBaseModel;
import com.norvaro.ertiqaa.model.Consultations;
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

/**
 * The activity acts as its own refresh listener and load-more listener for the recycler.
 */
@EActivity(R.layout.activity_consultations_list)
public class ConsultationsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;

    /**
     * The adapter is created once in InitRecyclerView, and every response callback reads or
     * replaces its items, so it must exist before loadData first runs.
     */
    private DataAdapter adapter;
    List<Consultations> list_data;

    @ViewById(R.id.status_bar)
    protected View status_bar;

    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    /**
     * onRefresh and AfterViews reset these to 1 and true, and onMoreAsked increments the page and
     * clears the flag. The callback reads isFirstPage when the response arrives, not when the
     * request was sent.
     */
    int Page_num = 1;
    boolean isFirstPage=true;

    @AfterViews
    protected void AfterViews() {

        status_bar.getLayoutParams().height = getStatusBarHeight();

        toolbar_title.setText("الاستشارات");

        // Resetting here means that running view setup again starts over from the first page.
        Page_num = 1;
        isFirstPage=true;

        InitRecyclerView();
    }

    private void InitRecyclerView() {

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        // Fixed size lets RecyclerView skip resizing itself when adapter contents change.
        recycler.getRecyclerView().setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);


        // fix blink item on change
        recycler.getRecyclerView().setItemAnimator(null);

        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);

        // The list starts empty, so no rows show until the first response is applied.
        list_data = new ArrayList<>();

        adapter = new DataAdapter(R.layout.row_consultations_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        // The progress indicator stays until a null body, a failure or an empty result hides it.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadData(Page_num);
    }

    private void loadData(int Page_num) {
        final ConsultationController apiService = RetrofitHelper.getRetrofit()
                .create(ConsultationController.class);

        Call<ConsultationBaseModel> call = apiService.GetRequestsByUserId(MainApplication.sMyPrefs.UserLoginID().get());

        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so the views can be touched directly inside them.
        call.enqueue(new Callback<ConsultationBaseModel>() {
            @Override
            public void onResponse(Call<ConsultationBaseModel> call, Response<ConsultationBaseModel> response) {
                // Retrofit gives a null body for non-2xx responses as well, so server errors land
                // here too. Existing rows are kept.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");

                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }


                } else {


                    // The server message is toasted only when the status is false and the message
                    // is non-empty. Processing continues afterwards, so any list that came back is
                    // still applied.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()
                            && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                        MainApplication.Toast(response.body().getResponse().getMessage());
                    }

                    List<Consultations> data = response.body().getConsultationses();

                    // Turning a missing list into an empty one lets both branches and the
                    // end-of-data check treat "no list" as "no items".
                    if (data == null) {
                        data = new ArrayList<>();
                    }

                    // On a first page or refresh the items are replaced, and load-more is re-armed
                    // with a threshold of 1.
                    if (isFirstPage) {
                        //Clear adapter for refresh and first time
                        adapter.setItems(data);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(ConsultationsListActivity.this, 1);
                    } else {
                        // Removes from the new page each item that equals one already shown, so
                        // overlapping pages add no duplicates. For example, if the adapter holds
                        // A,B and the response is A,C, only C is appended.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!data.isEmpty() && data.contains(adapter.getItem(i)))
                                data.remove(adapter.getItem(i));
                        }
                        adapter.addItems(data);
                    }

                    // A response that adds nothing counts as the end of the data, including a
                    // later page made only of duplicates. Progress is hidden and load-more is
                    // detached until a refresh re-arms it.
                    if (data == null || data.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }

                    // The empty view is shown when the adapter holds no items after this update.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }

                }
            }

            // On a network or parsing failure the loaded rows stay and load-more remains attached;
            // only the progress indicator and empty state change.
            @Override
            public void onFailure(Call<ConsultationBaseModel> call, Throwable t) {
                // Log error here since request failed
                Log.d("TAG", "onFailure : " + t.getMessage());

                recycler.hideProgress();

                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    /**
     * Setting isFirstPage makes the next response replace the rows instead of appending to them.
     */
    @Override
    public void onRefresh() {
        Page_num = 1;
        isFirstPage=true;
        loadData(Page_num);
    }

    /**
     * The counts passed in are ignored. Each call moves to the next page and marks the response to
     * be appended.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Page_num++;

        isFirstPage=false;

        loadData(Page_num);
    }

    @Click(R.id.AddConsultations)
    protected void AddConsultations(){
        AddConsultationsActivity_.intent(this).start();
    }

}
