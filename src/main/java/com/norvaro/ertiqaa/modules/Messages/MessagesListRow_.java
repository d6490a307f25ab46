package com.norvaro.ertiqaa.modules.Messages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The Class MessagesListRow_.
 */
public final class MessagesListRow_ extends MessagesListRow implements HasViews, OnViewChangedListener {

    /**
     * The already inflated_.
     */
    private boolean alreadyInflated_ = false;

    /**
     * The on view changed notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Instantiates a new messages list row_.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MessagesListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Instantiates a new messages list row_.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public MessagesListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Builds the row.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     * @return the messages list row
     */
    public static MessagesListRow build(Context context, AttributeSet attrs, int defStyle) {
        MessagesListRow_ instance = new MessagesListRow_(context, attrs, defStyle);
        // Built in code rather than inflated from XML, so onFinishInflate is called by hand to
        // trigger view binding.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag binds views only once, even if both build and the framework call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This runs onViewChanged, which fills the @ViewById fields from the row's children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this row for view binding.
     */
    private void init_() {
        // Swaps in this row's notifier so the registration below lands on it. The previous
        // notifier is then restored, so an enclosing component's registrations are not disturbed.
        // The order of these three calls matters.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Builds the row.
     *
     * @param context the context
     * @param attrs   the attrs
     * @return the messages list row
     */
    public static MessagesListRow build(Context context, AttributeSet attrs) {
        MessagesListRow_ instance = new MessagesListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after the children exist. A field stays null if the layout lacks that id.
        image = (SelectableRoundedImageView) hasViews.findViewById(R.id.image);
        progress = (ProgressBar) hasViews.findViewById(R.id.progress);
        read_icon = (ImageView) hasViews.findViewById(R.id.read_icon);
        name = (TextView) hasViews.findViewById(R.id.name);
        stage = (TextView) hasViews.findViewById(R.id.stage);
        brief = (TextView) hasViews.findViewById(R.id.brief);
        news_date = (TextView) hasViews.findViewById(R.id.news_date);

    }

}
