/*
 * A screen that lists success partners page by page in a SuperRecyclerView. After the views are
 * injected, it sizes the status-bar spacer, sets the title, builds the adapter and requests page
 * 1. Page_num is shared by onRefresh, onMoreAsked and the request callbacks. A reply for page 1
 * replaces the list and turns on load-more. A reply for a later page is appended, minus any items
 * already shown. An empty page turns load-more off, and a failed request puts the page counter
 * back.
 */
package com.norvaro.ertiqaa.modules.SuccessPartners;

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
import com.norvaro.ertiqaa.controller.SuccessPartnersController;
import com.norvaro.ertiqaa.model.SuccessPartners;
import com.norvaro.ertiqaa.model.SuccessPartnersModel;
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
import retrofit2.Response;

@EActivity(R.layout.activity_success_partners_list)
public class SuccessPartnersActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @ViewById(R.id.status_bar)
    protected View status_bar;

    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    private DataAdapter adapter;

    /**
     * This list backs the adapter until the first response, when adapter.setItems replaces the
     * contents.
     */
    List<SuccessPartners> list_data;

    /**
     * Page numbers start at 1. The page a response answers decides whether it replaces the list
     * (page 1) or is appended to it.
     */
    int Page_num=1;

    @AfterViews
    protected void AfterViews() {

        // The spacer view is made exactly as tall as the status bar height that BaseActivity
        // reports.
        status_bar.getLayoutParams().height = getStatusBarHeight();

        toolbar_title.setText("شركاء النجاح");

        Page_num=1;
        InitRecyclerView();

    }


    private void InitRecyclerView() {

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);


        list_data = new ArrayList<>();

        // The adapter inflates row_success_partner_list for each item. That inflation is what
        // produces the row views that bindViews fills.
        adapter = new DataAdapter(R.layout.row_success_partner_list, list_data,recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        // The progress indicator stays up until a response or failure for the first request
        // arrives.
        recycler.showProgress();

        recycler.setRefreshListener(this);

        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);

        recycler.getRecyclerView()
                .addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadData(Page_num);


    }


    /**
     * The parameter hides the field, so the callback checks the page it actually requested. The
     * rollbacks write the field explicitly through SuccessPartnersActivity.this.
     */
    private void loadData(int Page_num) {

        SuccessPartnersController apiService =
                RetrofitHelper.getRetrofit().create(SuccessPartnersController.class);

        Map<String, String> params = new HashMap<>();

        params.put("PageNumber", "" +Page_num);

        // The request asks for Constants.PAGE_SIZE items from the given page.
        apiService.GetSuccessPartnersList(Constants.PAGE_SIZE,Page_num).enqueue(new retrofit2.Callback<SuccessPartnersModel>() {
            @Override
            public void onResponse(Call<SuccessPartnersModel> call, Response<SuccessPartnersModel> response) {

                if (response.body() == null  ) {
                    // Putting the counter back makes the next load-more ask for the same page
                    // again. For example, if the counter is raised to 3 and the request fails, it
                    // goes back to 2, and the next scroll asks for page 3 again.
                    if (Page_num > 1) SuccessPartnersActivity.this.Page_num = Page_num - 1;
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty()){
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }else{

                    // A false status shows the server message if there is one, but the list
                    // handling below still runs on whatever the body holds.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }

                    List<SuccessPartners> partners = response.body().getSuccessPartnerses();

                    // A missing list is treated as an empty page, so it counts as the end of the
                    // data.
                    if (partners == null) partners = new ArrayList<>();

                    // Page 1 replaces every item, re-attaches the adapter and registers this
                    // activity for load-more, with SuperRecyclerView's item threshold set to 1.
                    if (Page_num == 1) {
                        adapter.setItems(partners);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(SuccessPartnersActivity.this, 1);
                    } else {

                        // Any item already in the adapter is removed from the new page, using
                        // contains and remove and therefore equals. For example, if a new page of
                        // 10 repeats 2 items already shown, only 8 are added.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!partners.isEmpty() && partners.contains(adapter.getItem(i))) {
                                partners.remove(adapter.getItem(i));
                            }

                        }
                        adapter.addItems(partners);
                    }

                    // A page that is empty, including one that held only duplicates, removes the
                    // load-more listener, so no further pages are requested until a refresh.
                    if (partners == null || partners.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }

                    // The empty view is shown only when the adapter holds no items at all after
                    // the update.
                    if (adapter.getItem().isEmpty()){
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailure(Call<SuccessPartnersModel> call, Throwable t) {
                // A failure rolls back the page counter the same way as a missing body, but it
                // shows no toast.
                if (Page_num > 1) SuccessPartnersActivity.this.Page_num = Page_num - 1;
                Log.d("TAG", "onFailure : "+t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty()){
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });

    }



    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        // This calls the inherited back handling directly, so the toolbar back button acts like
        // the system back key.
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1, and that reply replaces the list and turns load-more
        // back on.
        Page_num=1;
        loadData(Page_num);
    }


    /**
     * The page number is increased before the request is sent, and put back if it fails.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Page_num++;
        loadData(Page_num);
    }
}
