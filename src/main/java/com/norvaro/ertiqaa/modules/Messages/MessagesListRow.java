/*
 * One clickable row of the messages list. bindViews fills in the sender, an HTML-rendered brief, a
 * formatted send date and an unread marker from a Messages item. A tap on the row opens the
 * replies screen for the item bound last.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.model.Messages;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class MessagesListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @ViewById(R.id.image)
    protected SelectableRoundedImageView image;

    @ViewById(R.id.progress)
    protected ProgressBar progress;

    @ViewById(R.id.read_icon)
    protected ImageView read_icon;

    @ViewById(R.id.name)
    protected TextView name;

    @ViewById(R.id.stage)
    protected TextView stage;

    @ViewById(R.id.brief)
    protected TextView brief;

    @ViewById(R.id.news_date)
    protected TextView news_date;

    /**
     * The message bound last. It stays null until bindViews gets a non-null item, and it is what
     * onClick passes on.
     */
    Messages messages;
    Context context;

    public MessagesListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public MessagesListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        // The row itself is the click target, so a tap anywhere on it reaches onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, final int position) {
        messages = (Messages) obj;

        // A null item leaves every view as the previous binding set it.
        if (messages != null) {

            // The unread marker shows only when isRead() is false.
            read_icon.setVisibility(messages.isRead() ? View.GONE : View.VISIBLE);

            name.setText(messages.getSenderName());
            brief.setText(Html.fromHtml(messages.getMessageText()));
            // The stage label is hidden in every bound row.
            stage.setVisibility(View.GONE);

            String from_date_text = Constants.GetDateString(messages.getSendDate(), "YYYY/MM/DD", true);
            news_date.setText(from_date_text);
        }
    }

    @Override
    public void onClick(View view) {
        // Sends the bound message as an extra to the replies screen.
        MessageRepliesListActivity_.intent(getContext()).messages(messages).start();
    }
}
