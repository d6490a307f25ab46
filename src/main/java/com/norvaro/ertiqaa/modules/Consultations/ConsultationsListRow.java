/*
 * Displays one consultation row and opens its details when tapped. bindViews fills the text views
 * from a Consultations item, and onClick launches the details screen with whichever item was bound
 * last. The view fields are assigned by the ConsultationsListRow_ subclass once the row has
 * finished inflating, so binding depends on that having happened.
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
import com.norvaro.ertiqaa.model.Consultations;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class ConsultationsListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @ViewById(R.id.status_type)
    protected TextView status_type;

    @ViewById(R.id.title)
    protected TextView title;

    @ViewById(R.id.detailes)
    protected TextView detailes;

    @ViewById(R.id.date_text)
    protected TextView date_text;

    @ViewById(R.id.user_name)
    protected TextView user_name;


    /**
     * This is the last item passed to bindViews and the one handed to the details screen. It is
     * null if the row is clicked before any bind.
     */
    Consultations consultations;

    Context context;

    /**
     * Both constructors keep the context and make the whole row its own click target.
     */
    public ConsultationsListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        Init();
    }

    public ConsultationsListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Init();
    }


    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position) {
        // An item of another type throws ClassCastException here. A null item leaves the views
        // showing their previous content.
        consultations = (Consultations) item;

        if (consultations != null) {

            // The reply status chooses one of two sets of label, background drawable and text
            // colour.
            if (consultations.isReplyStatus()) {
                status_type.setText("تم الرد");

                status_type.setBackgroundResource(R.drawable.consultations_btn_bg_st2);
                status_type.setTextColor(getResources().getColor(R.color.consultations_btn_bg_st2));
            } else {
                status_type.setText("فعالة");

                status_type.setBackgroundResource(R.drawable.consultations_btn_bg_st1);
                status_type.setTextColor(getResources().getColor(R.color.consultations_btn_bg_st1));
            }


            title.setText(consultations.getRequestSubject());
            // The details are parsed as HTML so that markup in the text renders as styling instead
            // of raw tags.
            detailes.setText(Html.fromHtml(consultations.getRequestDetails()));

            // The consultant line appears only when at least one reply exists, and it names the
            // author of the first reply.
            if (consultations.getConsultationReply() != null && !consultations.getConsultationReply().isEmpty()) {

                user_name.setVisibility((View.VISIBLE));
                user_name.setText("المستشار :" + consultations.getConsultationReply().get(0).getFullName());
            } else {
                user_name.setVisibility(View.GONE);
            }


            String from_date_text = Constants.GetDateString(consultations.getCreatedDate(),
                    "YYYY/MM/DD", true);

            date_text.setText(from_date_text);

        }
    }

    @Override
    public void onClick(View view) {
        // The bound Consultations object is passed to the details activity through its intent
        // builder.
        ConsultationsDetailsActivity_.intent(getContext()).consultations(consultations).start();
    }
}
