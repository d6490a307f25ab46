/*
 * Shows a paged list of news, either general or educational depending on an intent extra, in a
 * pull-to-refresh recycler that asks for more rows near its end. Both load methods send a page
 * request through the Retrofit news controller and handle the reply the same way. Page 1 replaces
 * the adapter's items and arms load-more, later pages are appended after dropping rows already
 * shown, and an empty page disarms load-more. The Page_num field is shared state: onRefresh resets
 * it to 1 and onMoreAsked increments it before requesting. Failed or empty-body replies for pages
 * above 1 roll it back by one, so the same page is asked for again.
 */
package com.norvaro.ertiqaa.modules.News;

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
import com.norvaro.ertiqaa.controller.NewsController;
import com.norvaro.ertiqaa.model.News;
import com.norvaro.ertiqaa.model.NewsBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_news_list)
public class NewsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    private DataAdapter adapter;
    List<News> list_data;
    /**
     * False unless the launching intent sets it; it chooses both the toolbar title and which
     * endpoint each load calls.
     */
    @Extra
    boolean isEducationalNews = false;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();

        if (isEducationalNews){
            toolbar_title.setText("اخبار الإدارات التعليمية");
        } else {
            toolbar_title.setText("الأخبار");
        }

        // Every fresh view binding starts from the first page.
        Page_num = 1;
        // Initialize recycler view
        InitRecyclerView();

    }


    /**
     * The last page requested. The load methods' parameter shadows it, so their callbacks write
     * this field through NewsListActivity.this.
     */
    int Page_num = 1;

    private void InitRecyclerView() {
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With no item animator, replacing or appending a page does not animate rows.
        recycler.getRecyclerView().setItemAnimator(null);

        // Set a linear layout manager
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);

        // Create an adapter and supply the data to be displayed
        list_data = new ArrayList<>();
        // The adapter is built on list_data and binds every row with the educational row layout,
        // in both modes.
        adapter = new DataAdapter(R.layout.row_education_news_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        // The progress spinner stays until a reply arrives; the callbacks hide it on errors and on
        // empty pages.
        recycler.showProgress();

        recycler.setRefreshListener(this);

        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        // Requests the first page from whichever endpoint the extra selects.
        if (isEducationalNews){
            loadEducationalNewsData(Page_num);
        } else {
            loadNewsData(Page_num);
        }

    }

    private void loadNewsData(int Page_num) {
        NewsController apiService = RetrofitHelper.getRetrofit().create(NewsController.class);

        // Requests the given page with the fixed page size. Retrofit delivers the callback on the
        // main thread, so it can touch views directly.
        apiService.GetNews(Constants.PAGE_SIZE, Page_num).enqueue(new Callback<NewsBaseModel>() {
            @Override
            public void onResponse(Call<NewsBaseModel> call, Response<NewsBaseModel> response) {
                // A null body, such as one from a non-success HTTP status, is treated as an error:
                // the page is rolled back, a generic toast is shown, and the empty view is
                // revealed if nothing is listed.
                if (response.body() == null) {
                    // Example: onMoreAsked raised the field to 3 and the reply for page 3 came
                    // back empty, so the field returns to 2 and the next scroll asks for page 3
                    // again. Page 1 is never rolled back.
                    if (Page_num > 1) NewsListActivity.this.Page_num = Page_num - 1;
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();

                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }

                } else {
                    // A body with a false status and a non-empty message shows that message, but
                    // any news in the same body is still processed below.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage()))
                        MainApplication.Toast(response.body().getResponse().getMessage());

                    List<News> data = response.body().getNews();

                    // A missing news list is handled as an empty page.
                    if (data == null) {
                        data = new ArrayList<>();
                    }

                    if (Page_num == 1) {

                        // Page 1 replaces the whole list, then re-arms load-more, passing 1 as the
                        // item threshold to the library.
                        adapter.setItems(data);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(NewsListActivity.this, 1);

                    } else {

                        // Drop items already shown in the list
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!data.isEmpty() && data.contains(adapter.getItem(i))) {
                                data.remove(adapter.getItem(i));
                            }
                        }


                        adapter.addItems(data);
                    }

                    // An empty page ends paging, including one emptied by the duplicate filter:
                    // the load-more listener is cleared until a page 1 reply re-arms it.
                    if (data == null || data.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }

                    // Shows the placeholder only when the adapter still holds no rows after this
                    // reply.
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<NewsBaseModel> call, Throwable t) {
                // Network or parsing failure: the same rollback as for a null body, logged instead
                // of toasted.
                if (Page_num > 1) NewsListActivity.this.Page_num = Page_num - 1;
                Log.d("TAG", "onFailure : " + t.getMessage());

                recycler.hideProgress();
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Mirrors loadNewsData but calls the educational endpoint; the reply handling, rollback and
     * paging rules are identical.
     */
    private void loadEducationalNewsData(int Page_num) {
        NewsController apiService = RetrofitHelper.getRetrofit().create(NewsController.class);
        Map<String, String> params = new HashMap<>();
        params.put("PageNumber", "" + Page_num);
        apiService.GetEducationalNews(Constants.PAGE_SIZE, Page_num).enqueue(new Callback<NewsBaseModel>() {
            @Override
            public void onResponse(Call<NewsBaseModel> call, Response<NewsBaseModel> response) {
                // As in loadNewsData, a null body rolls back pages above 1 and shows the generic
                // toast.
                if (response.body() == null) {
                    if (Page_num > 1) NewsListActivity.this.Page_num = Page_num - 1;
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();

                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }

                } else {
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage()))
                        MainApplication.Toast(response.body().getResponse().getMessage());

                    List<News> data = response.body().getNews();

                    if (data == null) {
                        data = new ArrayList<>();
                    }

                    // Page 1 replaces the list and arms load-more; later pages are filtered
                    // against shown rows and appended.
                    if (Page_num == 1) {

                        adapter.setItems(data);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(NewsListActivity.this, 1);

                    } else {

                        // Drop items already shown in the list
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!data.isEmpty() && data.contains(adapter.getItem(i))) {
                                data.remove(adapter.getItem(i));
                            }
                        }


                        adapter.addItems(data);
                    }

                    // An empty educational page clears the load-more listener until a refresh arms
                    // it again.
                    if (data == null || data.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }

                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<NewsBaseModel> call, Throwable t) {
                // Rolls back the page on failure, so the next scroll repeats the same request.
                if (Page_num > 1) NewsListActivity.this.Page_num = Page_num - 1;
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
        // Calls the inherited back handling when the toolbar back button is tapped.
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next response replace the list and re-arm paging.
        Page_num = 1;
        if (isEducationalNews){
            loadEducationalNewsData(Page_num);
        } else {
            loadNewsData(Page_num);
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page number advances before the request is sent, and a later page's response is
        // appended after removing duplicates.
        Page_num++;
        if (isEducationalNews){
            loadEducationalNewsData(Page_num);
        } else {
            loadNewsData(Page_num);
        }
    }

}
