/*
 * Builds the activity that shows a single workshop post, on top of WorkshopsPostDetailsActivity.
 * onCreate installs this instance's notifier, and init_ registers the activity, sets mApp and
 * reads the post from the launching intent, all before super.onCreate; the layout is set last.
 * Each setContentView variant fires the notifier, and onViewChanged binds the fields, wires the
 * toolbar back button and runs onAfterViewsAnnotation then AfterViews. IntentBuilder_ puts the
 * post under "workshopsPosts" and starts the activity from a support fragment, a platform fragment
 * or a context.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import com.norvaro.ertiqaa.model.WorkshopsPosts;

import java.io.Serializable;

import ralvolix.tagsedittext.TagsEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkshopsPostDetailsActivity_
    extends WorkshopsPostDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String WORKSHOPS_POSTS_EXTRA = "workshopsPosts";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to this activity's
        // notifier; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the old notifier is restored, but the override below notifies through
        // the instance field where the listener was registered, so the views are still bound here.
        setContentView(R.layout.activity_workshops_post_detailes);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change rebinds all fields and runs AfterViews again.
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

    public static WorkshopsPostDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new WorkshopsPostDetailsActivity_.IntentBuilder_(context);
    }

    public static WorkshopsPostDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WorkshopsPostDetailsActivity_.IntentBuilder_(fragment);
    }

    public static WorkshopsPostDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WorkshopsPostDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        subject = ((TextView) hasViews.findViewById(R.id.subject));
        user_name = ((TextView) hasViews.findViewById(R.id.user_name));
        post_time = ((TextView) hasViews.findViewById(R.id.post_time));
        detailes = ((WebView) hasViews.findViewById(R.id.detailes));
        post_attachment_count = ((TextView) hasViews.findViewById(R.id.post_attachment_count));
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        edt_files = ((TagsEditText) hasViews.findViewById(R.id.edt_files));
        // The back view gets no field, only a click handler that calls toolbar_back.
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WorkshopsPostDetailsActivity_.this.toolbar_back();
                }
            });
        }
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // With no extras or no "workshopsPosts" key, workshopsPosts keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(WORKSHOPS_POSTS_EXTRA)) {
                this.workshopsPosts = ((WorkshopsPosts) extras_.getSerializable(WORKSHOPS_POSTS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A newer intent that carries the extra replaces the post; one without it leaves the old
        // post in place.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WorkshopsPostDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WorkshopsPostDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's activity, so the fragment should be attached
            // when the builder is made.
            super(fragment.getActivity(), WorkshopsPostDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WorkshopsPostDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, platform fragment, Activity, then any other
            // context; with a fragment the result goes to that fragment's onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so a plain
                        // start is used and requestCode has no effect.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so further calls can be chained after the start.
            return new PostActivityStarter(context);
        }

        public WorkshopsPostDetailsActivity_.IntentBuilder_ workshopsPosts(WorkshopsPosts workshopsPosts) {
            // The cast selects the Serializable overload of extra, so the post travels serialized.
            return super.extra(WORKSHOPS_POSTS_EXTRA, ((Serializable) workshopsPosts));
        }

    }

}
