/*
 * Shows one workshop in a list row and lets the user register for it from the row. bindViews
 * stores the workshop model and fills the row's text and status label from it. Tapping the row
 * opens the details screen with that same model, while tapping the status label either shows an
 * "already registered" toast or sends a register request. On success, the request marks the model
 * as registered and restyles the label, so a rebind or a second tap sees the new state.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.WorkshopsController;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.Workshops;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EView
public class WorkshopsListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    /**
     * Both constructors keep the context and make the whole row clickable. The row-level click is
     * handled by onClick further down.
     */
    public WorkshopsListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }
    public WorkshopsListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    Context context;
    @ViewById(R.id.status_type)
    protected TextView status_type;
    @ViewById(R.id.type)
    protected TextView type;
    @ViewById(R.id.trainer_name)
    protected TextView trainer_name;
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.from_date)
    protected AutofitTextView from_date;
    @ViewById(R.id.to_date)
    protected AutofitTextView to_date;
    /**
     * Set by bindViews and read later by both click handlers. A tap before the first bind finds it
     * null, so registration does nothing.
     */
    Workshops workshops;
    /**
     * Created fresh for each register request. It is dismissed in whichever callback runs first.
     */
    ProgressDialog pDialog;
    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object model, int position) {
        // The cast throws if the model is not a Workshops. A null model skips all updates, so the
        // row keeps whatever it showed before.
        workshops= ((Workshops) model);
        if(workshops!=null){
            // The label text, background and colour are all set in both branches. Recycled rows
            // therefore never keep the style of a previously bound item.
            if (workshops.isUserRegistered() == false) {
                status_type.setText("تسجيل");
                status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st1);
                status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st1));
            } else {
                status_type.setText("تم التسجيل");
                status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st3);
                status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st3));

            }
            type.setText("النوع : " + workshops.getWorkshopTypeName());
            // A null location becomes an empty string, so the prefix still shows with nothing
            // after it.
            trainer_name.setText("مكان الورشة : " + (workshops.getLocation() == null ? "" : workshops.getLocation()));
            title.setText(workshops.getTitle());
            // Both dates go through the same helper, pattern and flag, so the start and end fields
            // are formatted alike.
            String from_date_text = Constants.GetDateString(workshops.getStartDate(), "YYYY/MM/DD", true);
            from_date.setText(from_date_text);

            String to_date_text = Constants.GetDateString(workshops.getEndDate(), "YYYY/MM/DD", true);
            to_date.setText(to_date_text);
        }
    }

    @Override
    public void onClick(View v) {
        WorkshopsDetailsActivity_.intent(getContext()).
                workshops(workshops).
                start();
    }

    /**
     * Reached through the label's own listener, which is wired in onViewChanged of the subclass.
     */
    @Click(R.id.status_type)
    protected void status_type() {
        if(workshops!=null) {
            if (workshops.isUserRegistered() == true) {
                MainApplication.Toast("تم التسجيل مسبقا", 3);
            } else {
                // The dialog is not cancelable, so the user cannot leave it while the request is
                // in flight. It closes only in onResponse or onFailure.
                pDialog = new ProgressDialog(getContext());
                pDialog.setMessage("يرجى الانتظار ");
                pDialog.setCancelable(false);
                pDialog.setIndeterminate(false);
                pDialog.show();

                WorkshopsController apiService = RetrofitHelper.getRetrofit().create(WorkshopsController.class);
                // Sends the stored login id together with this row's workshop id.
                Call<PostBaseModel> call = apiService.Register(
                        MainApplication.sMyPrefs.UserLoginID().get().intValue(),
                        workshops.getWorkshopId());

                call.enqueue(new Callback<PostBaseModel>() {
                    @Override
                    public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                        // Dismissed first so the dialog closes on every response path, including a
                        // null body.
                        if (pDialog != null) pDialog.dismiss();
                        if(response.body()==null){
                            MainApplication.Toast("حدث خطأ");
                        }else {
                            if (response.body().getResponse() != null) {
                                // A false status shows the server's message only when it is
                                // non-empty. Otherwise the dialog closes silently.
                                if (response.body().getResponse().getStatus() == false) {
                                    if (!TextUtils.isEmpty(response.body().getResponse().getMessage()))
                                        MainApplication.Toast(response.body().getResponse().getMessage());
                                } else {
                                    MainApplication.Toast("تم التسجيل بنجاح", 2);
                                    // Updating the model, and not only the label, makes later
                                    // binds of this item show the registered style. It also sends
                                    // a second tap to the early "already registered" branch
                                    // instead of the server.
                                    workshops.setUserRegistered(true);
                                    status_type.setText("تم التسجيل");
                                    status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st3);
                                    status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st3));
                                }
                            } else {
                                MainApplication.Toast("حدث خطأ");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PostBaseModel> call, Throwable t) {
                        if (pDialog != null) pDialog.dismiss();
                        // A transport failure such as no connection ends here with a generic error
                        // toast.
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.Toast("حدث خطأ");
                    }
                });
            }
        }
    }
}
