/*
 * Row view that DataAdapter binds through ViewBinder to a News item. It sizes the thumbnail frame
 * from the stored screen width and fills in the title, the HTML brief and the formatted date. The
 * main image loads through Universal Image Loader while a progress spinner is shown, and a click
 * opens NewsDetailsActivity_ with the bound item. EducationNewsListRow_ fills the @ViewById
 * fields.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.News;
import com.norvaro.ertiqaa.modules.News.NewsDetailsActivity_;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class EducationNewsListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    Context context;
    @ViewById(R.id.sdvImage)
    protected FrameLayout sdvImage;
    @ViewById(R.id.image)
    protected ImageView image;
    @ViewById(R.id.progress)
    protected ProgressBar progress;
    @ViewById(R.id.news_title)
    protected TextView news_title;

    @ViewById(R.id.news_brief)
    protected TextView news_brief;
    @ViewById(R.id.news_date)
    protected TextView news_date;
    News news;

    public EducationNewsListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public EducationNewsListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {


        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {

        // Throws ClassCastException for a non-News object, while null leaves the row as it was.
        news = (News) obj;
        if (news != null) {
            // Thumbnail is sized relative to the screen width
            ViewGroup.LayoutParams params = sdvImage.getLayoutParams();
            // Example: with a stored width of 1080, the width is 1080 / 3.5 = 308.57, cut to 308,
            // and the height is 308 * .73 = 224.84, cut to 224.
            int newWidth = (int) (MainApplication.sMyPrefs.Screenwidth().get() / 3.5);
            params.width = newWidth;
            params.height = (int) (newWidth * .73);
            sdvImage.setLayoutParams(params);

            news_title.setText(news.getNewsTitle());
            // A null detail becomes an empty string before being parsed, and HTML tags are
            // rendered as styled text instead of shown raw.
            news_brief.setText(Html.fromHtml(news.getNewsDetail() == null ? "" : news.getNewsDetail()));
            String Date = Constants.GetDateString(news.getPublishDate(), "YYYY/MM/DD", true);
            news_date.setText(Date);


            String imagepath = MainApplication.GetImagePath(news.getMainImage());
            // The spinner is shown when loading starts and hidden on failure, completion and
            // cancellation, so it does not stay up after any of these.
            MainApplication.mImageLoader.displayImage(imagepath, image, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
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

    @Override
    public void onClick(View v) {
        // Passes whatever item was last bound as the extra to the details screen.
        NewsDetailsActivity_.intent(getContext()).news(news).start();
    }
}
