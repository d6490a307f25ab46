/*
 * Binds the gallery screen. It reads the "paths" and "position" intent extras into the parent's
 * fields, and once a layout is set it looks up the pager and calls the parent's AfterViews.
 * onCreate fixes the order: listener registration and extra injection come first, then
 * super.onCreate, then setContentView, which fires the view-changed notification. IntentBuilder_
 * writes the same two keys that injectExtras_ reads back.
 */
package com.norvaro.ertiqaa.modules.GalleryImageView;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the "paths" and "position" extras and binds the pager of
 * GalleryImageSliderActivity. Intents must target this class.
 */
public final class GalleryImageSliderActivity_
    extends GalleryImageSliderActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String PATHS_EXTRA = "paths";
    public final static String POSITION_EXTRA = "position";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one so that
        // registerOnViewChangedListener in init_ lands on onViewChangedNotifier_. The previous
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so pager is bound and AfterViews runs only
        // now, after the extras are in place.
        setContentView(R.layout.activity_gallery_image_slider);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = MainApplication_.getInstance();
        // Extras are read before super.onCreate. A missing key leaves its field at the default, so
        // paths stays null and position stays 0.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so replacing the layout rebinds pager and runs
        // AfterViews again with a new adapter.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GalleryImageSliderActivity_.IntentBuilder_ intent(Context context) {
        return new GalleryImageSliderActivity_.IntentBuilder_(context);
    }

    public static GalleryImageSliderActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GalleryImageSliderActivity_.IntentBuilder_(fragment);
    }

    public static GalleryImageSliderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GalleryImageSliderActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pager = ((ViewPager) hasViews.findViewById(R.id.pager));
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PATHS_EXTRA)) {
                this.paths = extras_.getStringArray(PATHS_EXTRA);
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                this.position = extras_.getInt(POSITION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // This re-reads the extras from the new intent but does not call AfterViews, so an already
        // built pager keeps its old pages and index.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GalleryImageSliderActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GalleryImageSliderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), GalleryImageSliderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GalleryImageSliderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting goes through the most specific caller first: a support fragment, then a
            // platform fragment, then an Activity context, so the result is delivered back to that
            // caller.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the request code is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The array is stored under PATHS_EXTRA, the same key injectExtras_ reads back into paths.
         */
        public GalleryImageSliderActivity_.IntentBuilder_ paths(String[] paths) {
            return super.extra(PATHS_EXTRA, paths);
        }

        public GalleryImageSliderActivity_.IntentBuilder_ position(int position) {
            return super.extra(POSITION_EXTRA, position);
        }

    }

}
