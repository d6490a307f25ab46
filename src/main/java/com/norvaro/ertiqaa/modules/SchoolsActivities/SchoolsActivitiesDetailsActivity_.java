/*
 * Extends SchoolsActivitiesDetailsActivity to read the selected SchoolsActivities item from the
 * launch intent, bind its pager, tabs and toolbar views, and offer builders that launch it with
 * that item attached. During onCreate, init_ registers the activity with its own notifier, sets
 * mApp and reads the extra, all before super.onCreate, so the parent sees schoolsActivities
 * already filled in. Setting activity_schools_activities_details then fires onViewChanged, which
 * binds the views, attaches the back handler and runs the after-views hooks.
 * IntentBuilder_.schoolsActivities writes the item under SCHOOLS_ACTIVITIES_EXTRA, the same key
 * injectExtras_ reads, so the two must stay the same.
 */
package com.norvaro.ertiqaa.modules.SchoolsActivities;

import java.io.Serializable;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;
import com.norvaro.ertiqaa.model.SchoolsActivities;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SchoolsActivitiesDetailsActivity_
    extends SchoolsActivitiesDetailsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Shared key between the builder that writes the extra and injectExtras_ that reads it.
     * Renaming it on one side only would leave schoolsActivities unset.
     */
    public final static String SCHOOLS_ACTIVITIES_EXTRA = "schoolsActivities";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ attaches to whichever notifier is current, so this swap
        // must come first. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is called after super.onCreate, so the views are bound only after the parent's
        // onCreate has run with the injected extra.
        setContentView(R.layout.activity_schools_activities_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = MainApplication_.getInstance();
        // Reading extras here, before super.onCreate, means the parent's onCreate and both
        // after-views hooks already see schoolsActivities.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload rebinds the views, so they always point at the most recently set layout.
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

    /**
     * Static entry points; the argument type decides which launcher startForResult uses later.
     */
    public static SchoolsActivitiesDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new SchoolsActivitiesDetailsActivity_.IntentBuilder_(context);
    }

    public static SchoolsActivitiesDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SchoolsActivitiesDetailsActivity_.IntentBuilder_(fragment);
    }

    public static SchoolsActivitiesDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SchoolsActivitiesDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; only toolbar_back is checked
        // before it is used.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tabs));
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SchoolsActivitiesDetailsActivity_.this.toolbar_back();
                }

            }
            );
        }
        // Runs after every view field is assigned, so both hooks can use the views and the
        // injected schoolsActivities.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // A launch with no extras, or without this key, leaves schoolsActivities at its current
        // value instead of setting it to null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCHOOLS_ACTIVITIES_EXTRA)) {
                // The cast assumes the stored value is a SchoolsActivities; a different
                // Serializable under this key would throw ClassCastException.
                this.schoolsActivities = ((SchoolsActivities) extras_.getSerializable(SCHOOLS_ACTIVITIES_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Calling super first means injectExtras_ reads the replacement intent. A new intent that
        // lacks the key keeps the previously read item.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SchoolsActivitiesDetailsActivity_.IntentBuilder_>
    {

        /**
         * Only the constructor that was used sets one of these; both stay null for the Context
         * constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SchoolsActivitiesDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SchoolsActivitiesDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SchoolsActivitiesDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launcher choice in order: support fragment, then platform fragment, then an Activity
            // context with a request code. A non-Activity context falls through to startActivity,
            // where requestCode is ignored and no result is delivered.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Casts the item to Serializable and stores it under SCHOOLS_ACTIVITIES_EXTRA. For
         * example, intent(ctx).schoolsActivities(item) puts item in the extras, and injectExtras_
         * reads it back in the new activity. The chained return allows further builder calls.
         */
        public SchoolsActivitiesDetailsActivity_.IntentBuilder_ schoolsActivities(SchoolsActivities schoolsActivities) {
            return super.extra(SCHOOLS_ACTIVITIES_EXTRA, ((Serializable) schoolsActivities));
        }

    }

}
