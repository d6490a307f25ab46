/*
 * Row view for one photo in the list. bindViews stores the Photo and its adapter position, sizes
 * the card from the stored screen width, and starts an asynchronous image load whose listener
 * shows the progress bar while loading and hides it on completion, failure or cancellation. A tap
 * on the row asks the hosting PhotosActivity to open the gallery at the stored position. The view
 * fields are filled by PhotoListRow_.onViewChanged, so bindViews relies on that having run first.
 */
package com.norvaro.ertiqaa.modules.Photos;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.Photo;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class PhotoListRow extends LinearLayout implements ViewBinder<Object> , View.OnClickListener {

    Context context;
    /**
     * The annotated view fields are assigned by id in PhotoListRow_.onViewChanged once inflation
     * finishes.
     */
    @ViewById(R.id.image)
    protected SelectableRoundedImageView image;
    @ViewById(R.id.progress)
    protected ProgressBar progress;
    @ViewById(R.id.card_view)
    protected CardView card_view;

    Photo photo;
    int position;
    @ViewById(R.id.title)
    protected TextView title;

    public PhotoListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public PhotoListRow(Context context , AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // The whole row is the click target, and onClick decides whether the tap does anything.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        this.position = position;
        photo = (Photo) obj;

        // A null item leaves the row's views showing whatever they held before.
        if (photo != null ) {
            // Card height is 55% of the saved screen width, truncated by the cast; for example, a
            // width of 1080 gives 594.
            int newHeight = (int) (MainApplication.sMyPrefs.Screenwidth().get() * 0.55 );
            card_view.getLayoutParams().height = newHeight ;

            String imagepath = MainApplication.GetImagePath( photo.getImagePath());
            // The listener only toggles the spinner, and the loader itself puts the bitmap into
            // image.
            MainApplication.mImageLoader.displayImage(imagepath, image,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            progress.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            progress.setVisibility(GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            progress.setVisibility(GONE);

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            progress.setVisibility(GONE);
                        }
                    });

        }
    }

    @Override
    public void onClick(View v) {
        // The tap needs a bound photo and a PhotosActivity host, and position indexes that
        // activity's adapter list.
        if (photo != null &&getContext() instanceof PhotosActivity) {
            ((PhotosActivity) getContext()).ShowGalaryView(position);
        }
    }
}
