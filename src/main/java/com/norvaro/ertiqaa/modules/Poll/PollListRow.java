/*
 * Row view for one poll choice. bindViews reads PollActivity.ShowResult to pick the voting look or
 * the result look. In result mode the row shows the percentage text and animates the seek bar from
 * zero up to the choice's percentage. A tap sends the bound choice to PollActivity as a vote, but
 * only while results are hidden.
 */
package com.norvaro.ertiqaa.modules.Poll;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.PollChoices;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class PollListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    Context context;
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.progress_seekbar)
    protected SeekBar progress_seekbar;
    @ViewById(R.id.root)
    protected RelativeLayout root;
    @ViewById(R.id.percentag)
    protected TextView percentag;


    PollChoices pollChoices;
    int position;

    public PollListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public PollListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // The whole row is the click target for voting.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        this.position = position;
        pollChoices = (PollChoices) obj;

        if (pollChoices != null) {
            title.setText(pollChoices .getChoiceText());
            // Removes the seek bar's padding so its track is not inset inside the row.
            progress_seekbar.setPadding(0,0,0,0);

            // In voting mode the bar and the percentage are hidden and the row uses the unselected
            // colors.
            if (!PollActivity.ShowResult){ // For Answer
                title.setTextColor(getResources().getColor(R.color.poll_unselect_color));
                root.setBackgroundResource(R.drawable.poll_unselect_bg);
                progress_seekbar.setVisibility(GONE);
                percentag.setVisibility(GONE);
            }else { // for Percentage
                progress_seekbar.setVisibility(VISIBLE);

                // Resetting to zero first makes a recycled row animate up from zero rather than
                // from the value of the choice it showed before.
                progress_seekbar.setProgress(0);
                title.setText(pollChoices.getChoiceText());
                title.setTextColor(getResources().getColor(R.color.poll_select_color));
                root.setBackgroundResource(R.drawable.poll_select_bg);
                percentag.setVisibility(VISIBLE);
                // If the percentage has a fraction, the cast drops it, so 66.7 shows as 66%.
                percentag.setText(( (int)pollChoices.getPercentage())+"%");

                ObjectAnimator animation = ObjectAnimator.ofInt(progress_seekbar, "progress", (int) pollChoices.getPercentage() ); // animate towards the choice's percentage
                animation.setDuration (500); //in milliseconds
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();}
                // the seek bar only displays the result and ignores touches
                progress_seekbar.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
        }
    }


    @Override
    public void onClick(View v) {
        // Once ShowResult is true, taps do nothing, so a poll already answered cannot be voted on
        // again from this screen.
        if (pollChoices != null &&getContext() instanceof PollActivity  && !PollActivity.ShowResult) {
            ((PollActivity) getContext()).SendVoteToServer(pollChoices);
        }
    }
}
