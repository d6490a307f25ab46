/*
 * Sets up the event image grid fragment. builder() stores an Event argument, and onCreate copies
 * it into the event field before the base onCreate. onCreateView inflates
 * fragment_event_image_grid unless the base class supplies a view. onViewCreated fires the
 * notifier, so onViewChanged binds the empty view, recycler and progress layout, then runs the
 * after-views hooks. onDestroyView releases the root and those three fields.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Event;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of EventsImageFragment that binds its views and reads the "event" argument. Create it
 * through builder() so that argument is set.
 */
public final class EventsImageFragment_
    extends EventsImageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument key shared by FragmentBuilder_.event and injectFragmentArguments_.
     */
    public final static String EVENT_ARG = "event";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null outside the view's lifetime, so findViewById then
     * returns null.
     */
    private View contentView_;

    /**
     * No-argument constructor the framework needs to re-create the fragment.
     */
    public EventsImageFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ registers the listener, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes priority; the default grid layout is inflated,
        // unattached, only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_event_image_grid, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The references are cleared after the base teardown, so the base onDestroyView still sees
        // them.
        contentView_ = null;
        empty_view = null;
        recycler = null;
        progress_layout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The argument is read before super.onCreate, so event is set before the base creation
        // code runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EventsImageFragment_.FragmentBuilder_ builder() {
        return new EventsImageFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields for ids missing from the layout stay null. These are re-bound each time a new
        // view is created.
        empty_view = ((TextView) hasViews.findViewById(R.id.empty_view));
        recycler = ((RecyclerView) hasViews.findViewById(R.id.recycler));
        progress_layout = ((LinearLayout) hasViews.findViewById(R.id.progress_layout));
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            // An absent key leaves event unchanged, and a value of another type under it makes the
            // cast throw.
            if (args_.containsKey(EVENT_ARG)) {
                event = ((Event) args_.getSerializable(EVENT_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EventsImageFragment_.FragmentBuilder_, EventsImageFragment>
    {


        @Override
        public EventsImageFragment build() {
            // Builds the concrete subclass, returns it as EventsImageFragment, and hands it the
            // arguments collected by event().
            EventsImageFragment_ fragment_ = new EventsImageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Writes into the shared args bundle and returns this for chaining. A second call replaces
         * the first value.
         */
        public EventsImageFragment_.FragmentBuilder_ event(Event event) {
            args.putSerializable(EVENT_ARG, event);
            return this;
        }

    }

}
