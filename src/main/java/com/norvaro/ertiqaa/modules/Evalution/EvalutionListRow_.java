/*
 * Subclass that fills the row's annotated view fields by looking up their ids after inflation.
 * Each constructor registers the instance with its own OnViewChangedNotifier, and the first
 * onFinishInflate triggers that notifier, which calls onViewChanged to assign question_title,
 * edt_option and icon. The static build methods construct a row and call onFinishInflate
 * themselves, so the fields are ready when build returns.
 */
package com.norvaro.ertiqaa.modules.Evalution;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import ralvolix.tagsedittext.TagsEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvalutionListRow_ extends EvalutionListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the field binding happen only once, even if onFinishInflate runs again after build has
     * already called it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EvalutionListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EvalutionListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static EvalutionListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        EvalutionListRow_ instance = new EvalutionListRow_(context, attrs, defStyleAttr);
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
        // The notifier slot being swapped is shared, so this instance's notifier is put in place
        // only long enough to register the listener. The previous notifier is then restored so
        // registrations from other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EvalutionListRow build(Context context, AttributeSet attrs) {
        EvalutionListRow_ instance = new EvalutionListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, which would leave the
        // matching field null.
        question_title = (TextView) hasViews.findViewById(R.id.question_title);
        edt_option = (TagsEditText) hasViews.findViewById(R.id.edt_option);
        icon = (ImageView) hasViews.findViewById(R.id.icon);
    }

}
