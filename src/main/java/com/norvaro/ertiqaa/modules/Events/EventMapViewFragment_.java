/*
 * Sets up the event map fragment. builder() stores a location string and an Event as arguments,
 * and onCreate copies them into the GoogleLocation and event fields before the base onCreate.
 * onCreateView falls back to fragment_event_mapview when the base class returns no view.
 * onViewCreated fires the notifier, whose onViewChanged binds no views and only runs the
 * after-views hooks.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Event;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of EventMapViewFragment that reads the "GoogleLocation" and "event" arguments and runs
 * AfterViews once the view exists. Create it through builder() so the arguments are set.
 */
public final class EventMapViewFragment_
    extends EventMapViewFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys written by the FragmentBuilder_ setters and read by injectFragmentArguments_.
     */
    public final static String GOOGLE_LOCATION_ARG = "GoogleLocation";
    public final static String EVENT_ARG = "event";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null outside the view's lifetime, which findViewById
     * relies on.
     */
    private View contentView_;

    /**
     * No-argument constructor the framework uses when re-creating the fragment.
     */
    public EventMapViewFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current during registration in init_, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Yields null views when no view exists, instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a null view from the base class triggers inflation of the default layout, and that
        // layout is not attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_event_mapview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root reference is released, since this class holds no other bound views.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EventMapViewFragment_.FragmentBuilder_ builder() {
        return new EventMapViewFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // With nothing to bind, this runs onAfterViewsAnnotation then AfterViews once for every
        // view creation, including after the view is rebuilt from the back stack.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey(GOOGLE_LOCATION_ARG)) {
                // The location is read as a plain string and the event through getSerializable. An
                // absent key leaves its field unchanged.
                GoogleLocation = args_.getString(GOOGLE_LOCATION_ARG);
            }
            if (args_.containsKey(EVENT_ARG)) {
                event = ((Event) args_.getSerializable(EVENT_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EventMapViewFragment_.FragmentBuilder_, EventMapViewFragment>
    {


        @Override
        public EventMapViewFragment build() {
            // Builds the concrete subclass, returns it as EventMapViewFragment, and gives it the
            // collected arguments.
            EventMapViewFragment_ fragment_ = new EventMapViewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Passing null still stores the key, so the GoogleLocation field is set to null rather
         * than left untouched.
         */
        public EventMapViewFragment_.FragmentBuilder_ GoogleLocation(String GoogleLocation) {
            args.putString(GOOGLE_LOCATION_ARG, GoogleLocation);
            return this;
        }

        public EventMapViewFragment_.FragmentBuilder_ event(Event event) {
            args.putSerializable(EVENT_ARG, event);
            return this;
        }

    }

}
