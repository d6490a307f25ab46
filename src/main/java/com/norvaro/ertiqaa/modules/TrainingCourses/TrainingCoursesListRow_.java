/*
 * Subclass of TrainingCoursesListRow that fills its view fields and the badge click handler once
 * the row's children exist. The constructors register the row with its own notifier.
 * onFinishInflate fires that notifier, and onViewChanged then looks up each child view by id. The
 * build factories call onFinishInflate directly for rows created in code. alreadyInflated_ keeps
 * the binding from running more than once.
 */
package com.norvaro.ertiqaa.modules.TrainingCourses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainingCoursesListRow_
    extends TrainingCoursesListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip view binding but still reach the
     * superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrainingCoursesListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TrainingCoursesListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A row constructed in code is never inflated, so the factory calls onFinishInflate itself to
     * bind the child views.
     */
    public static TrainingCoursesListRow build(Context context, AttributeSet attrs, int defStyle) {
        TrainingCoursesListRow_ instance = new TrainingCoursesListRow_(context, attrs, defStyle);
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
        // The row registers on its own notifier, and the previous one is restored at once so other
        // components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TrainingCoursesListRow build(Context context, AttributeSet attrs) {
        TrainingCoursesListRow_ instance = new TrainingCoursesListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups search this row's own children. A missing id leaves the field null, and a
        // different widget type throws ClassCastException.
        status_type = ((TextView) hasViews.findViewById(R.id.status_type));
        type = ((TextView) hasViews.findViewById(R.id.type));
        trainer_name = ((TextView) hasViews.findViewById(R.id.trainer_name));
        title = ((TextView) hasViews.findViewById(R.id.title));
        from_date = ((AutofitTextView) hasViews.findViewById(R.id.from_date));
        to_date = ((AutofitTextView) hasViews.findViewById(R.id.to_date));
        {
            // The handler is attached only if the badge view exists, and a click delegates to the
            // base class's status_type().
            View view = hasViews.findViewById(R.id.status_type);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TrainingCoursesListRow_.this.status_type();
                    }

                }
                );
            }
        }
    }

}
