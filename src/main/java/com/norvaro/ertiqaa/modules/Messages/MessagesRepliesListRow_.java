/*
 * Subclass of the replies row that wires its child views into the parent's fields. Each
 * constructor registers the instance with the instance's own notifier. onFinishInflate fires that
 * notifier once, which calls onViewChanged to look up name, msg, image, progress and date by id.
 * The static build methods construct the row and call onFinishInflate themselves, so the fields
 * are set before bindViews runs.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessagesRepliesListRow_ extends MessagesRepliesListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the view lookup runs only once, even when both build and the
     * layout inflater call it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public MessagesRepliesListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MessagesRepliesListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static MessagesRepliesListRow build(Context context, AttributeSet attrs, int defStyle) {
        MessagesRepliesListRow_ instance = new MessagesRepliesListRow_(context, attrs, defStyle);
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
        // Makes this row's notifier the static current one so the registration below lands on it,
        // then restores the previous notifier so the enclosing one keeps working.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MessagesRepliesListRow build(Context context, AttributeSet attrs) {
        MessagesRepliesListRow_ instance = new MessagesRepliesListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * findViewById returns null for an id not found in this view or its children, and that field
     * is then left null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {

        name = (TextView) hasViews.findViewById(R.id.name);
        msg = (TextView) hasViews.findViewById(R.id.msg);
        image = (SelectableRoundedImageView) hasViews.findViewById(R.id.image);
        progress = (ProgressBar) hasViews.findViewById(R.id.progress);
        date = (TextView) hasViews.findViewById(R.id.date);

    }

}
