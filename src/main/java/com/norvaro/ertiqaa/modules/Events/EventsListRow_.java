/*
 * Adds view binding to EventsListRow. Each constructor registers the row as a listener on its own
 * notifier. The first onFinishInflate fires that notifier, so onViewChanged fills the three
 * TextView fields before the parent's onFinishInflate runs. The build methods construct a row and
 * finish inflation by hand, so rows created in code get their fields bound too.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventsListRow_
    extends EventsListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls do not look up the views again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EventsListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EventsListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static EventsListRow build(Context context, AttributeSet attrs, int defStyle) {
        EventsListRow_ instance = new EventsListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fired before super.onFinishInflate, so the fields exist when the parent completes
            // inflation.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only so the static register call attaches this row to it; the
        // previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The row comes back with onFinishInflate already run and its fields bound.
     */
    public static EventsListRow build(Context context, AttributeSet attrs) {
        EventsListRow_ instance = new EventsListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups search only this row's children; an id absent from the layout leaves that field
        // null.
        event_title = ((TextView) hasViews.findViewById(R.id.event_title));
        to_date = ((TextView) hasViews.findViewById(R.id.to_date));
        from_date = ((TextView) hasViews.findViewById(R.id.from_date));
    }

}
