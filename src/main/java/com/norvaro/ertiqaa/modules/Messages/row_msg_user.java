/*
 * A checkbox row in SelectSenderActivity's user list that shows a user's name. Each bind clears
 * the box, then checks it if the user's id appears in the host's sSelectUserList. Every check
 * change, whether by the box or a tap on the row, is reported to the host's AddDeleteUsers with
 * the bound user.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
public class row_msg_user extends LinearLayout implements ViewBinder<SerchUser> {
@SystemService
    LayoutInflater mLayoutInflater;
    @ViewById(R.id.cbox)
    CheckBox cbox;
    @ViewById(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @ViewById(R.id.tv_subject_name)
    TextView tv_subject_name;



    /**
     * Can be replaced during binding with the matching object from the host's selection list, so
     * later check changes pass that same object to AddDeleteUsers.
     */
    SerchUser tSerchUser;
    int position;


    /**
     * A single listener reused across binds. It is detached while the box is reset so that reset
     * does not reach AddDeleteUsers.
     */
    final CompoundButton.OnCheckedChangeListener toggleButtonChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((SelectSenderActivity) getContext()).AddDeleteUsers(isChecked, tSerchUser);
        }
    };

    public row_msg_user(Context context) {
        super(context);
    }

    public row_msg_user(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public row_msg_user(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindViews(SerchUser tSerchUser, int position) {
        this.tSerchUser = tSerchUser;
        this.position = position;
        bindTechers();
    }

    private void bindTechers() {
        // Remove the listener, then update the checkbox,
        // and afterward add the listener again
        cbox.setOnCheckedChangeListener(null);
        // Reused rows keep the previous user's check state, so the box is cleared before the
        // lookup below.
        cbox.setChecked(false);
        cbox.setOnCheckedChangeListener(toggleButtonChangeListener);

        // Set the data
        tv_teacher_name.setText(tSerchUser.getFullName());
        // The subject line is always hidden in this row.
        tv_subject_name.setVisibility(GONE);


        // Matches users by id, one pass over the selection per bind. The listener is already
        // attached again here, so checking the box for a match also calls AddDeleteUsers(true,
        // user).
        for (SerchUser user : ((SelectSenderActivity) getContext()).sSelectUserList)
            if (user.getUserId() == tSerchUser.getUserId()) {
                tSerchUser= user;
                cbox.setChecked(true);
                break;

            }


    }

    /**
     * A tap anywhere on the row flips the checkbox. The attached listener then reports the change,
     * just as a tap on the box itself would.
     */
    @Click(R.id.ll_row)
    public void ll_row() {
        if (cbox.isChecked())
            cbox.setChecked(false);
        else
            cbox.setChecked(true);
    }
}
