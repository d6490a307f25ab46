/*
 * Renders one row of the audio list and starts playback when tapped. bindViews shows the 1-based
 * number and title, alternates two background colours, and styles the row differently when its
 * position equals the static AudiosActivity.PlayAudioPosition. That value is read only at bind
 * time, so the highlight moves only when rows are bound again. A tap forwards the stored position
 * to the hosting AudiosActivity.
 */
package com.norvaro.ertiqaa.modules.Audios;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Audio;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class AudioListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @ViewById(R.id.root)
    protected RelativeLayout root;
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.number)
    protected TextView number;
    @ViewById(R.id.play_icon)
    protected ImageView play_icon;


    /**
     * Written by bindViews and read by onClick; while audio is null, a tap does nothing.
     */
    Audio audio;
    Context context;
    int position;


    public AudioListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public AudioListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // The whole row acts as its own click target, so a tap anywhere on it triggers onClick.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        this.position = position;
        audio = (Audio) obj;
        if (audio != null) {
            // Position 0 shows "1", position 4 shows "5".
            number.setText("" + (position + 1));
            title.setText(audio.getAudioTitle());


            // Even positions (0, 2, …) use audio_bg and odd ones use audio_bg_st2, giving a
            // striped list.
            if (position % 2 == 0) {
                root.setBackgroundColor(getResources().getColor(R.color.audio_bg));
            } else {
                root.setBackgroundColor(getResources().getColor(R.color.audio_bg_st2));
            }

            // Both branches set visibility, colour and size, because a row that is bound again
            // keeps whatever the previous bind left.
            if (AudiosActivity.PlayAudioPosition == position) {
                number.setVisibility(View.INVISIBLE);
                play_icon.setVisibility(View.VISIBLE);
                title.setTextColor(getResources().getColor(R.color.audio_play));
                // getDimension already returns pixels, so the size is applied as raw pixels to
                // avoid scaling it twice.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.audio_play_text));
                number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.audio_play_text));
            } else {
                number.setVisibility(View.VISIBLE);
                play_icon.setVisibility(View.GONE);
                title.setTextColor(getResources().getColor(R.color.audio_not_play));
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.audio_not_play_text));
                number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.audio_not_play_text));
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The click works only when the row sits directly in an AudiosActivity; in any other
        // context it is ignored.
        if (audio != null && getContext() instanceof AudiosActivity) {
            ((AudiosActivity) getContext()).PlayAudioFile(position);
        }
    }
}
