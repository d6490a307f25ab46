/*
 * Subclass of EducationNewsListRow that connects its @ViewById fields to child views through
 * AndroidAnnotations' OnViewChangedNotifier. Each constructor registers the instance with a
 * private notifier. onFinishInflate fires that notifier only the first time it runs, and
 * onViewChanged then finds the six child views by id. The build factories construct an instance
 * and call onFinishInflate directly, because a view made in code is never inflated from XML.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EducationNewsListRow_ extends EducationNewsListRow implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the view lookup runs once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EducationNewsListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EducationNewsListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static EducationNewsListRow build(Context context, AttributeSet attrs, int defStyle) {
        EducationNewsListRow_ instance = new EducationNewsListRow_(context, attrs, defStyle);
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
        // Registers with this instance's notifier alone, then puts the previous global notifier
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EducationNewsListRow build(Context context, AttributeSet attrs) {
        EducationNewsListRow_ instance = new EducationNewsListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is missing from the row layout, and bindViews would
        // then fail on that field.
        sdvImage = ((FrameLayout) hasViews.findViewById(R.id.sdvImage));
        image = ((ImageView) hasViews.findViewById(R.id.image));
        progress = ((ProgressBar) hasViews.findViewById(R.id.progress));
        news_title = ((TextView) hasViews.findViewById(R.id.news_title));
        news_brief = ((TextView) hasViews.findViewById(R.id.news_brief));
        news_date = ((TextView) hasViews.findViewById(R.id.news_date));
    }
}
