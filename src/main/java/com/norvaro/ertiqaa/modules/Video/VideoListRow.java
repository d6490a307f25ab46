/*
 * List row view that shows a video's title and opens its link with an ACTION_VIEW intent when
 * tapped. bindViews records the Video for the row, and onClick later reads its URL.
 */
package com.norvaro.ertiqaa.modules.Video;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.Video;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

/**
 * One row of the video list. A tap opens the video's link in another app, or shows a toast when
 * there is no link or no app can open it.
 */
@EView
public class VideoListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @ViewById(R.id.title)
    protected TextView title;

    /**
     * video is replaced on every bind, so onClick always acts on the row's current item.
     */
    Video video;
    Context context;
    int position;

    public VideoListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public VideoListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // The whole row is the click target, not only the title.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        this.position = position;
        // The cast throws ClassCastException if the adapter passes anything other than a Video.
        // For a null item the title keeps whatever text the row showed before.
        video = (Video) obj;
        if (video != null) {
            title.setText(video.getVideoTitle());
        }
    }

    @Override
    public void onClick(View v) {
        if (video != null) {
            // TextUtils.isEmpty covers both a null and an empty URL, so no intent is built without
            // a link.
            if (TextUtils.isEmpty(video.getVideoUrl())) {
                MainApplication.Toast("لا يوجد رابط للفيديو");
                return;
            }
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getVideoUrl())));
            } catch (ActivityNotFoundException exc) {
                MainApplication.Toast("لا يوجد رابط للفيديو");
            }
        }
    }
}
