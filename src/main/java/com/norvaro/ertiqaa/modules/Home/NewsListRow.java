/*
 * One news tile: it shows a News item's title and image, or a placeholder overlay when the item's
 * id is -1, and opens either the news list or that item's details when tapped. bindViews sizes the
 * tile from the stored screen width, then loads the image asynchronously through the shared image
 * loader, showing the progress bar until loading succeeds, fails or is cancelled. onClick reads
 * the item stored by the most recent bindViews call.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.News;
import com.norvaro.ertiqaa.modules.News.NewsDetailsActivity_;
import com.norvaro.ertiqaa.modules.News.NewsListActivity_;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class NewsListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {


    @ViewById(R.id.title)
    protected TextView title;

    @ViewById(R.id.image)
    protected ImageView image;
    @ViewById(R.id.sdvImage)
    protected FrameLayout sdvImage;
    @ViewById(R.id.progress)
    protected ProgressBar progress;
    @ViewById(R.id.row_news_layout)
    protected RelativeLayout row_news_layout;
    @ViewById(R.id.over_all_view)
    protected LinearLayout over_all_view;
    Context context;
    /**
     * Set by bindViews; onClick expects a bind to have happened before the first tap.
     */
    News news;

    public NewsListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        Init();
    }
    public NewsListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object viewBindModel, int position) {
        news = (News) viewBindModel;
        if (news != null) {

            //set the height
            int newHeight = (int) ((MainApplication.sMyPrefs.Screenwidth().get() / 2) * 0.63);
            row_news_layout.getLayoutParams().height= newHeight;

            // An id of -1 marks the placeholder tile; the overlay is shown and the title and image
            // are not updated for it.
            if(news.getNewsId()==-1){
                over_all_view.setVisibility(VISIBLE);
            }else{
                over_all_view.setVisibility(GONE);
                title.setText(news.getNewsTitle());
                // MainApplication.GetImagePath turns the stored main image value into the URI
                // given to the loader.
                String imagepath = MainApplication.GetImagePath(news.getMainImage());
                MainApplication.mImageLoader.displayImage(imagepath, image,new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Shown when loading starts and hidden in each of the three ending
                        // callbacks, so it disappears whichever way the load ends.
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        progress.setVisibility(View.GONE);
                    }
                });

            }

        }

    }

    @Override
    public void onClick(View v) {
        // The placeholder tile opens the news list with isEducationalNews false, while any other
        // tile opens the details screen for its own News item.
        if(news.getNewsId()==-1){
            NewsListActivity_.intent(getContext()).isEducationalNews(false).start();
        }else{
            NewsDetailsActivity_.intent(getContext()).news(news).start();
        }
    }
}
