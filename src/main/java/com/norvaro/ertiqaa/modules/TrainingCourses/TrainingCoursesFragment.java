/*
 * Shows a list of training courses fetched through Retrofit, with pull-to-refresh and load-more.
 * AfterViews sets up the list and requests the first load. onRefresh and onMoreAsked reset or
 * advance the Page_num/isFirstPage pair before calling loadData. The shared callback uses
 * isFirstPage to choose between replacing the adapter's items and appending to them. The
 * MyTrainings argument picks which of two endpoints is called, and both are keyed by the logged-in
 * user id read from preferences.
 */
package com.norvaro.ertiqaa.modules.TrainingCourses;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.UImagePauseOnScrollListener;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.TrainingCoursesController;
import com.norvaro.ertiqaa.model.TrainingCourses;
import com.norvaro.ertiqaa.model.TrainingCoursesBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseFragment;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragment_training_courses_list)
public class TrainingCoursesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {


    /**
     * Defaults to true when the argument is not supplied, which selects GetMyTrainingsByUserId.
     */
    @FragmentArg
    boolean MyTrainings = true;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    /**
     * Backing list handed to DataAdapter in InitRecyclerView.
     */
    List<TrainingCourses> list_data;
    /**
     * Example: after the first load and two load-more requests, Page_num is 3 and isFirstPage is
     * false.
     */
    int Page_num = 1;
    boolean isFirstPage = true;
    private DataAdapter adapter;

    @AfterViews
    protected void AfterViews() {
        // Resetting paging here means a recreated view starts again from a first-page replace.
        Page_num = 1;
        isFirstPage = true;
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity());
        // With no item animator, replacing or appending items causes no change animations.
        recycler.getRecyclerView().setItemAnimator(null);

        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_training_courses_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // The progress indicator stays visible until a response or a failure hides it.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        loadData(Page_num);
    }

    private void loadData(int Page_num) {

        // A new service proxy is created for every load.
        TrainingCoursesController apiService = RetrofitHelper.getRetrofit().create(TrainingCoursesController.class);

        Callback<TrainingCoursesBaseModel> callback = new Callback<TrainingCoursesBaseModel>() {
            @Override
            public void onResponse(Call<TrainingCoursesBaseModel> call, Response<TrainingCoursesBaseModel> response) {
                // Retrofit leaves the body null when a response cannot be converted or is not
                // successful. The list is then left as it was, and the empty view is shown only if
                // nothing is loaded.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // A false status only shows the server's message, when it has one; any courses
                    // in the body are still processed.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()
                            ) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }


                    List<TrainingCourses> trainingCourses = response.body().getTrainingCourses();
                    // A missing list is treated as empty so the code below can call methods on it.
                    if (trainingCourses == null) {
                        trainingCourses = new ArrayList<>();
                    }
                    // A first page replaces all items and attaches the load-more listener again
                    // with a threshold of 1. That re-enables paging after an earlier empty page
                    // had detached it.
                    if (isFirstPage) {
                        adapter.setItems(trainingCourses);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(TrainingCoursesFragment.this, 1);
                    } else {
                        // drop items that are already shown before appending the new page
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            // Matching relies on TrainingCourses.equals. Example: if A is already
                            // shown and page 2 returns [A, B], only B is appended.
                            if (!trainingCourses.isEmpty()) {
                                if (trainingCourses.contains(adapter.getItem(i)))
                                    trainingCourses.remove(adapter.getItem(i));
                            }
                        }
                        adapter.addItems(trainingCourses);
                    }

                    // An empty result ends paging. The load-more listener is detached, so
                    // onMoreAsked is not called again until a first-page load attaches it.
                    if (trainingCourses == null || trainingCourses.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    // The empty view appears only when the adapter holds no items at all, not
                    // merely when this page was empty.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void onFailure(Call<TrainingCoursesBaseModel> call, Throwable t) {
                // A failed request keeps the items already shown and only hides the progress
                // indicator.
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }

            }
        };

        if (MyTrainings) {
            apiService.GetMyTrainingsByUserId(MainApplication.sMyPrefs.UserLoginID().get()).enqueue(callback);

        } else {
            apiService.GetTrainings(MainApplication.sMyPrefs.UserLoginID().get()).enqueue(callback);

        }


    }


    @Override
    public void onRefresh() {
        // A refresh resets paging so the callback replaces the list instead of appending.
        Page_num = 1;
        isFirstPage = true;
        loadData(Page_num);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Advancing the page and clearing isFirstPage makes the callback append and de-duplicate.
        Page_num++;
        isFirstPage = false;
        loadData(Page_num);
    }
}
