/*
 * Finds the row's child views by id and assigns them to the fields that ConsultationsListRow
 * declares. Each constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate fires that notifier a single time, which calls onViewChanged to do the lookups.
 * The build factories construct an instance and call onFinishInflate directly, so views created in
 * code get the same binding as inflated ones.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsultationsListRow_ extends ConsultationsListRow implements HasViews, OnViewChangedListener {

    /**
     * This flag keeps the lookup from running twice if onFinishInflate is called again, for
     * example by build and then by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public ConsultationsListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ConsultationsListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ConsultationsListRow build(Context context, AttributeSet attrs, int defStyle) {
        ConsultationsListRow_ instance = new ConsultationsListRow_(context, attrs, defStyle);
        // Calling onFinishInflate directly triggers the view lookup for an instance that was not
        // inflated from a layout.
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
        // This instance's notifier is made current so that the static register call attaches this
        // listener to it. The previous notifier is then restored so other views under construction
        // are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ConsultationsListRow build(Context context, AttributeSet attrs) {
        ConsultationsListRow_ instance = new ConsultationsListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * findViewById returns null for an id missing from the children, and bindViews would then
     * throw on that field's setText.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        status_type = (TextView) hasViews.findViewById(R.id.status_type);
        title = (TextView) hasViews.findViewById(R.id.title);
        detailes = (TextView) hasViews.findViewById(R.id.detailes);
        date_text = (TextView) hasViews.findViewById(R.id.date_text);
        user_name = (TextView) hasViews.findViewById(R.id.user_name);
    }

}
