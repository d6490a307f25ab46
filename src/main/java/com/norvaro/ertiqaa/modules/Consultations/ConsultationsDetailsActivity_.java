/*
 * Extends ConsultationsDetailsActivity to bind the consultation detail screen and to carry the
 * Consultations object it shows. init_ runs before super.onCreate; it registers this activity with
 * its own notifier, sets mApp and reads the consultations extra. The later setContentView fires
 * onViewChanged, which binds the title, date, type, WebView body and reply footer and wires the
 * back and reply buttons. The after-views hooks run last. setIntent reads the extra again, and
 * IntentBuilder_.consultations stores it under the key injectExtras_ reads.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import com.norvaro.ertiqaa.model.Consultations;

import java.io.Serializable;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and click handlers for ConsultationsDetailsActivity. Intents must
 * target ConsultationsDetailsActivity_, since the bindings and AfterViews run only here.
 */
public final class ConsultationsDetailsActivity_
    extends ConsultationsDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity. It is current only between the two replaceNotifier calls in
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Same key for the builder's writer and injectExtras_. The two sides must agree, or
     * consultations stays null.
     */
    public final static String CONSULTATIONS_EXTRA = "consultations";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, since registration attaches to the current notifier.
        // The old notifier is restored once super.onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView notifies onViewChanged, which binds the fields and then calls AfterViews.
        setContentView(R.layout.activity_consultations_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = MainApplication_.getInstance();
        // Extras are read before super.onCreate, so consultations is set when the base onCreate
        // and AfterViews run.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the base call, so onViewChanged always sees the attached
        // layout and rebinds on each call.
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

    public static ConsultationsDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new ConsultationsDetailsActivity_.IntentBuilder_(context);
    }

    public static ConsultationsDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ConsultationsDetailsActivity_.IntentBuilder_(fragment);
    }

    public static ConsultationsDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ConsultationsDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        title = ((TextView) hasViews.findViewById(R.id.title));
        // detailes is a WebView here, not a TextView. The casts assume each id has the matching
        // type in the layout, and a missing id leaves the field null.
        detailes = ((WebView) hasViews.findViewById(R.id.detailes));
        date_text = ((TextView) hasViews.findViewById(R.id.date_text));
        type = ((TextView) hasViews.findViewById(R.id.type));
        // Binds the reply footer container and its count label.
        ll_footer_replys = ((RelativeLayout) hasViews.findViewById(R.id.ll_footer_replys));
        tv_reply_count = ((TextView) hasViews.findViewById(R.id.tv_reply_count));
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        View view_btn_reply = hasViews.findViewById(R.id.btn_reply);
        // Click targets are optional: an id missing from the layout simply gets no listener.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsultationsDetailsActivity_.this.toolbar_back();
                }
            });
        }
        // The reply button forwards to btn_reply in the base class.
        if (view_btn_reply!= null) {
            view_btn_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConsultationsDetailsActivity_.this.btn_reply();
                }
            });
        }
        // The base class's after-views hook runs before this class's AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    /**
     * Reads the extras of the intent. A missing extra keeps the field's default (null).
     */
    private void injectExtras_() {
        // No extras, or no key, leaves consultations unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CONSULTATIONS_EXTRA)) {
                // A value of another type under this key makes the cast throw ClassCastException.
                this.consultations = ((Consultations) extras_.getSerializable(CONSULTATIONS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the field is refreshed, not the bound views. A new intent lacking the key keeps the
        // previous value.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds intents for ConsultationsDetailsActivity_. When created from a fragment it keeps that
     * fragment, so a result is delivered back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConsultationsDetailsActivity_.IntentBuilder_>
    {

        /**
         * At most one is set, by the constructor used. Both are null for intent(Context).
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConsultationsDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConsultationsDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConsultationsDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then framework fragment, then Activity context. For
            // intent(supportFragment).startForResult(4), that fragment's onActivityResult receives
            // code 4, and no options bundle is passed on this path.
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
                        // A plain Context cannot get a result back, so requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the launching context.
            return new PostActivityStarter(context);
        }

        /**
         * The consultation to show, passed as a Serializable extra under its field name.
         */
        public ConsultationsDetailsActivity_.IntentBuilder_ consultations(Consultations consultations) {
            // Consultations must implement Serializable, or this cast throws ClassCastException.
            // The builder is returned for chaining.
            return super.extra(CONSULTATIONS_EXTRA, ((Serializable) consultations));
        }

    }

}
