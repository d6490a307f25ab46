/*
 * Binds the news detail screen's views and back button onto NewsDetailsActivity and carries a News
 * object to it under the "news" intent extra. onCreate makes this instance's notifier current
 * while init_ and the parent onCreate run; init_ fills mApp and reads the extra first, so news is
 * set before the parent onCreate. setContentView then fires onViewChanged, which binds the fields
 * and runs the after-view hooks. setIntent reads the extra again, and the builder's news method
 * writes it under the same key.
 */
package com.norvaro.ertiqaa.modules.News;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import com.norvaro.ertiqaa.model.News;

import java.io.Serializable;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and click handlers for NewsDetailsActivity and reads its
 * "news" extra. Intents must target NewsDetailsActivity_.
 */
public final class NewsDetailsActivity_
    extends NewsDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key shared by the builder's news method and injectExtras_; changing it on only one side
     * makes the value never arrive.
     */
    public final static String NEWS_EXTRA = "news";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only for init_ and the parent onCreate, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, after the parent onCreate has already
        // seen the injected news.
        setContentView(R.layout.activity_news_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = MainApplication_.getInstance();
        // Extras are read before super.onCreate, so the parent's onCreate already has news
        // available.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static NewsDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new NewsDetailsActivity_.IntentBuilder_(context);
    }

    public static NewsDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewsDetailsActivity_.IntentBuilder_(fragment);
    }

    public static NewsDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewsDetailsActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Binds ten fields by id; an id absent from the layout leaves its field null. The back button
     * is kept as a local because only its click is used.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        title = ((TextView) hasViews.findViewById(R.id.title));
        image = ((ImageView) hasViews.findViewById(R.id.image));
        image_root = ((FrameLayout) hasViews.findViewById(R.id.image_root));
        txt_date = ((AutofitTextView) hasViews.findViewById(R.id.txt_date));
        detailes = ((WebView) hasViews.findViewById(R.id.detailes));
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        news_image = ((FrameLayout) hasViews.findViewById(R.id.news_image));
        progress_layout = ((LinearLayout) hasViews.findViewById(R.id.progress_layout));
        progress = ((ProgressBar) hasViews.findViewById(R.id.progress));
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        // The listener is attached only when the layout has a toolbar_back view.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsDetailsActivity_.this.toolbar_back();
                }
            });
        }
        // Hooks run after binding, so they can fill title, image, txt_date and the detailes web
        // view from news.
        onAfterViewsAnnotation();
        AfterViews();
    }

    /**
     * An extra absent from the intent leaves news null, and the screen shows only its progress
     * layout.
     */
    private void injectExtras_() {
        // At onCreate time this is the starting intent; when called from setIntent it is the new
        // one.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Assignment happens only when the key exists. If the stored value is not a News the
            // cast throws ClassCastException, and a stored null sets news to null.
            if (extras_.containsKey(NEWS_EXTRA)) {
                news = ((News) extras_.getSerializable(NEWS_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extra from the new intent; an intent without the key keeps the previous news,
     * because injectExtras_ assigns only when the key is present.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewsDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewsDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewsDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Same routing as the other builders: support fragment, framework fragment, Activity
         * context, then plain startActivity with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes the object as a Serializable under NEWS_EXTRA, the key injectExtras_ reads;
         * passing null stores a null that later reads back as null.
         */
        public NewsDetailsActivity_.IntentBuilder_ news(News news) {
            return super.extra(NEWS_EXTRA, ((Serializable) news));
        }

    }

}
