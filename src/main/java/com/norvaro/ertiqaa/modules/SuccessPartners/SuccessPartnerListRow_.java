/*
 * This is the AndroidAnnotations subclass that gets built for SuccessPartnerListRow. The
 * constructors register the instance with its own notifier, and onFinishInflate fires that
 * notifier once. onViewChanged then looks up the container, image, progress bar and title views
 * the parent class uses. There is no click wiring here, because the parent handles row clicks
 * itself. The static build methods call onFinishInflate themselves for rows created in code.
 */
package com.norvaro.ertiqaa.modules.SuccessPartners;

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

public final class SuccessPartnerListRow_
    extends SuccessPartnerListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * This flag makes the view lookup run only once, even when both build() and the framework call
     * onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SuccessPartnerListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SuccessPartnerListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SuccessPartnerListRow build(Context context, AttributeSet attrs, int defStyle) {
        SuccessPartnerListRow_ instance = new SuccessPartnerListRow_(context, attrs, defStyle);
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
        // This instance's notifier is swapped in only while the listener registers, then the
        // previous notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SuccessPartnerListRow build(Context context, AttributeSet attrs) {
        SuccessPartnerListRow_ instance = new SuccessPartnerListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id. No result is checked here, so
        // bindViews relies on the row layout containing all four ids.
        sdvImage = ((FrameLayout) hasViews.findViewById(R.id.sdvImage));
        image = ((ImageView) hasViews.findViewById(R.id.image));
        progress = ((ProgressBar) hasViews.findViewById(R.id.progress));
        news_title = ((TextView) hasViews.findViewById(R.id.news_title));
    }

}
