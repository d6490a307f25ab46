/*
 * Sets up the events screen. init_ registers this activity with its own notifier and sets mApp
 * before the base onCreate. Setting activity_events then fires the notifier, so onViewChanged
 * binds the events recycler, progress layout, empty view, title and status bar. It also makes the
 * progress layout and back button clickable, then runs the after-views hooks. The static intent()
 * factories return an IntentBuilder_ whose startForResult launches from the fragment or activity
 * that created it.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and click handlers of EventsActivity. Intents must target this
 * class, since the bindings and AfterViews run only here.
 */
public final class EventsActivity_
    extends EventsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier fired by every setContentView overload. It reaches only the listeners registered
     * while it was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ goes to it, and restores the
        // previous one after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes after the notifier is restored, because the setContentView overloads fire the
        // instance field directly and do not use the current notifier.
        setContentView(R.layout.activity_events);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp is set before super.onCreate so base-class code in onCreate can already use it.
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after the layout is set means onViewChanged finds the inflated views. Calling
        // setContentView again repeats the binding and AfterViews.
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

    public static EventsActivity_.IntentBuilder_ intent(Context context) {
        return new EventsActivity_.IntentBuilder_(context);
    }

    public static EventsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EventsActivity_.IntentBuilder_(fragment);
    }

    public static EventsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EventsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and a view of another type makes
        // the cast throw.
        recyclerview_events = ((RecyclerView) hasViews.findViewById(R.id.recyclerview_events));
        progress_layout = ((LinearLayout) hasViews.findViewById(R.id.progress_layout));
        empty_view = ((TextView) hasViews.findViewById(R.id.empty_view));
        toolbar_title = ((TextView) hasViews.findViewById(R.id.toolbar_title));
        status_bar = ((View) hasViews.findViewById(R.id.status_bar));
        View view_toolbar_back = hasViews.findViewById(R.id.toolbar_back);
        // progress_layout is both a bound field and a click target, and its click calls the
        // progress_layout() method. It is skipped when the layout lacks the view.
        if (progress_layout!= null) {
            progress_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventsActivity_.this.progress_layout();
                }
            });
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventsActivity_.this.toolbar_back();
                }
            });
        }
        // The base class's after-views hook runs before this class's AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EventsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // A builder made from a plain Context has no fragment, so startForResult launches from
            // the context itself.
            super(context, EventsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment has to be attached when
            // intent(fragment) is called.
            super(fragment.getActivity(), EventsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EventsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first and is not given lastOptions. Next come the
            // platform fragment, then an Activity context.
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
                        // Reached only for a non-Activity context: the activity is started with no
                        // request code, so no result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Lets the caller chain follow-up calls after the start request.
            return new PostActivityStarter(context);
        }

    }

}
