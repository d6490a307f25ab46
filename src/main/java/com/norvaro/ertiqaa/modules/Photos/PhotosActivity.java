/*
 * Shows the paged photo list in a SuperRecyclerView backed by a DataAdapter of Photo items,
 * requested through PhotoController with a page size of Constants.PAGE_SIZE. The field Page_num is
 * shared between the request triggers and the async callbacks: it is advanced before a next-page
 * request and stepped back when that request fails or returns no body. Each response either
 * re-arms or detaches the load-more listener, and an empty adapter reveals the empty view. Rows
 * call ShowGalaryView to open the image slider with every loaded path and the tapped index.
 */
package com.norvaro.ertiqaa.modules.Photos;

import android.content.Intent;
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
import com.norvaro.ertiqaa.controller.PhotoController;
import com.norvaro.ertiqaa.model.Photo;
import com.norvaro.ertiqaa.model.PhotoBaseModel;
import com.norvaro.ertiqaa.modules.GalleryImageView.GalleryImageSliderActivity_;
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
 * Paged photo list. Page 1 loads on start and on pull-to-refresh, and the next page loads when
 * scrolling reaches the end. The page a response answers decides whether it replaces the list
 * (page 1) or is appended to it.
 */
@EActivity(R.layout.activity_photo_list)
public class PhotosActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener , OnMoreListener {

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    private DataAdapter adapter;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    List<Photo> list_data;
    /**
     * Page_num holds the last page requested, not the last page received.
     */
    int Page_num  = 1 , PageSize = Constants.PAGE_SIZE ;

    @AfterViews
    protected void AfterViews() {
        // Sizes the status bar placeholder view to the device status bar height.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("الصور");
        Page_num  = 1 ;
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        //items have the same size
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);
        list_data = new ArrayList<Photo>();
        adapter = new DataAdapter(R.layout.row_photo, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // The progress indicator stays until a response or failure hides it.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        loadData(Page_num);
    }

    /**
     * The parameter shadows the field. The callbacks read the parameter to learn which page this
     * response answers, and they write the field through PhotosActivity.this.
     */
    private void loadData(int Page_num) {
        PhotoController apiService = RetrofitHelper.getRetrofit().create(PhotoController.class);
        Call<PhotoBaseModel> getService = apiService.GetPhotosList(PageSize,Page_num);

        getService.enqueue(new Callback<PhotoBaseModel>() {
            @Override
            public void onResponse(Call<PhotoBaseModel> call, Response<PhotoBaseModel> response) {
                // When there is no body, a page above 1 is rolled back. For example, a failed
                // request for page 3 sets the field to 2, so the next onMoreAsked asks for page 3
                // again.
                if (response.body() == null) {
                    if (Page_num > 1) PhotosActivity.this.Page_num = Page_num - 1;
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    if(adapter.getItem().isEmpty()){
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // A false status only shows the server's message, and any photos in the body
                    // are still used below.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }


                    List<Photo> photos = response.body().getPhotos();
                    // A missing list is treated as an empty page.
                    if (photos == null) {
                        photos = new ArrayList<>();
                    }

                    // Page 1 replaces all items and registers this activity as the load-more
                    // listener, which re-enables paging after a refresh that followed the end of
                    // the data.
                    if (Page_num == 1) {
                        adapter.setItems(photos);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(PhotosActivity.this, 1);
                    } else {
                        // Drops from the new page any photo the adapter already holds, matched by
                        // Photo equality. For example, with A, B and C shown and a page of C and
                        // D, only D is appended.
                        for (int i= 0 ; i<adapter.getItemCount() ; i++){
                            if(!photos.isEmpty() && photos.contains(adapter.getItem(i))){
                                photos.remove(adapter.getItem(i) );
                            }
                        }
                        adapter.addItems(photos);
                    }

                    // An empty page, including one left empty after duplicates were removed,
                    // detaches the load-more listener so scrolling stops requesting pages.
                    if (photos == null || photos.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    if(adapter.getItem().isEmpty()){
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<PhotoBaseModel> call, Throwable t) {
                // A network failure rolls back the page the same way, without a toast.
                if (Page_num > 1) PhotosActivity.this.Page_num = Page_num - 1;
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if(adapter.getItem().isEmpty()){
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
        Page_num  = 1 ;
        // Resetting to page 1 makes the response replace the list.
        loadData(Page_num);
    }

    //maxLastVisiblePosition is the adapter maximum LastVisiblePosition previously loaded
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page number advances before the request and is rolled back if the request fails.
        Page_num = Page_num + 1;
        loadData(Page_num);
    }

    public void ShowGalaryView(int position) {
        if (adapter != null && adapter.getItem() != null && !adapter.getItem().isEmpty()) {
            // The paths are joined with a trailing comma and then split. For example, a.jpg and
            // b.jpg give "a.jpg,b.jpg,", and split yields two entries because String.split drops
            // trailing empty strings.
            String Allimages = "";
            for (Photo photo : (List<Photo>) adapter.getItem()) {
                Allimages += MainApplication.GetImagePath(photo.getImagePath()) +",";
            }
            String[] images = Allimages.split(",");
            Intent intentnew = new Intent(this, GalleryImageSliderActivity_.class);
            // The path array follows adapter order, so the position from the tapped row selects
            // the same image in the slider.
            intentnew.putExtra("paths", images);
            intentnew.putExtra("position",position);
            startActivity(intentnew);
        }
    }
}
