/*
 * Binds the workshop row's child views once the row has its content, and wires the status label's
 * tap to the registration method. Construction registers this view with its own notifier.
 * onFinishInflate then fires that notifier exactly once, which calls onViewChanged to look up
 * every annotated field. The static build methods create a row in code and call onFinishInflate
 * themselves so the same binding runs.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkshopsListRow_
        extends WorkshopsListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the lookups run only once. This holds even if both build and the
     * framework call it.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier. It holds this view as its only registered listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public WorkshopsListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public WorkshopsListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate from the framework, so build calls it
     * directly.
     */
    public static WorkshopsListRow build(Context context, AttributeSet attrs, int defStyle) {
        WorkshopsListRow_ instance = new WorkshopsListRow_(context, attrs, defStyle);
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
        // Swaps in this instance's notifier so the static register call attaches this view to it.
        // The previous notifier is then restored so other views being set up are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static WorkshopsListRow build(Context context, AttributeSet attrs) {
        WorkshopsListRow_ instance = new WorkshopsListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Each lookup may return null if the layout lacks that id. The label listener is only attached
     * when the view exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        status_type = (TextView) hasViews.findViewById(R.id.status_type);
        type = (TextView) hasViews.findViewById(R.id.type);
        trainer_name = (TextView) hasViews.findViewById(R.id.trainer_name);
        title = (TextView) hasViews.findViewById(R.id.title);
        from_date = (AutofitTextView) hasViews.findViewById(R.id.from_date);
        to_date = (AutofitTextView) hasViews.findViewById(R.id.to_date);
        {
            View view = hasViews.findViewById(R.id.status_type);
            if (view != null) {
                // The label gets its own listener, so a tap on it is handled by the label and does
                // not open the details screen through the row's listener.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        WorkshopsListRow_.this.status_type();
                    }

                });
            }
        }

    }

}
