/*
 * List row for one Event. bindViews shows the title and the start and end dates formatted by
 * Constants.GetDateString, and a tap opens EventsDetailsActivity_ for the bound event.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.model.Event;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView()
public class EventsListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {


    @ViewById(R.id.event_title)
    protected TextView event_title;
    @ViewById(R.id.from_date)
    protected TextView from_date;
    @ViewById(R.id.to_date)
    protected TextView to_date;

    Context context;
    /**
     * Event from the latest bindViews call; the click passes it on, so a recycled row opens the
     * event it currently shows.
     */
    Event tEvent;

    public EventsListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public EventsListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {

        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {

        this.tEvent = (Event) obj;

        // A null item leaves the previous texts in place on a reused row.
        if (tEvent != null) {
            event_title.setText(tEvent.getEventTitle());

            String from_date_text = Constants.GetDateString(tEvent.getStartDate(),"YYYY/MM/DD",true);
            from_date.setText(from_date_text);

            String to_date_text = Constants.GetDateString(tEvent.getEndDate(),"YYYY/MM/DD",true);
            to_date.setText(to_date_text);
        }
    }

    @Override
    public void onClick(View v) {
        // Started with the constructor's context, with the bound event attached through the intent
        // builder.
        EventsDetailsActivity_.intent(context).event(tEvent).start();
    }
}
