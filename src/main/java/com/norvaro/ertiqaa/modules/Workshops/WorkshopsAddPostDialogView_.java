/*
 * Binds the add-post dialog view to its layout. At construction it registers itself with its own
 * notifier, and the first onFinishInflate fires that notifier, which calls onViewChanged.
 * onViewChanged looks up the post button, the two text fields, the list and three other clickable
 * views by id. It attaches click handlers that forward to the parent's matching methods, then
 * calls AfterViews, so the parent's setup always sees the fields already assigned. The build
 * factories create an instance and trigger onFinishInflate themselves, for use without XML
 * inflation.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkshopsAddPostDialogView_
    extends WorkshopsAddPostDialogView
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it holds only this view as its listener, so firing it
     * reaches onViewChanged here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public WorkshopsAddPostDialogView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public WorkshopsAddPostDialogView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkshopsAddPostDialogView build(Context context, AttributeSet attrs, int defStyle) {
        WorkshopsAddPostDialogView_ instance = new WorkshopsAddPostDialogView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes binding run at most once, whether onFinishInflate comes from XML
        // inflation or from build.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches this view to it.
        // It then restores the previous notifier so other views being set up are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static WorkshopsAddPostDialogView build(Context context, AttributeSet attrs) {
        WorkshopsAddPostDialogView_ instance = new WorkshopsAddPostDialogView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup may return null when the layout lacks that id; the null checks below then skip
        // that listener instead of failing.
        post_btn = ((TextView) hasViews.findViewById(R.id.post_btn));
        detailes_edt = ((EditText) hasViews.findViewById(R.id.detailes_edt));
        subject_edt = ((EditText) hasViews.findViewById(R.id.subject_edt));
        recyclerview = ((RecyclerView) hasViews.findViewById(R.id.recyclerview));
        View view_hide_dialog = hasViews.findViewById(R.id.hide_dialog);
        View view_add_image_btn = hasViews.findViewById(R.id.add_image_btn);
        View view_add_file_btn = hasViews.findViewById(R.id.add_file_btn);
        {
            View view = post_btn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WorkshopsAddPostDialogView_.this.post_btn();
                    }
                });
            }
        }
        if (view_hide_dialog!= null) {
            view_hide_dialog.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    WorkshopsAddPostDialogView_.this.hide_dialog();
                }
            });
        }
        if (view_add_image_btn!= null) {
            view_add_image_btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    WorkshopsAddPostDialogView_.this.add_image_btn();
                }
            });
        }
        if (view_add_file_btn!= null) {
            view_add_file_btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    WorkshopsAddPostDialogView_.this.add_file_btn();
                }
            });
        }
        // Runs last so the parent's setup code sees every field above already bound.
        AfterViews();
    }

}
