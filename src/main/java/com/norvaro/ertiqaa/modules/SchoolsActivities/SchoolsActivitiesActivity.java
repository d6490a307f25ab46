/*
 * Shows the logged-in user's school activities in a list that supports pull-to-refresh and
 * load-more. AfterViews sizes the status bar and sets the title, then InitRecyclerView builds the
 * adapter around list_data and starts the first loadData. loadData runs an asynchronous Retrofit
 * call with the stored login ID. Its callback either replaces the adapter's items or appends the
 * ones not already shown. onRefresh and onMoreAsked set isFirstPage before each loadData, and the
 * callback reads that shared flag to choose between replacing and appending.
 */
package com.norvaro.ertiqaa.modules.SchoolsActivities;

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
import com.norvaro.ertiqaa.controller.SchoolsActivitiesController;
import com.norvaro.ertiqaa.model.SchoolsActivities;
import com.norvaro.ertiqaa.model.SchoolsActivitiesBaseModel;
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

@EActivity(R.layout.activity_schools_activities_list)
public class SchoolsActivitiesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener {

    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.status_bar)
    protected View status_bar;

    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    List<SchoolsActivities> list_data;
    private DataAdapter adapter;
    /**
     * Starts at 1, is reset to 1 on refresh and goes up by one on each load-more request.
     */
    int Page_num = 1;
    /**
     * Read by the response callback: true replaces the adapter contents, false appends to them.
     */
    boolean isFirstPage = true;

    @AfterViews
    protected void AfterViews() {
        // Sizes the spacer view to the status bar height so the toolbar sits below it.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("الأنشطة المدرسية");
        Page_num = 1;
        isFirstPage = true;
        InitRecyclerView();
    }

    private void InitRecyclerView() {

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(
                ImageLoader.getInstance(), false, true));
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With no item animator, rows appear at once when the list is replaced or extended.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_schools_activities_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // The progress indicator stays up until a response or failure arrives.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(
                ImageLoader.getInstance(), false, true));
        loadData(Page_num);
    }


    private void loadData(int Page_num) {
        SchoolsActivitiesController apiService =
                RetrofitHelper.getRetrofit().create(SchoolsActivitiesController.class);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, so the callbacks can touch views.
        Call<SchoolsActivitiesBaseModel> call = apiService.GetUserActivities(MainApplication.sMyPrefs.UserLoginID().get());

        call.enqueue(new Callback<SchoolsActivitiesBaseModel>() {
            @Override
            public void onResponse(Call<SchoolsActivitiesBaseModel> call, Response<SchoolsActivitiesBaseModel> response) {
                // Retrofit leaves the body null for responses it cannot turn into a model, such as
                // error status codes. Rows that were already loaded stay visible, and the empty
                // view only appears when nothing has been loaded yet.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);

                } else {
                    // The server message is only toasted when status is false and the message is
                    // non-empty; the list below is still processed either way.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                        MainApplication.Toast(response.body().getResponse().getMessage());
                    }


                    List<SchoolsActivities> list = response.body().getSchoolsActivities();
                    // A missing list is treated as empty so both branches and the end-of-data
                    // check below can use it.
                    if (list == null)
                        list = new ArrayList<>();
                    // A first page, on start or refresh, replaces all rows and registers this
                    // activity again as the load-more listener with a threshold of 1.
                    if (isFirstPage) {
                        adapter.setItems(list);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(SchoolsActivitiesActivity.this, 1);
                    } else {
                        // filter for duplicate data
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            // Drops every row the adapter already holds, using the model's equals.
                            // For example, if the adapter shows A and B and the response is A, B,
                            // C, only C is appended.
                            if (!list.isEmpty() && list.contains(adapter.getItem(i)))
                                list.remove(adapter.getItem(i));
                        }
                        adapter.addItems(list);
                    }
                    // An empty response ends paging: the load-more listener is removed until the
                    // next refresh registers it again.
                    if (list == null || list.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SchoolsActivitiesBaseModel> call, Throwable t) {
                // Failures are only logged, with no toast, and rows that were already loaded
                // remain on screen.
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Resetting isFirstPage makes the callback replace the rows instead of appending to them.
        Page_num = 1;
        isFirstPage = true;
        loadData(Page_num);

    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Marks the request as a later page, so its response is filtered for duplicates and
        // appended.
        Page_num++;
        isFirstPage = false;
        loadData(Page_num);
    }
}
