/*
 * Lists partnership units a page at a time, with pull-to-refresh and load-more, and a DataAdapter
 * binds each row using row_partnership_units_list. InitRecyclerView prepares the list and requests
 * page 1. onRefresh resets to page 1, and onMoreAsked moves to the next page before calling
 * loadData. Each response is handled against the page number it was requested for: page 1 replaces
 * the items, later pages are deduplicated against the shown items and appended, and an empty page
 * turns load-more off. A null body or a failure on a later page steps Page_num back, so the next
 * load-more asks for the same page again.
 */
package com.norvaro.ertiqaa.modules.PartnershipUnits;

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
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.PartnershipUnitsController;
import com.norvaro.ertiqaa.model.PartnershipUnits;
import com.norvaro.ertiqaa.model.PartnershipUnitsModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_partnership_units_list)
public class PartnershipUnitsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    private DataAdapter adapter;
    List<PartnershipUnits> list_data;
    /**
     * The page a response answers decides whether it replaces the list (page 1) or is appended to
     * it.
     */
    int Page_num =1;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("لجان الشراكة");

        // Resetting before setup makes the first request, and its reply, page 1.
        Page_num =1;
        InitRecyclerView();

    }
    private void InitRecyclerView() {

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);


        list_data = new ArrayList<>();

        adapter = new DataAdapter(R.layout.row_partnership_units_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadData(Page_num);

    }

    /**
     * The callbacks read the parameter Page_num captured from this call, not the field of the same
     * name. Each reply is therefore handled against the page it asked for, even if the field has
     * changed since.
     */
    private void loadData(int Page_num) {

            PartnershipUnitsController apiService =
                    RetrofitHelper.getRetrofit().create(PartnershipUnitsController.class);

            Map<String, String> params = new HashMap<>();
            params.put("PageNumber", "" + Page_num);

            // Asks for Constants.PAGE_SIZE units of the given page.
            Call<PartnershipUnitsModel> call = apiService.GetPartnershipUnitsList(Constants.PAGE_SIZE, Page_num);

            call.enqueue(new Callback<PartnershipUnitsModel>() {

                @Override
                public void onResponse(Call<PartnershipUnitsModel> call, Response<PartnershipUnitsModel> response) {

                    if (response.body() == null) {
                        // Undoes the increment from onMoreAsked so a retry asks for the same page.
                        // For example, a failed page 3 sets the field back to 2, and the next
                        // load-more requests 3 again. Page 1 is never stepped back.
                        if (Page_num > 1) PartnershipUnitsActivity.this.Page_num = Page_num - 1;
                        MainApplication.Toast("حدث خطأ");
                        recycler.hideProgress();

                        if (adapter.getItem().isEmpty()) {
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                        }

                        return;
                    }

                    // A server-reported failure with a message is shown as a toast, and any units
                    // in the same body are still processed.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                        MainApplication.Toast(response.body().getResponse().getMessage());
                    }

                    List<PartnershipUnits> units = response.body().getPartnershipUnits();
                    if (units == null) {
                        units = new ArrayList<>();
                    }


                    // Page 1, from the first load or a refresh, replaces the adapter's items and
                    // re-arms load-more with a threshold of 1.
                    if (Page_num == 1) {


                        adapter.setItems(units);
                        recycler.setAdapter(adapter);

                        recycler.setupMoreListener(PartnershipUnitsActivity.this, 1);


                    } else {

                        // Removes units already shown, matched through PartnershipUnits' equals.
                        // If the adapter holds A and B and page 2 returns B, C, only C is
                        // appended.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!units.isEmpty() && units.contains(adapter.getItem(i))) {
                                units.remove(adapter.getItem(i));
                            }
                        }

                        adapter.addItems(units);

                    }

                    // An empty page stops paging: it hides the progress and removes the load-more
                    // listener until page 1 is loaded again.
                    if (units == null || units.isEmpty()) {

                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }


                    // The empty view appears only when the adapter has no items after the merge.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<PartnershipUnitsModel> call, Throwable t) {
                    // Same step-back as for a null body, so a failed later page can be retried by
                    // scrolling.
                    if (Page_num > 1) PartnershipUnitsActivity.this.Page_num = Page_num - 1;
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
     * Handle refresh action
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response replace the list and re-arm load-more.
        Page_num=1;
        loadData(Page_num);
    }
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

        // Incremented before the request. If that request fails or has no body, the callbacks undo
        // the increment.
        Page_num++;
        loadData(Page_num);

    }


}
