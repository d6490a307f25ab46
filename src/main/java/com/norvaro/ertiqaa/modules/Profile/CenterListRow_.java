/*
 * Binds CenterListRow's three TextView fields to children found by id once the row's layout is in
 * place. Both constructors register this row on its own notifier in init_, and the first
 * onFinishInflate call fires that notifier so onViewChanged assigns centerid, centername and
 * educationmanagmentname. The build factories construct and then call onFinishInflate themselves,
 * so rows made in code are bound too.
 */
package com.norvaro.ertiqaa.modules.Profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CenterListRow_
        extends CenterListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures onViewChanged runs once, however many times onFinishInflate is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CenterListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CenterListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Without the onFinishInflate call a row built in code would reach bindViews with null
     * TextViews.
     */
    public static CenterListRow build(Context context, AttributeSet attrs, int defStyle) {
        CenterListRow_ instance = new CenterListRow_(context, attrs, defStyle);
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
        // Temporarily makes this row's notifier the current static one so the registration goes to
        // it, then puts the previous notifier back so other views registering later are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CenterListRow build(Context context, AttributeSet attrs) {
        CenterListRow_ instance = new CenterListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null, which bindViews would then
        // dereference for a non-null Center.
        centerid = (TextView) hasViews.findViewById(R.id.centerid);
        centername = (TextView) hasViews.findViewById(R.id.centername);
        educationmanagmentname = (TextView) hasViews.findViewById(R.id.educationmanagmentname);
    }

}
