/*
 * Subclass that gives row_msg_select_user its views and click handling. Each constructor registers
 * the instance with its own view-change notifier and fetches the LayoutInflater. The first
 * onFinishInflate fires that notifier, which runs onViewChanged to look up tv_user_name and attach
 * the delete click. Until that has happened tv_user_name is null, so bindViews must not run before
 * it. The build factories make new instances and call onFinishInflate themselves.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_msg_select_user_
    extends row_msg_select_user
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the view lookup runs only once, even if onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_msg_select_user_(Context context) {
        super(context);
        init_();
    }

    public row_msg_select_user_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_msg_select_user_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate directly so that an instance made in code gets its views looked up and
     * its click wired.
     */
    public static row_msg_select_user build(Context context) {
        row_msg_select_user_ instance = new row_msg_select_user_(context);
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
        // Makes this instance's notifier the static current one just long enough to register with
        // it, then puts back the previous notifier so any instance already being set up keeps its
        // own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static row_msg_select_user build(Context context, AttributeSet attrs) {
        row_msg_select_user_ instance = new row_msg_select_user_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_msg_select_user build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_msg_select_user_ instance = new row_msg_select_user_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up in this view's own hierarchy. The result is null if the child is not there.
        tv_user_name = ((TextView) hasViews.findViewById(R.id.tv_user_name));
        View view_btn_delete = hasViews.findViewById(R.id.btn_delete);
        // The click is wired only when a btn_delete child exists, and it forwards to btn_delete(),
        // which asks the activity to remove the bound user.
        if (view_btn_delete!= null) {
            view_btn_delete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    row_msg_select_user_.this.btn_delete();
                }
            });
        }
    }

}
