/*
 * Binds the view fields of PollListRow to children found by id once the row's layout is in place.
 * init_ registers this instance on its own OnViewChangedNotifier; the first onFinishInflate call
 * fires that notifier, which calls onViewChanged to fill root, progress_seekbar, title and
 * percentag. The build factories construct the row and call onFinishInflate themselves, so rows
 * made in code get their fields too.
 */
package com.norvaro.ertiqaa.modules.Poll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PollListRow_
        extends PollListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the notify step to a single run, so onViewChanged looks up the views only once even if
     * onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Holds only this instance as a listener, so firing it binds this row and no other view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PollListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PollListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate right after construction; without it the view fields stay null for a
     * row created in code.
     */
    public static PollListRow build(Context context, AttributeSet attrs, int defStyle) {
        PollListRow_ instance = new PollListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it replaces and registerOnViewChangedListener adds
        // to whichever is current, so swapping in this row's notifier routes the registration
        // here; restoring the previous one keeps later registrations from landing on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PollListRow build(Context context, AttributeSet attrs) {
        PollListRow_ instance = new PollListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id missing from the layout, leaving that field null; a
        // view of another type under the same id throws ClassCastException here.
        root = (RelativeLayout) hasViews.findViewById(R.id.root);
        progress_seekbar = (SeekBar) hasViews.findViewById(R.id.progress_seekbar);
        title = (TextView) hasViews.findViewById(R.id.title);
        percentag = (TextView) hasViews.findViewById(R.id.percentag);
    }

}
