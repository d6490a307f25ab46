/*
 * Row view that a DataAdapter binds to one Notification, showing its HTML-formatted text and its
 * formatted date. Clicks are routed to this view's own listener.
 */
package com.norvaro.ertiqaa.modules.Notification;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.model.Notification;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class NotificationListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    Context context;
    Notification notification;

    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.post_time)
    protected TextView post_time;

    public NotificationListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public NotificationListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }



    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        // The cast expects the adapter to supply Notification objects. A null item skips the
        // setText calls, so a reused row keeps whatever texts it last showed.
        notification = (Notification) obj;
        if (notification != null) {

            // Html.fromHtml turns tags in the about text into styled text instead of showing them
            // as literal markup.
            title.setText(Html.fromHtml(notification.getAbout()));

            // Constants.GetDateString formats the raw date-time with the pattern and flag given
            // here.
            String Date = Constants.GetDateString(notification.getNotificationDateTime(), "YYYY/MM/DD", true);
            post_time.setText(Date);

        }
    }



    @Override
    public void onClick(View v) {



    }
}
