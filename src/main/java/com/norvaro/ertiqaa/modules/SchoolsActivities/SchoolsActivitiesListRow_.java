/*
 * This is the AndroidAnnotations subclass that actually gets built for SchoolsActivitiesListRow.
 * The constructors register the instance with its own notifier. After inflation, onFinishInflate
 * fires that notifier once, and onViewChanged then looks up the seven views and attaches the
 * status-label click to status_type(). The static build methods create a row in code and call
 * onFinishInflate themselves, because no inflater will call it for them.
 */
package com.norvaro.ertiqaa.modules.SchoolsActivities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SchoolsActivitiesListRow_
    extends SchoolsActivitiesListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * This flag makes the view lookup and click wiring run only once, even when onFinishInflate is
     * called both by build() and by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SchoolsActivitiesListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SchoolsActivitiesListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SchoolsActivitiesListRow build(Context context, AttributeSet attrs, int defStyle) {
        SchoolsActivitiesListRow_ instance = new SchoolsActivitiesListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The notifier calls onViewChanged on this instance, and that fills the parent's
            // @ViewById fields.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in only long enough to register the listener, then
        // the previous one is restored, so views being built at the same time keep their own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SchoolsActivitiesListRow build(Context context, AttributeSet attrs) {
        SchoolsActivitiesListRow_ instance = new SchoolsActivitiesListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null when the layout has no such id. Only status_type is checked
        // for null, before its click handler is attached.
        status_type = ((TextView) hasViews.findViewById(R.id.status_type));
        type = ((TextView) hasViews.findViewById(R.id.type));
        category = ((TextView) hasViews.findViewById(R.id.category));
        brief = ((TextView) hasViews.findViewById(R.id.brief));
        title = ((TextView) hasViews.findViewById(R.id.title));
        from_date = ((AutofitTextView) hasViews.findViewById(R.id.from_date));
        to_date = ((AutofitTextView) hasViews.findViewById(R.id.to_date));
        if (status_type!= null) {
            status_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Tapping the status label runs status_type() on the base class and does not
                    // reach the row's own onClick.
                    SchoolsActivitiesListRow_.this.status_type();
                }

            }
            );
        }
    }

}
