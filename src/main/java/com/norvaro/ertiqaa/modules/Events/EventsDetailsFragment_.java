/*
 * Adds view handling to EventsDetailsFragment. It reads the Event argument, inflates
 * fragment_event_details when the parent returns no view, binds the child views once the view
 * exists, and releases them when the view is destroyed. During onCreate its own
 * OnViewChangedNotifier is made current so that init_ registers this fragment as its listener.
 * onViewCreated then fires that notifier, and onViewChanged binds the fields and runs the parent's
 * after-view hooks. The nested builder puts the Event into the arguments bundle under EVENT_ARG.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Event;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventsDetailsFragment_
    extends EventsDetailsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key that the builder writes and injectFragmentArguments_ reads back.
     */
    public final static String EVENT_ARG = "event";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public EventsDetailsFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ attaches to whichever notifier is current, so this
        // fragment's notifier is swapped in around it. The previous one is restored afterwards so
        // other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Arguments are injected before the parent's onCreate, so event is already set when that
        // method runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null instead of throwing when no view exists yet or it has been destroyed;
        // onViewChanged then leaves each field null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may build its own view; only when it returns null is the default layout
        // inflated, unattached, because the fragment manager adds it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_event_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every view reference lets the old hierarchy be collected while the fragment
        // object lives on. The next onViewChanged sets them again.
        contentView_ = null;
        event_title = null;
        to_date = null;
        from_date = null;
        event_type_txt = null;
        event_num_txt = null;
        event_location_txt = null;
        event_org_txt = null;
        event_desc_webview = null;
        card_view_link = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only after contentView_ is set, so the lookups in onViewChanged search the new
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        event_title = ((TextView) hasViews.findViewById(R.id.event_title));
        to_date = ((TextView) hasViews.findViewById(R.id.to_date));
        from_date = ((TextView) hasViews.findViewById(R.id.from_date));
        event_type_txt = ((TextView) hasViews.findViewById(R.id.event_type_txt));
        event_num_txt = ((TextView) hasViews.findViewById(R.id.event_num_txt));
        event_location_txt = ((TextView) hasViews.findViewById(R.id.event_location_txt));
        event_org_txt = ((TextView) hasViews.findViewById(R.id.event_org_txt));
        event_desc_webview = ((WebView) hasViews.findViewById(R.id.event_desc_webview));
        card_view_link = ((CardView) hasViews.findViewById(R.id.card_view_link));
        // If the layout has no card with this id, no click listener is set.
        if (card_view_link != null) {
            card_view_link.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventsDetailsFragment_.this.card_view_link();
                }

            }
            );
        }
        // Both parent hooks run only after every field above has been assigned.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        // With no arguments or no key, event keeps its current value, which is null for a fresh
        // fragment.
        if (args_!= null) {
            if (args_.containsKey(EVENT_ARG)) {
                event = ((Event) args_.getSerializable(EVENT_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EventsDetailsFragment_.FragmentBuilder_, EventsDetailsFragment>
    {


        @Override
        public EventsDetailsFragment build() {
            EventsDetailsFragment_ fragment_ = new EventsDetailsFragment_();
            // The builder's args bundle becomes the fragment's arguments, so event() must be
            // called before build().
            fragment_.setArguments(args);
            return fragment_;
        }

        public EventsDetailsFragment_.FragmentBuilder_ event(Event event) {
            args.putSerializable(EVENT_ARG, event);
            return this;
        }

    }

}
