/*
 * Shows the logged-in user's messages in a pull-to-refresh list that asks for more rows as the
 * user nears its end. AfterViews sets up the list and fires the first request. onRefresh and
 * onMoreAsked set the shared Page_num and isFirstPage fields and then call loadData again. When a
 * response arrives, the callback reads isFirstPage to decide whether to replace the rows or to
 * append only rows not already shown, and it turns the more-listener off once a response brings no
 * rows. Failures and null bodies hide the progress and show the empty view only when nothing is
 * listed.
 */
package com.norvaro.ertiqaa.modules.Messages;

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
import com.norvaro.ertiqaa.controller.MessagesController;
import com.norvaro.ertiqaa.model.Messages;
import com.norvaro.ertiqaa.model.MessagesBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_messages_list)
public class MessagesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;

    @ViewById(R.id.status_bar)
    protected View status_bar;

    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    private DataAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; later rows arrive through
     * adapter.setItems and addItems.
     */
    List<Messages> list_data;
    /**
     * Starts at 1, is reset to 1 on refresh and goes up by one on each more request; loadData
     * takes it as an argument.
     */
    int Page_num = 1;
    /**
     * True for the first load and after every refresh, false after onMoreAsked. The callback reads
     * it when the response arrives, so it follows the latest request, not necessarily the one that
     * produced the response.
     */
    boolean isFirstPage = true;

    @AfterViews
    protected void AfterViews() {
        // Sizes the spacer view to the system status bar height so the toolbar sits below it.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("الرسائل");
        Page_num = 1;
        isFirstPage = true;
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With no item animator, replacing or appending rows redraws without change animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_messages_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // Progress stays visible until a response or failure calls hideProgress.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadData(Page_num);
    }

    private void loadData(final int Page_num) {

        Call<MessagesBaseModel> callMsgResponse;
        MessagesController apiService = RetrofitHelper.getRetrofit().create(MessagesController.class);
        // The request carries only the user id read from stored preferences.
        int userId = MainApplication.sMyPrefs.UserLoginID().get();

        callMsgResponse = apiService.GetMessages(userId);
        callMsgResponse.enqueue(new retrofit2.Callback<MessagesBaseModel>() {
            @Override
            public void onResponse(Call<MessagesBaseModel> call, Response<MessagesBaseModel> response) {
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    // The empty view appears only when no rows are listed, so a failed later page
                    // keeps the earlier rows visible.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else {

                    // A false status only shows its message; any rows in the body are still
                    // applied below.
                    if (response.body().getResponse() != null)
                        if (!response.body().getResponse().getStatus()) {
                            if (!TextUtils.isEmpty(response.body().getResponse().getMessage()))
                                MainApplication.Toast(response.body().getResponse().getMessage());
                        }

                    List<Messages> new_data = response.body().getMessages();
                    // A missing list is treated as empty, so the branches below need no null case.
                    if (new_data == null) {
                        new_data = new ArrayList<>();
                    }
                    if (isFirstPage) {
                        // Replaces all rows, re-attaches the adapter and turns paging back on with
                        // a threshold of 1, which a refresh needs after an earlier empty page
                        // turned paging off.
                        adapter.setItems(new_data);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(MessagesListActivity.this, 1);

                    } else {
                        // drop items that are already shown
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            // Relies on Messages equality: with [A, B] shown and [B, C] received,
                            // B is removed and only C is appended. remove drops only the first
                            // equal item.
                            if (!new_data.isEmpty() && new_data.contains(adapter.getItem(i))) {
                                new_data.remove(adapter.getItem(i));
                            }
                        }
                        adapter.addItems(new_data);
                    }
                    // An empty page means there is no more data, so progress hides and the
                    // more-listener is cleared; onMoreAsked stops firing until a refresh turns it
                    // back on.
                    if (new_data == null || new_data.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MessagesBaseModel> call, Throwable t) {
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
        // Resetting both fields makes the next response replace the list instead of appending to
        // it.
        Page_num = 1;
        isFirstPage = true;
        loadData(Page_num);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Page_num++;
        // Marks the next response as an append, so it goes through the duplicate filter.
        isFirstPage = false;
        loadData(Page_num);
    }

    @Click(R.id.btn_send_msg)
    protected void AddConsultations() {
        SendMsgActivity_.intent(this).start();
    }
}
