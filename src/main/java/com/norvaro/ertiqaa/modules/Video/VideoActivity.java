/*
 * Fetches video links page by page through Retrofit and keeps them in a DataAdapter shown by a
 * SuperRecyclerView. Page_num holds the last page asked for. Refresh sets it to 1, onMoreAsked
 * raises it, and a failed or empty-bodied response lowers it again, so the next scroll asks for
 * the same page. A response for page 1 replaces the list and re-arms paging. A later page is
 * appended minus videos already shown, and an empty page switches the more listener off.
 */
package com.norvaro.ertiqaa.modules.Video;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.VideoLinkController;
import com.norvaro.ertiqaa.model.Video;
import com.norvaro.ertiqaa.model.VideoLinkBaseModel;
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
 * Paged list of video links. Page 1 loads on start and on pull-to-refresh, the next page when
 * scrolling reaches the end; a tapped row opens its link in another app.
 */
@EActivity(R.layout.activity_video_list)
public class VideoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    private DataAdapter adapter;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    List<Video> list_data;
    /**
     * Page_num is the page number most recently requested, starting at 1. PageSize is sent with
     * every request as the page length.
     */
    int Page_num = 1, PageSize = Constants.PAGE_SIZE;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("المكتبة المرئية");
        // Each view binding restarts from the first page.
        Page_num = 1;
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<Video>();
        adapter = new DataAdapter(R.layout.row_video_view, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // The progress indicator stays visible until a response or failure hides it.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);
        loadData(Page_num);
    }

    /**
     * The parameter hides the field of the same name. Inside the callback, Page_num is the page
     * this request asked for, and only VideoActivity.this.Page_num reaches the field.
     */
    private void loadData(int Page_num) {
        VideoLinkController apiService = RetrofitHelper.getRetrofit().create(VideoLinkController.class);
        Call<VideoLinkBaseModel> getService = apiService.GetVideoLinkList(PageSize, Page_num);

        getService.enqueue(new Callback<VideoLinkBaseModel>() {
            @Override
            public void onResponse(Call<VideoLinkBaseModel> call, Response<VideoLinkBaseModel> response) {
                if (response.body() == null) {
                    // Undo the page advance. If page 3 gets no body, the field returns to 2, so
                    // the next onMoreAsked asks for page 3 again. Page 1 is never lowered.
                    if (Page_num > 1) VideoActivity.this.Page_num = Page_num - 1;
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    // The empty view is shown only when nothing at all is listed, so an earlier
                    // page stays visible after a later one fails.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // A status of false with a message only shows a toast. Any videos in the same
                    // body are still handled below.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }

                    List<Video> videos = response.body().getVideos();
                    if (videos == null) {
                        // A missing list is treated as an empty page, which ends paging further
                        // down.
                        videos = new ArrayList<>();
                    }

                    if (Page_num == 1) {
                        adapter.setItems(videos);
                        recycler.setAdapter(adapter);
                        // A threshold of 1 asks for more when scrolling gets within one item of
                        // the end. Setting the listener again here re-arms paging that an earlier
                        // empty page switched off.
                        recycler.setupMoreListener(VideoActivity.this, 1);
                    } else {
                        // Videos the adapter already holds are dropped from the page (Video.equals).
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!videos.isEmpty() && videos.contains(adapter.getItem(i))) {
                                videos.remove(adapter.getItem(i));
                            }
                        }
                        adapter.addItems(videos);
                    }

                    // An empty page ends paging until a refresh re-arms it.
                    if (videos.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoLinkBaseModel> call, Throwable t) {
                // Same rollback as the null-body case, so a network failure on page 4 leaves
                // Page_num at 3.
                if (Page_num > 1) VideoActivity.this.Page_num = Page_num - 1;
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
        Page_num = 1;
        loadData(Page_num);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The field is advanced before the request. loadData's callbacks step it back if the page
        // cannot be loaded.
        Page_num = Page_num + 1;
        loadData(Page_num);
    }
}
