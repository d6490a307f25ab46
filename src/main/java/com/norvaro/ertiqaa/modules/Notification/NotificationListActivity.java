/*
 * Shows the signed-in user's notifications in a pull-to-refresh list, with rows bound by a
 * DataAdapter that uses row_notification_list. After the views are injected, InitRecyclerView
 * prepares the list, shows the progress indicator and makes the first request; onRefresh and
 * onMoreAsked later make it again. Each Retrofit response either replaces the adapter's items,
 * when isFirstPage is true, or is appended after dropping entries already shown. A reply with no
 * items switches load-more off. The callers set isFirstPage and Page_num before each loadData
 * call, and the callback reads isFirstPage only when the answer arrives.
 */
package com.norvaro.ertiqaa.modules.Notification;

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
import com.norvaro.ertiqaa.controller.NotificationController;
import com.norvaro.ertiqaa.model.Notification;
import com.norvaro.ertiqaa.model.NotificationBaseModel;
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

@EActivity(R.layout.activity_notification_list)
public class NotificationListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    private DataAdapter adapter;
    List<Notification> list_data;
    int Page_num =1;
    /**
     * Decides whether a response replaces the list or is appended to it. onResponse reads it when
     * the answer arrives, so it holds whatever the latest refresh or load-more call set.
     */
    boolean isFirstPage =true;

    @AfterViews
    protected void AfterViews() {
        // Sizes the status-bar spacer to the value getStatusBarHeight returns, so the toolbar sits
        // below the system bar.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("التنبيهات");

        // Reset before the first load so that its response replaces the list instead of being
        // appended.
        Page_num =1;
        isFirstPage =true;
        InitRecyclerView();

    }
    private void InitRecyclerView() {

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // With no item animator, setItems and addItems redraw rows without change animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);


        list_data = new ArrayList<>();

        adapter = new DataAdapter(R.layout.row_notification_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        // The progress view shown here is hidden explicitly in three cases: a null body, an empty
        // item list or a failed call.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadData(Page_num);

    }

    /**
     * Requests the notifications for the login ID held in MainApplication.sMyPrefs and enqueues
     * the call. The callbacks below run when it completes and update the adapter and the
     * recycler's progress, empty view and load-more state.
     */
    private void loadData(int Page_num) {

            NotificationController apiService =
                    RetrofitHelper.getRetrofit().create(NotificationController.class);

            Call<NotificationBaseModel> call = apiService.GetNotifications( MainApplication.sMyPrefs.UserLoginID().get());

            call.enqueue(new Callback<NotificationBaseModel>() {

                @Override
                public void onResponse(Call<NotificationBaseModel> call, Response<NotificationBaseModel> response) {

                    // Retrofit leaves body() null for cases such as an unsuccessful HTTP status.
                    // The toast and hideProgress run, and the empty view appears only if nothing
                    // is listed yet, so items already shown stay visible.
                    if (response.body() == null) {
                        MainApplication.Toast("حدث خطأ");
                        recycler.hideProgress();

                        if (adapter.getItem().isEmpty()) {
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                        }

                        return;
                    }

                    // A server-reported failure with a non-empty message is shown as a toast, but
                    // any notifications in the same body are still processed below.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                        MainApplication.Toast(response.body().getResponse().getMessage());
                    }

                    List<Notification> notifications = response.body().getNotifications();
                    // Treating a missing list as empty lets the rest run as for a reply with no
                    // items, which also turns load-more off.
                    if (notifications == null) {
                        notifications = new ArrayList<>();
                    }


                    // Replacing the items, setting the adapter again and arming load-more with a
                    // threshold of 1 restarts scrolling-driven loading after a refresh.
                    if (isFirstPage) {


                        adapter.setItems(notifications);
                        recycler.setAdapter(adapter);

                        recycler.setupMoreListener(NotificationListActivity.this, 1);


                    } else {

                        // Drops from the new batch each notification already in the adapter,
                        // matched through Notification's equals. For example, if the adapter holds
                        // A and B and the reply is B, C, only C is appended.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!notifications.isEmpty() && notifications.contains(adapter.getItem(i))) {
                                notifications.remove(adapter.getItem(i));
                            }
                        }

                        adapter.addItems(notifications);

                    }

                    // An empty batch ends loading: the progress goes away, and passing null
                    // removes the load-more listener until a first-page response arms it again.
                    if (notifications == null || notifications.isEmpty()) {

                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }


                    // The empty view is shown only when the adapter holds no items at all after
                    // the merge.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<NotificationBaseModel> call, Throwable t) {
                    // Log error here since request failed

                    Log.d("TAG", "onFailure : " + t.getMessage());
                    // On a network or parsing failure the items already shown are kept; only the
                    // progress is cleared.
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
        // Refresh goes back to the first page so the next response replaces the whole list and
        // re-arms load-more.
        Page_num=1;
        isFirstPage =true;
        loadData(Page_num);
    }
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

        // SuperRecyclerView calls this near the end of the list. Setting isFirstPage to false
        // makes the response be deduplicated and appended.
        Page_num++;
        isFirstPage = false;
        loadData(Page_num);

    }


}
