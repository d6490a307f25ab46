/*
 * Subclass that gives row_msg_user its views and click handling. Each constructor registers the
 * instance with its own view-change notifier and fetches the LayoutInflater. The first
 * onFinishInflate fires that notifier, and onViewChanged then looks up the checkbox and both text
 * views and wires the row click. Because bindTechers uses cbox and tv_teacher_name directly,
 * binding must happen only after that first onFinishInflate. The build factories call it
 * themselves.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_msg_user_
    extends row_msg_user
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the view lookup and click wiring from running twice when onFinishInflate is called
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_msg_user_(Context context) {
        super(context);
        init_();
    }

    public row_msg_user_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_msg_user_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Constructs the view and runs onFinishInflate at once, so an instance made in code is ready
     * to bind.
     */
    public static row_msg_user build(Context context) {
        row_msg_user_ instance = new row_msg_user_(context);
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
        // Swaps in this instance's notifier as the static current one only while registering, then
        // restores the previous one so other instances being set up are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static row_msg_user build(Context context, AttributeSet attrs) {
        row_msg_user_ instance = new row_msg_user_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_msg_user build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_msg_user_ instance = new row_msg_user_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each of these is null if the matching child is missing, and bindTechers would then fail
        // when it uses it.
        cbox = ((CheckBox) hasViews.findViewById(R.id.cbox));
        tv_teacher_name = ((TextView) hasViews.findViewById(R.id.tv_teacher_name));
        tv_subject_name = ((TextView) hasViews.findViewById(R.id.tv_subject_name));
        // The row click is wired only when an ll_row child exists, and it forwards to ll_row(),
        // which flips the checkbox.
        View view_ll_row = hasViews.findViewById(R.id.ll_row);
        if (view_ll_row!= null) {
            view_ll_row.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    row_msg_user_.this.ll_row();
                }
            });
        }
    }

}
