/*
 * Shows a short summary of one workshop post in a list row and opens the full post when the row is
 * tapped. bindViews stores the post model and fills author, formatted time, HTML subject and body,
 * and the attachment count. onClick passes the same stored model to the details activity.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.model.WorkshopsPosts;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class WorkshopsPostListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    public WorkshopsPostListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }
    public WorkshopsPostListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    /**
     * Kept from the constructor, though the click handler uses getContext instead.
     */
    Context context;
    @ViewById(R.id.post_comment_count)
    protected TextView post_comment_count;
    @ViewById(R.id.post_attachment_count)
    protected TextView post_attachment_count;
    @ViewById(R.id.user_name)
    protected TextView user_name;
    @ViewById(R.id.post_time)
    protected TextView post_time;
    @ViewById(R.id.subject)
    protected TextView subject;
    @ViewById(R.id.detailes)
    protected TextView detailes;
    /**
     * Set in bindViews. A tap before any bind passes null to the details screen, which then shows
     * no content.
     */
    WorkshopsPosts workshopsPosts;
    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object model, int position) {
        // A null model leaves the row's old text in place. A model of another type makes the cast
        // throw.
        workshopsPosts=((WorkshopsPosts) model);
        if(workshopsPosts!=null){
            user_name.setText(workshopsPosts.getCreatedByName());
            String Date = Constants.GetDateString(workshopsPosts.getPostDate(),"YYYY/MM/DD HH:mm",true);
            post_time.setText(Date);
            subject.setText(Html.fromHtml(workshopsPosts.getPostSubject()));
            // The body is rendered from HTML as plain styled text, unlike the details screen,
            // which uses a WebView.
            detailes.setText(Html.fromHtml(workshopsPosts.getPostContent()));
            // A null attachment list shows "0". Otherwise the list size is shown, for example
            // three attachments give "3".
            post_attachment_count.setText((workshopsPosts.getAttachments()!=null?""+workshopsPosts.getAttachments().size():"0"));
        }
    }

    @Override
    public void onClick(View v) {
        WorkshopsPostDetailsActivity_.intent(getContext()).
                workshopsPosts(workshopsPosts).
                start();
    }
}
