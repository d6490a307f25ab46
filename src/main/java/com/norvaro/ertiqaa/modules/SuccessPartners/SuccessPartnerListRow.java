/*
 * A row view for one success partner, showing the company name and logo, filled in by bindViews
 * from a SuccessPartners item. The logo container's height is worked out from the stored screen
 * width. The logo loads asynchronously while a progress spinner is shown. Tapping the row opens
 * the partner's website through an ACTION_VIEW intent. The view fields are set by the generated
 * SuccessPartnerListRow_.
 */
package com.norvaro.ertiqaa.modules.SuccessPartners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.SuccessPartners;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class SuccessPartnerListRow extends LinearLayout implements ViewBinder<Object> ,View.OnClickListener{

    Context context;

    /**
     * This is the item from the most recent bindViews call. onClick does nothing while it is null.
     */
    SuccessPartners successPartners;

    @ViewById(R.id.sdvImage)
    protected FrameLayout sdvImage;

    @ViewById(R.id.image)
    protected ImageView image;

    @ViewById(R.id.progress)
    protected ProgressBar progress;

    @ViewById(R.id.news_title)
    protected TextView news_title;


    public SuccessPartnerListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        Init();
    }

    public SuccessPartnerListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Init();
    }

    /**
     * The whole row handles its own clicks. No child view gets a separate click handler here.
     */
    private void Init() {
        setOnClickListener(this);

    }



    @Override
    public void bindViews(Object obj, int position) {

        // The cast throws if obj is not a SuccessPartners. A null item leaves the row as it was.
        successPartners=(SuccessPartners) obj;

        if (successPartners!=null){

            int div=3;
            // The height is one third of the stored screen width, times 0.55. For example, a width
            // of 1080 gives 1080/3 = 360, and 360 × 0.55 = 198, so the logo box is 198 pixels
            // tall.
            int newHeight =  (int) ((MainApplication.sMyPrefs.Screenwidth().get()/div)*0.55);
            // This changes the existing layout params in place instead of setting a new params
            // object.
            sdvImage.getLayoutParams().height=newHeight;

            news_title.setText(successPartners.getCompanyName());

            String imagepath =  MainApplication.GetImagePath(successPartners.getCompanyLogo());

            // The listener shows the spinner when loading starts and hides it on failure,
            // completion or cancellation, so the spinner is gone whichever way the load ends.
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

        // A missing or empty website makes the tap do nothing. Any other value is parsed as a URI
        // and handed to whatever app handles ACTION_VIEW.
        if (successPartners!=null && !TextUtils.isEmpty(successPartners.getWebsite())){
            try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(successPartners.getWebsite())));
            }catch (ActivityNotFoundException exc){
                // This toast appears when no installed activity can handle the parsed URI.
                MainApplication.Toast("لا يوجد رابط لعرض التفاصيل");
            }
        }





    }





}
