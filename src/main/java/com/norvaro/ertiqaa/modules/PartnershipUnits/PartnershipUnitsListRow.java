/*
 * Row view that a DataAdapter binds to one PartnershipUnits item, showing its name and its
 * description when present. Tapping the row opens PartnershipUnitsDetailsActivity for the bound
 * unit.
 */
package com.norvaro.ertiqaa.modules.PartnershipUnits;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.PartnershipUnits;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class PartnershipUnitsListRow extends LinearLayout implements ViewBinder<Object>,
        View.OnClickListener {
    Context context;
    /**
     * The unit last bound to this row; onClick passes it on, so each bindViews call must replace
     * it when the row is reused.
     */
    PartnershipUnits partnershipUnits;

    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.des)
    protected TextView des;

    public PartnershipUnitsListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public PartnershipUnitsListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        partnershipUnits = (PartnershipUnits) obj;
        if (partnershipUnits != null) {

            title.setText(partnershipUnits.getCenterName());

            // An empty description sets des to GONE so the row shrinks instead of keeping a blank
            // line.
            if (!TextUtils.isEmpty(partnershipUnits.getCenterDescription())) {
                des.setVisibility(View.VISIBLE);
                des.setText(partnershipUnits.getCenterDescription());
            } else {
                des.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {

        // The builder generated by AndroidAnnotations puts the bound unit into the intent extra
        // that the details screen reads. If nothing has been bound yet, it passes null.
        PartnershipUnitsDetailsActivity_.intent(getContext()).partnershipUnits(partnershipUnits).start();
    }
}
