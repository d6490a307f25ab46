/*
 * Shows the signed-in user's workshops in a SuperRecyclerView with pull-to-refresh and load-more.
 * AfterViews sizes the status-bar spacer, sets the title, resets paging and builds the list, and
 * InitRecyclerView then makes the first request through loadData. onRefresh and onMoreAsked set
 * Page_num and isFirstPage before calling loadData. The response callback reads isFirstPage to
 * choose between replacing the list and appending to it. On errors and empty results it hides the
 * progress view, and it shows the empty view whenever the adapter has no items.
 */
package com.norvaro.ertiqaa.modules.Workshops;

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
import com.norvaro.ertiqaa.controller.WorkshopsController;
import com.norvaro.ertiqaa.model.Workshops;
import com.norvaro.ertiqaa.model.WorkshopsBaseModel;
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

@EActivity(R.layout.activity_workshops_list)
public class WorkshopsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    List<Workshops> list_data;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;

    @ViewById(R.id.status_bar)
    protected View status_bar;

    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    private DataAdapter adapter;
    /**
     * Page counter and replace/append flag, shared by the refresh and load-more handlers and the
     * response callback.
     */
    int Page_num = 1;
    boolean isFirstPage = true;

    @AfterViews
    protected void AfterViews() {
        // The spacer takes its height from getStatusBarHeight so the toolbar sits below the status
        // bar.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("ورش العمل");
        Page_num = 1;
        isFirstPage = true;
        InitRecyclerView();
    }


    private void InitRecyclerView() {
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<>();
        // The adapter is built over list_data and inflates row_workshops_list for each item.
        adapter = new DataAdapter(R.layout.row_workshops_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // Shows the progress view until a response or failure hides it.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        recycler.getRecyclerView()
                .addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        loadData(Page_num);
    }


    private void loadData(int Page_num) {
        WorkshopsController apiService =
                RetrofitHelper.getRetrofit().create(WorkshopsController.class);

        // The request carries only the stored login id of the user.
        apiService.GetMyWorkshops(MainApplication.sMyPrefs.UserLoginID().get())
                .enqueue(new Callback<WorkshopsBaseModel>() {
                    @Override
                    public void onResponse(Call<WorkshopsBaseModel> call, Response<WorkshopsBaseModel> response) {
                        // An empty body counts as an error. The code shows a toast and stops the
                        // progress view, and it shows the empty view only if nothing is already
                        // listed.
                        if (response.body() == null) {
                            MainApplication.Toast("حدث خطأ");
                            recycler.hideProgress();
                            if (adapter.getItem().isEmpty()) {
                                recycler.getEmptyView().setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-success status with a message shows that message, but the
                            // items below are still used.
                            if (response.body().getResponse() != null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                                MainApplication.Toast(response.body().getResponse().getMessage());
                            }
                            List<Workshops> items = response.body().getWorkshopses();
                            // A missing list becomes an empty one so the code below can call
                            // isEmpty on it.
                            if (items == null) items = new ArrayList<>();
                            // isFirstPage is read when the response arrives, not when the request
                            // is sent. So the latest refresh or load-more call decides whether
                            // this response replaces or extends the list.
                            if (isFirstPage) {
                                adapter.setItems(items);
                                recycler.setAdapter(adapter);
                                // Load-more is armed only after a first-page response, with 1 as
                                // the count argument.
                                recycler.setupMoreListener(WorkshopsActivity.this, 1);
                            } else {
                                // Drops incoming workshops that are already shown, using
                                // Workshops.equals. For example, an adapter holding A and B with a
                                // response of A, B, C leaves only C to append.
                                for (int i = 0; i < adapter.getItemCount(); i++) {
                                    if (!items.isEmpty() && items.contains(adapter.getItem(i))) {
                                        items.remove(adapter.getItem(i));
                                    }
                                }
                                adapter.addItems(items);
                            }
                            // An empty result ends paging, including one emptied by the duplicate
                            // filter. Progress stops and the more listener is removed, so
                            // scrolling asks for nothing more until a refresh arms it again.
                            if (items == null || items.isEmpty()) {
                                recycler.hideProgress();
                                recycler.setupMoreListener(null, 1);
                            }
                            if (adapter.getItem().isEmpty()) {
                                recycler.getEmptyView().setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<WorkshopsBaseModel> call, Throwable t) {
                        // A network or parsing failure keeps whatever is listed. Only the empty
                        // view changes, and only when nothing is shown.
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


    @Override
    public void onRefresh() {
        // Resets to the first page so the next response replaces the list and re-arms load-more.
        Page_num = 1;
        isFirstPage = true;
        loadData(Page_num);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Advances the page and switches the next response to append mode.
        Page_num++;
        isFirstPage = false;
        loadData(Page_num);
    }


}
