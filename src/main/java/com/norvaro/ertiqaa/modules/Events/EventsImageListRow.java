/*
 * Grid cell for one EventImages item. bindViews sizes the cell from the stored screen width, then
 * loads the picture through the shared image loader and shows a spinner while it loads. A tap
 * opens nothing directly; it broadcasts SHOW_IMAGE_GALARY with the cell's position, and
 * EventsImageFragment's receiver catches it and starts the gallery.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.EventImages;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView()
public class EventsImageListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {


    @ViewById(R.id.row_news_layout)
    protected RelativeLayout row_news_layout;
    @ViewById(R.id.sdvImage)
    protected FrameLayout sdvImage;
    @ViewById(R.id.image)
    protected ImageView image;
    @ViewById(R.id.progress)
    protected ProgressBar progress;
    EventImages eventImages;
    /**
     * Constructor context, kept for sending the click broadcast.
     */
    Context context;
    /**
     * Position from the latest bindViews call; a recycled row overwrites it, so the broadcast
     * carries the item currently shown.
     */
    int position;

    public EventsImageListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public EventsImageListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {

        // The whole row is the click target and is registered once at construction, so rebinding a
        // reused row needs no new listener.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {

        this.eventImages = (EventImages) obj;
        this.position = position;

        if (eventImages != null) {
            //row height is three quarters of a third of the screen width
            int width = MainApplication.sMyPrefs.Screenwidth().get() / 3;

            // Example: a stored width of 1080 gives a cell width of 360 and a height of 270.
            int newHeight = (int) (width * 0.75);

            // Mutates the existing layout params in place rather than setting a new object.
            row_news_layout.getLayoutParams().height = newHeight;

            String imagepath = MainApplication.GetImagePath(eventImages.getImageLocation());
            // The listener only toggles the spinner: loading shows it, and failure, cancellation
            // and success each hide it.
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

        // Only the position is sent; the receiver looks the image up in its own event list.
        Intent intent = new Intent(EventsImageFragment.ShowImageGalary);
        intent.putExtra("position", position);
        context.sendBroadcast(intent);
    }
}
