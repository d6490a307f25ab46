/*
 * Subclass that binds the child views to the fields of FilesSelectListRow and wires the delete
 * click. Each constructor registers the instance with its own OnViewChangedNotifier. The first
 * onFinishInflate fires that notifier, and onViewChanged then looks up each child by id and
 * attaches the click handler. The build factories construct an instance in code and call
 * onFinishInflate themselves, so this binding still happens.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FilesSelectListRow_
        extends FilesSelectListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the view lookup runs only once, even if it is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FilesSelectListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FilesSelectListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static FilesSelectListRow build(Context context, AttributeSet attrs, int defStyle) {
        FilesSelectListRow_ instance = new FilesSelectListRow_(context, attrs, defStyle);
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
        // Swaps in this instance's notifier only for the registration, then restores the previous
        // one. This lets views built elsewhere at the same time keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FilesSelectListRow build(Context context, AttributeSet attrs) {
        FilesSelectListRow_ instance = new FilesSelectListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image_layout = (FrameLayout) hasViews.findViewById(R.id.image_layout);
        file_layout = (LinearLayout) hasViews.findViewById(R.id.file_layout);
        file_title = (TextView) hasViews.findViewById(R.id.file_title);
        item_specialist_avatar = (SelectableRoundedImageView) hasViews.findViewById(R.id.item_specialist_avatar);
        progres_view = (ProgressBar) hasViews.findViewById(R.id.progres_view);
        image_delete_icon = (ImageView) hasViews.findViewById(R.id.image_delete_icon);
        // A field stays null when the inflated layout lacks its id. The click listener is attached
        // only if the delete icon exists, and it forwards to image_layout().
        if (image_delete_icon != null) {
            image_delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    image_layout();
                }
            });
        }
    }

}
