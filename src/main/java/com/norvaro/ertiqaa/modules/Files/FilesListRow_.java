/*
 * Subclass of FilesListRow that connects its @ViewById fields to child views through
 * AndroidAnnotations' OnViewChangedNotifier. Each constructor registers the instance with its own
 * notifier. onFinishInflate fires that notifier once, and onViewChanged then looks up the four
 * child views by id. The build factories create an instance and call onFinishInflate themselves.
 */
package com.norvaro.ertiqaa.modules.Files;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilesListRow_ extends FilesListRow implements HasViews, OnViewChangedListener {

    /**
     * Guards against looking up the views twice when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FilesListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FilesListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static FilesListRow build(Context context, AttributeSet attrs, int defStyle) {
        FilesListRow_ instance = new FilesListRow_(context, attrs, defStyle);
        // A view built in code is not inflated from XML, so the lookup is triggered here by hand.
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
        // Swaps in this instance's notifier just long enough to register, then restores the
        // previous one so other views being set up are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FilesListRow build(Context context, AttributeSet attrs) {
        FilesListRow_ instance = new FilesListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the layout, and bindViews would then
        // fail on that field.
        file_title = ((TextView) hasViews.findViewById(R.id.file_title));
        file_count = ((TextView) hasViews.findViewById(R.id.file_count));
        image = ((ImageView) hasViews.findViewById(R.id.image));
        icon = ((ImageView) hasViews.findViewById(R.id.icon));
    }
}
