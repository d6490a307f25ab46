/*
 * Shows the files and folders inside one folder as a list fetched from the server through
 * Retrofit. The optional files extra chooses the folder: its key becomes FileID and its title
 * becomes the toolbar title, and without it FileID stays 0. AfterViews sets up the
 * SuperRecyclerView and its DataAdapter before the first loadData call, and pull-to-refresh and
 * load-more both call loadData again. Each response's list goes to the adapter, and the empty view
 * is shown when the adapter ends up with no items. Tapping a folder row in FilesListRow opens this
 * activity again for that folder.
 */
package com.norvaro.ertiqaa.modules.Files;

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
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.FilesController;
import com.norvaro.ertiqaa.model.Files;
import com.norvaro.ertiqaa.model.FilesBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_files_list)
public class FilesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener{
    @ViewById(R.id.status_bar)
    protected View status_bar;

    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    private DataAdapter adapter;
    List<Files> list_data;
    @Extra
    Files files;
    /**
     * Folder key sent with every request; 0 unless an extra was passed.
     */
    int FileID=0;

    /**
     * Paging state, reset to page 1 on first load and on refresh.
     */
    int Page_num = 1;
    boolean isFirstPage = true;

    @AfterViews
    protected void AfterViews() {
        // Sizes the placeholder view to the height returned by getStatusBarHeight.
        status_bar.getLayoutParams().height = getStatusBarHeight();

        // Default title, replaced below when a folder was passed in.
        toolbar_title.setText("الملفات");

        if(files !=null){
            FileID=files.getKey();
            toolbar_title.setText(files.getTitle());
        }
        Page_num = 1; isFirstPage = true;
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        // Item changes never change the RecyclerView's own size, which lets it skip relayout.
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // No item animator, so swapping in a new list does not animate rows.
        recycler.getRecyclerView().setItemAnimator(null);

        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);

        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_files_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        // The spinner stays until a callback hides it or new items are set.
        recycler.showProgress();

        recycler.setRefreshListener(this);

        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        loadData(Page_num);
    }

    private void loadData(int Page_num) {
        FilesController apiService = RetrofitHelper.getRetrofit().create(FilesController.class);

        apiService.GetFoldersFiles(FileID).enqueue(new Callback<FilesBaseModel>() {
            @Override
            public void onResponse(Call<FilesBaseModel> call, Response<FilesBaseModel> response) {
                // Retrofit gives a null body for error HTTP codes or an empty reply; the empty
                // view appears only if nothing was loaded before, so earlier rows stay visible.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    return;
                }
                // A false status with a message shows that message, but the files in the same body
                // are still displayed.
                if (response.body().getResponse() != null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                    MainApplication.Toast(response.body().getResponse().getMessage());
                }



                // A missing list counts as empty, so the adapter always gets a non-null list.
                List<Files> files = response.body().getFiles();
                if (files == null)
                    files = new ArrayList<Files>();

                adapter.setItems(files);
                recycler.setAdapter(adapter);

                // Passes a null listener with a threshold of 1 item.
                recycler.setupMoreListener(null, 1);

                if (files == null || files.isEmpty()   ) {
                    recycler.hideProgress();
                    recycler.setupMoreListener(null, 1);
                }

                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
                return;
            }

            @Override
            public void onFailure(Call<FilesBaseModel> call, Throwable t) {
                // On network failure, already-loaded items stay on screen, and the empty view is
                // shown only when there are none.
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                return;
            }
        });
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }




    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1.
        Page_num = 1;
        isFirstPage = true;
        loadData(Page_num);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Each load-more request moves to the next page number.
        Page_num++;
        isFirstPage = false;
        loadData(Page_num);
    }

}
