/*
 * Binds a partnership-unit list row's title and des text views once its content is inflated. The
 * build() factories construct the row and trigger that binding at once. Each constructor registers
 * the row with its own notifier, and the first onFinishInflate call notifies that notifier, which
 * runs onViewChanged.
 */
package com.norvaro.ertiqaa.modules.PartnershipUnits;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PartnershipUnitsListRow_
    extends PartnershipUnitsListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate. A later call, for example inflation after build(), skips
     * rebinding but still runs the superclass method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PartnershipUnitsListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PartnershipUnitsListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static PartnershipUnitsListRow build(Context context, AttributeSet attrs, int defStyle) {
        PartnershipUnitsListRow_ instance = new PartnershipUnitsListRow_(context, attrs, defStyle);
        // Called by hand because a row built in code is never inflated; without it, title and des
        // would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass runs after binding, so it already sees the bound fields.
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this row's notifier is put in for
        // the call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PartnershipUnitsListRow build(Context context, AttributeSet attrs) {
        PartnershipUnitsListRow_ instance = new PartnershipUnitsListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.title));
        des = ((TextView) hasViews.findViewById(R.id.des));
    }

}
