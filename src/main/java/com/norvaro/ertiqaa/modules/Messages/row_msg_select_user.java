/*
 * A row showing one selected recipient's full name, with a delete button. The button calls back
 * into the hosting SendMsgActivity to remove that recipient from its list.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.SerchUser;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class row_msg_select_user extends LinearLayout implements ViewBinder<SerchUser> {

    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.tv_user_name)
    TextView tv_user_name;



    /**
     * Set by bindViews so the delete button removes the user this row is showing now, even after
     * the row is reused for another position.
     */
    SerchUser user;
    int position;

    public row_msg_select_user(Context context) {
        super(context);
    }

    public row_msg_select_user(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_msg_select_user(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindViews(SerchUser serchUser, int position) {
        this.user=serchUser;
        this.position=position;
        tv_user_name.setText(user.getFullName());
    }

    /**
     * Casts the view's context to SendMsgActivity, so this row only works inside that activity. In
     * any other context the cast throws a ClassCastException.
     */
    @Click(R.id.btn_delete)
    public void btn_delete() {
        ((SendMsgActivity) getContext()).delete(user);
    }


}
