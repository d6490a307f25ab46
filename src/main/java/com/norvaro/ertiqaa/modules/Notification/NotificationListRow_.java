/*
 * Binds a notification row's title and time views once its layout is in place. Each constructor
 * registers the row as a listener on the row's own notifier. The first onFinishInflate, whether
 * from a layout inflater or from build(), fires that notifier, which calls onViewChanged to look
 * the views up.
 */
package com.norvaro.ertiqaa.modules.Notification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Row view whose child views are bound once inflation finishes; build() returns it typed as the
 * NotificationListRow base.
 */
public final class NotificationListRow_
    extends NotificationListRow
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate, so the views are looked up only once even if
     * onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    public NotificationListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NotificationListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * For rows made in code, no inflater calls onFinishInflate, so build calls it and the views
     * are bound before the row is returned.
     */
    public static NotificationListRow build(Context context, AttributeSet attrs, int defStyle) {
        NotificationListRow_ instance = new NotificationListRow_(context, attrs, defStyle);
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
        // Swaps in this row's notifier so the registration lands on it, then puts the previous one
        // back so views being built around it keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NotificationListRow build(Context context, AttributeSet attrs) {
        NotificationListRow_ instance = new NotificationListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null when the layout has no such id, and the field is then left null.
        title = ((TextView) hasViews.findViewById(R.id.title));
        post_time = ((TextView) hasViews.findViewById(R.id.post_time));
    }

}
