/*
 * Subclass of PhotoListRow that assigns its view fields. Each constructor registers the new
 * instance as a listener on its own notifier. The first onFinishInflate call then fires
 * onViewChanged, which looks up the card, image, progress and title views by id. The build
 * factories construct an instance and call onFinishInflate themselves before returning it.
 */
package com.norvaro.ertiqaa.modules.Photos;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoListRow_ extends PhotoListRow
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second onFinishInflate call, for example from build followed by the
     * framework, so the lookup runs once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PhotoListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PhotoListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static PhotoListRow build(Context context, AttributeSet attrs, int defStyle) {
        PhotoListRow_ instance = new PhotoListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs after the fields are set, on every call.
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's notifier is swapped in only for the registration, so the listener
        // attaches to this view's notifier and not the one that was current. The previous notifier
        // is then restored, and dropping the restore would leave other code registering on this
        // view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PhotoListRow build(Context context, AttributeSet attrs) {
        PhotoListRow_ instance = new PhotoListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is read back through findViewById on this view, so the ids must exist inside
        // the row layout.
        card_view = ((CardView) hasViews.findViewById(R.id.card_view));
        image = ((SelectableRoundedImageView) hasViews.findViewById(R.id.image));
        progress = ((ProgressBar) hasViews.findViewById(R.id.progress));
        title = ((TextView) hasViews.findViewById(R.id.title));
    }

}
