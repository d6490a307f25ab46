package com.norvaro.ertiqaa.Utils;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses the image loader while a list scrolls or flings, as chosen, and resumes it when the list
 * comes to rest.
 */
public class UImagePauseOnScrollListener extends RecyclerView.OnScrollListener {

    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public UImagePauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean pause = newState == RecyclerView.SCROLL_STATE_DRAGGING ? pauseOnScroll
                : newState == RecyclerView.SCROLL_STATE_SETTLING && pauseOnFling;
        if (pause) {
            imageLoader.pause();
        } else {
            imageLoader.resume();
        }
    }
}
