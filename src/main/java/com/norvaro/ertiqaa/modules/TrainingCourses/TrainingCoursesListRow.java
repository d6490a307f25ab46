/*
 * One row of the training-course list. bindViews fills the texts and a registration status badge
 * from a TrainingCourses item. A tap on the row opens the course details screen, and a tap on the
 * badge sends a registration request. Both click paths use the course stored by the most recent
 * bind. Registration is sent only when the status is 0. On success the row sets the status to 3
 * and restyles the badge the way bindViews styles status 3, so a later rebind shows the same
 * state.
 */
package com.norvaro.ertiqaa.modules.TrainingCourses;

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
import com.norvaro.ertiqaa.controller.TrainingCoursesController;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.TrainingCourses;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EView

public class TrainingCoursesListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {


    /**
     * These fields are filled by the subclass's onViewChanged once the children exist, and are
     * null until then.
     */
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
     * Course from the most recent bindViews. Because rows are reused, it changes with each bind.
     */
    TrainingCourses trainingCourses;
    Context context;
    /**
     * Kept as a field so the asynchronous callbacks can dismiss the dialog they follow.
     */
    ProgressDialog pDialog;

    public TrainingCoursesListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both constructors keep the context and make the whole row clickable for opening the
        // details screen.
        this.context = context;
        Init();
    }

    public TrainingCoursesListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        this.setOnClickListener(this);
    }

    @Override
    public void bindViews(Object obj, int position) {
        // The cast assumes the adapter supplies TrainingCourses items. A null item skips every
        // update, so the views keep the previous bind's content.
        trainingCourses = (TrainingCourses) obj;
        if (trainingCourses != null) {
            // Statuses 1, 2 and 3 each get their own text, drawable and colour. Any other value,
            // including 0, falls to the last branch. Example: a status of 5 is shown with the
            // first style, the same as 0.
            if (trainingCourses.getRegistrationStatus() == 1) {
                status_type.setText("تم التسجيل");
                status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st3);
                status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st3));
            } else if (trainingCourses.getRegistrationStatus() == 2) {
                status_type.setText("تم رفض التسجيل");
                status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st4);
                status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st4));
            } else if (trainingCourses.getRegistrationStatus() == 3) {
                status_type.setText("بانتظار الموافقة");
                status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st2);
                status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st2));
            } else {
                status_type.setText("تسجيل");
                status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st1);
                status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st1));
            }
            type.setText("النوع : " + trainingCourses.getCourseTypeName());
            trainer_name.setText("المدرب : " + trainingCourses.getTrainerName());
            title.setText(trainingCourses.getCourseName());
            // Both dates go through Constants.GetDateString with the same pattern and flag, so
            // they are always displayed in one format.
            String from_date_text = Constants.GetDateString(trainingCourses.getStartDate(), "YYYY/MM/DD", true);
            from_date.setText(from_date_text);
            String to_date_text = Constants.GetDateString(trainingCourses.getEndDate(), "YYYY/MM/DD", true);
            to_date.setText(to_date_text);
        }


    }

    @Override
    public void onClick(View v) {
        // Opens the details activity and passes the bound course through its intent builder.
        TrainingCoursesDetailsActivity_.intent(getContext()).trainingCourses(trainingCourses).start();

    }

    /**
     * A click on the badge is handled separately from the row click set up in Init.
     */
    @Click(R.id.status_type)
    protected void status_type() {
        if (trainingCourses != null) {
            // Any nonzero status blocks a new request and only shows a toast, whose duration
            // argument is 3.
            if (trainingCourses.getRegistrationStatus() != 0) {
                MainApplication.Toast("تم التسجيل مسبقا", 3);
            } else {
                // The dialog cannot be cancelled, so the user cannot start a second request while
                // the first is pending.
                pDialog = new ProgressDialog(getContext());
                pDialog.setMessage("يرجى الانتظار ");
                pDialog.setCancelable(false);
                pDialog.setIndeterminate(false);
                pDialog.show();
                TrainingCoursesController apiService = RetrofitHelper.getRetrofit().create(TrainingCoursesController.class);
                apiService.Register(MainApplication.sMyPrefs.UserLoginID().get(), trainingCourses.getCourseId()).enqueue(new Callback<PostBaseModel>() {
                    @Override
                    public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                        // The dialog is dismissed before any outcome is handled, in both the
                        // response and failure paths.
                        if (pDialog != null)
                            pDialog.dismiss();
                        if (response.body() == null) {
                            MainApplication.Toast("حدث خطأ");
                        } else if (response.body().getResponse() != null) {
                            // A false status shows the server's message only when it is non-empty;
                            // otherwise nothing is shown.
                            if (!response.body().getResponse().getStatus()) {
                                if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                                    MainApplication.Toast(response.body().getResponse().getMessage());
                                }
                            } else {
                                MainApplication.Toast("تم التسجيل بنجاح", 2);
                                // Updating the item locally means a second badge click takes the
                                // nonzero branch, and a rebind shows the pending style without
                                // reloading the list.
                                trainingCourses.setRegistrationStatus(3);
                                status_type.setText("بانتظار الموافقة");
                                status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st2);
                                status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st2));
                            }
                        } else
                            MainApplication.Toast("حدث خطأ");

                    }

                    @Override
                    public void onFailure(Call<PostBaseModel> call, Throwable t) {
                        if (pDialog != null)
                            pDialog.dismiss();
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.Toast("حدث خطأ");
                    }
                });
            }
        }

    }
}
