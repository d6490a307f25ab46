/*
 * Shows one Center as a list row: bindViews casts the adapter item to Center and writes its id,
 * name and education management name into three TextViews. The TextViews are assigned by the
 * CenterListRow_ subclass after inflation, so binding must come after that step. The row sets
 * itself as its own click listener in Init.
 */
package com.norvaro.ertiqaa.modules.Profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Center;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

/**
 * The TextView fields are filled by CenterListRow_; instantiating this class directly leaves them
 * null and bindViews would then throw on a non-null Center.
 */
@EView
public class CenterListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    Context context;
    Center center;
    @ViewById(R.id.centername)
    protected TextView centername;
    @ViewById(R.id.centerid)
    protected TextView centerid;
    @ViewById(R.id.educationmanagmentname)
    protected TextView educationmanagmentname;

    public CenterListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public CenterListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);
    }


    @Override
    public void bindViews(Object obj, int position) {
        // A non-Center object throws ClassCastException; a null item skips every setText, so the
        // row keeps whatever text it showed before.
        center = (Center) obj;
        if (center != null) {
            // Concatenating with an empty string turns the id into text; if the id is an int,
            // passing it directly would pick the setText(int) overload, which reads it as a
            // resource id.
            centerid.setText(center.getCenterId() + "");
            centername.setText(center.getCenterName());
            educationmanagmentname.setText(center.getEducationManagmentName());
        }
    }

    @Override
    public void onClick(View v) {

    }
}
