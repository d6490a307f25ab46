/*
 * One row of a message's replies, with no click handling. bindViews shows the sender name, the
 * message text rendered from HTML and a date formatted from the Hijri send date.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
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
public class MessagesRepliesListRow extends LinearLayout implements ViewBinder<Object> {

    @ViewById(R.id.image)
    protected SelectableRoundedImageView image;

    @ViewById(R.id.progress)
    protected ProgressBar progress;

    @ViewById(R.id.name)
    protected TextView name;

    @ViewById(R.id.msg)
    protected TextView msg;

    @ViewById(R.id.date)
    protected TextView date;

    Messages messages;
    Context context;

    public MessagesRepliesListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public MessagesRepliesListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    /**
     * Left empty: unlike the messages list row, no click listener is set here, so the row ignores
     * taps.
     */
    private void Init() {

    }

    @Override
    public void bindViews(Object obj, final int position) {
        messages = (Messages) obj;

        // A null item leaves the views as they were. The image and progress views are never set in
        // this method.
        if (messages != null) {
            name.setText(messages.getSenderName());
            msg.setText(Html.fromHtml(messages.getMessageText()));
            // Formats getSendDateHijri, while the messages list row formats getSendDate; both pass
            // the same pattern and flag.
            String from_date_text = Constants.GetDateString(messages.getSendDateHijri(), "YYYY/MM/DD", true);
            date.setText(from_date_text);
        }
    }
}
