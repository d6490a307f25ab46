/*
 * Stand-in for the app's fork of an image slider (its BaseSliderView has ShowTitle), which can't be
 * had: written for this project from its callers. A slide is an image, loaded through the app-wide
 * Universal Image Loader, that reports taps to its listener and carries a bundle.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseSliderView {

    public enum ScaleType {Fit, CenterCrop}

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    private String mUrl;
    private boolean mShowTitle = true;
    private ScaleType mScaleType = ScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;
    private Bundle mBundle;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    /** Whether the slide shows a title over its image. */
    public BaseSliderView ShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public String getUrl() {
        return mUrl;
    }

    protected boolean isShowTitle() {
        return mShowTitle;
    }

    /** The slide's view: its image, which reports a tap to the listener. */
    public abstract View getView();

    protected void bindImage(ImageView image) {
        image.setScaleType(mScaleType == ScaleType.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        ImageLoader.getInstance().displayImage(mUrl, image);
    }
}
