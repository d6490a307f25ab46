/*
 * Subclass of MenuListRow that connects its image and title fields to the child views once the
 * layout has finished inflating. Each constructor registers the row with its own
 * OnViewChangedNotifier, and the first onFinishInflate call fires that notifier, which runs
 * onViewChanged to look the views up by id. The static build methods construct a row in code and
 * call onFinishInflate themselves, so the fields are set even without XML inflation.
 */
package com.norvaro.ertiqaa.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuListRow_
    extends MenuListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the lookup run only on the first onFinishInflate, even if the method is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MenuListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static MenuListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        MenuListRow_ instance = new MenuListRow_(context, attrs, defStyleAttr);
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
        // Briefly makes this row's notifier the current one so the registration below lands on it,
        // then restores the previous notifier so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MenuListRow build(Context context, AttributeSet attrs) {
        MenuListRow_ instance = new MenuListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (ImageView) hasViews.findViewById(R.id.image);
        // findViewById returns null when the layout has no view with this id, leaving the field
        // null for bindViews.
        title = (TextView) hasViews.findViewById(R.id.title);
    }

}
