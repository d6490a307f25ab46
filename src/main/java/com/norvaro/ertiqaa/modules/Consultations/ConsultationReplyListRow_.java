/*
 * Subclass of ConsultationReplyListRow that finds its detailes and date_text children once the
 * row's layout is inflated. Each constructor registers the instance with a private notifier.
 * onFinishInflate fires that notifier once, which calls onViewChanged to look up the two child
 * views by id. The static build methods construct an instance and call onFinishInflate
 * immediately, for code that creates rows without an inflater.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// **************************************************
// this is injected code, do never modify directly!!!
// **************************************************
public final class ConsultationReplyListRow_ extends ConsultationReplyListRow
    implements HasViews, OnViewChangedListener { 

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConsultationReplyListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ConsultationReplyListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ConsultationReplyListRow build(Context context, AttributeSet attrs, int defStyle) {
        ConsultationReplyListRow_ instance = new ConsultationReplyListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits the lookup to one run even when build calls onFinishInflate and an
        // inflater later calls it again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration, then restores the previous
        // one so views being built elsewhere keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ConsultationReplyListRow build(Context context, AttributeSet attrs) {
        ConsultationReplyListRow_ instance = new ConsultationReplyListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        detailes = ((TextView) hasViews.findViewById(R.id.detailes));
        date_text = ((TextView) hasViews.findViewById(R.id.date_text));
    }

}
