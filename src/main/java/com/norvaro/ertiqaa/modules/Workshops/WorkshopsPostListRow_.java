/*
 * Looks up the post row's child views once the row has its content, using the same per-instance
 * notifier setup as the workshop row. Construction registers the view, and the first
 * onFinishInflate fires onViewChanged. build creates a row in code and triggers that step
 * directly. No child listeners are attached here, so only the row-level click from the parent's
 * constructor applies.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkshopsPostListRow_
        extends WorkshopsPostListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the field lookups run only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public WorkshopsPostListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public WorkshopsPostListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Views made in code get no framework onFinishInflate, so build calls it directly.
     */
    public static WorkshopsPostListRow build(Context context, AttributeSet attrs, int defStyle) {
        WorkshopsPostListRow_ instance = new WorkshopsPostListRow_(context, attrs, defStyle);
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

    /**
     * Temporarily installs this instance's notifier so registration lands on it, then puts back
     * the one that was active.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static WorkshopsPostListRow build(Context context, AttributeSet attrs) {
        WorkshopsPostListRow_ instance = new WorkshopsPostListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Any id missing from the layout leaves its field null, and bindViews would then fail on that
     * field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        post_comment_count = (TextView) hasViews.findViewById(R.id.post_comment_count);
        post_attachment_count = (TextView) hasViews.findViewById(R.id.post_attachment_count);
        user_name = (TextView) hasViews.findViewById(R.id.user_name);
        detailes = (TextView) hasViews.findViewById(R.id.detailes);
        post_time = (TextView) hasViews.findViewById(R.id.post_time);
        subject = (TextView) hasViews.findViewById(R.id.subject);
    }

}
