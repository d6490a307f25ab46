/*
 * Adds view binding to EventsImageListRow. Each constructor registers the row as a listener on its
 * own notifier. The first onFinishInflate fires that notifier, so onViewChanged fills the four
 * view fields once, before the parent's onFinishInflate runs. The static build methods construct a
 * row and call onFinishInflate themselves, so the row can be created in code as well as inflated
 * from XML.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventsImageListRow_
    extends EventsImageListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the fields from being bound twice when onFinishInflate runs more than once, for
     * example once from build and again from the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EventsImageListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EventsImageListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static EventsImageListRow build(Context context, AttributeSet attrs, int defStyle) {
        EventsImageListRow_ instance = new EventsImageListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Runs before super.onFinishInflate, so the fields are set by the time the parent sees
            // the finished view.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier, so this row's notifier is made current
        // briefly and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EventsImageListRow build(Context context, AttributeSet attrs) {
        EventsImageListRow_ instance = new EventsImageListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this row's own children; an id missing from the layout leaves its
        // field null.
        sdvImage = ((FrameLayout) hasViews.findViewById(R.id.sdvImage));
        image = ((ImageView) hasViews.findViewById(R.id.image));
        progress = ((ProgressBar) hasViews.findViewById(R.id.progress));
        row_news_layout = ((RelativeLayout) hasViews.findViewById(R.id.row_news_layout));
    }

}
