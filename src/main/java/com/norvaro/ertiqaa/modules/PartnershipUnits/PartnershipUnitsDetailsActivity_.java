/*
 * Adds view binding, extra injection and a launch builder to the partnership-unit details screen.
 * The builder's partnershipUnits() stores a Serializable under PARTNERSHIP_UNITS_EXTRA.
 * injectExtras_ reads it back into partnershipUnits, first from init_ before the base onCreate and
 * again whenever setIntent replaces the intent. After the base onCreate, setting the layout
 * notifies this activity. Its onViewChanged binds the toolbar, progress layout, title and web
 * view, wires the back button and then runs onAfterViewsAnnotation and AfterViews.
 */
package com.norvaro.ertiqaa.modules.PartnershipUnits;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import com.norvaro.ertiqaa.model.PartnershipUnits;

import java.io.Serializable;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PartnershipUnitsDetailsActivity_
    extends PartnershipUnitsDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The builder writes this key and injectExtras_ reads it. If it is changed on one side only,
     * the extra is never read.
     */
    public final static String PARTNERSHIP_UNITS_EXTRA = "partnershipUnits";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the base onCreate, so partnershipUnits and mApp are already set when
        // the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only by the notify inside setContentView, so they are still null during
        // the base onCreate.
        setContentView(R.layout.activity_partnership_units_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call notifies again, so a second setContentView rebinds every field and reruns both
        // after-views hooks.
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

    public static PartnershipUnitsDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new PartnershipUnitsDetailsActivity_.IntentBuilder_(context);
    }

    public static PartnershipUnitsDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PartnershipUnitsDetailsActivity_.IntentBuilder_(fragment);
    }

    public static PartnershipUnitsDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PartnershipUnitsDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        progress_layout = ((LinearLayout) hasViews.findViewById(R.id.progress_layout));
        title = ((TextView) hasViews.findViewById(R.id.title));
        // The web view field is bound from the detailes id, not from a webView id.
        webView = ((WebView) hasViews.findViewById(R.id.detailes));
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PartnershipUnitsDetailsActivity_.this.toolbar_back();
                }
            });
        }
        // By this point the extra has been injected and the views bound, so the hooks can use
        // both.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // If there are no extras, partnershipUnits keeps its current value. The same happens when
        // the key is absent, so after setIntent with an intent lacking the extra, the earlier
        // object stays.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PARTNERSHIP_UNITS_EXTRA)) {
                // If a Serializable of another type was stored under this key, the cast throws
                // ClassCastException.
                partnershipUnits = ((PartnershipUnits) extras_.getSerializable(PARTNERSHIP_UNITS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first, because injectExtras_ reads it back through getIntent().
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PartnershipUnitsDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PartnershipUnitsDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PartnershipUnitsDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PartnershipUnitsDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PartnershipUnitsDetailsActivity_.IntentBuilder_ partnershipUnits(PartnershipUnits partnershipUnits) {
            // Returns the same builder so calls can be chained. The value is put under the key
            // that injectExtras_ reads.
            return super.extra(PARTNERSHIP_UNITS_EXTRA, ((Serializable) partnershipUnits));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a fragment was given, the result goes back to that fragment. Otherwise an
            // Activity context receives it, and a plain context starts the screen with no result.
            // The support-fragment branch passes no options.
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
            // The starter wraps the builder's context for calls made after the launch.
            return new PostActivityStarter(context);
        }

    }

}
