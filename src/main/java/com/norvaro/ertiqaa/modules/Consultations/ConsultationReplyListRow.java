/*
 * A list row view that displays one consultant reply. bindViews receives the item and its position
 * from the list adapter, renders the reply text as HTML and formats its action date. The detailes
 * and date_text fields are assigned only by the subclass ConsultationReplyListRow_ once its
 * children are found, so binding must come after inflation.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.model.ConsultationReply;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class ConsultationReplyListRow extends LinearLayout implements ViewBinder<Object> ,
        View.OnClickListener {
    @ViewById(R.id.detailes)
    protected TextView detailes;
    @ViewById(R.id.date_text)
    protected TextView date_text;
    ConsultationReply consultationReply;
    Context context;

    public ConsultationReplyListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        Init();
    }

    public ConsultationReplyListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        // The cast expects a ConsultationReply, and any other item type throws ClassCastException;
        // a null item skips binding and leaves the previous text in a recycled row.
        consultationReply= (ConsultationReply) obj;
        if (consultationReply != null) {
            // Html.fromHtml turns tags in the reply into styled text instead of showing them
            // literally.
            detailes.setText(Html.fromHtml(consultationReply.getConsultantReply()));
            String from_date_text= Constants.GetDateString(consultationReply.getActionDate(), "YYYY/MM/DD",true);
            date_text.setText(from_date_text);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
