/*
 * A row view for one school activity, filled in by bindViews from a SchoolsActivities item that
 * both click handlers then read. bindViews sets the status label to one of three styles (not
 * registered, registered but not yet accepted, accepted) and fills the type, category, unit, title
 * and date texts. Tapping the row opens the details screen with the bound item. Tapping the status
 * label sends a registration request when the user is not yet registered. On success it moves the
 * item and the label to the "registered, not yet accepted" state. The @ViewById fields are only
 * set once the generated SchoolsActivitiesListRow_ has looked them up after inflation, so
 * bindViews needs that to have happened first.
 */
package com.norvaro.ertiqaa.modules.SchoolsActivities;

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
import com.norvaro.ertiqaa.controller.SchoolsActivitiesController;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.SchoolsActivities;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EView
public class SchoolsActivitiesListRow extends LinearLayout implements ViewBinder<Object> ,View.OnClickListener{

    Context context;
    /**
     * This is the item from the most recent bindViews call, and both click handlers read it.
     * status_type() does nothing while it is still null.
     */
    SchoolsActivities schoolsActivities;

    @ViewById(R.id.status_type)
    protected TextView status_type;

    @ViewById(R.id.type)
    protected TextView type;

    @ViewById(R.id.category)
    protected TextView category;

    @ViewById(R.id.brief)
    protected TextView brief;

    @ViewById(R.id.title)
    protected TextView title;

    @ViewById(R.id.from_date)
    protected AutofitTextView from_date;

    @ViewById(R.id.to_date)
    protected AutofitTextView to_date;

    /**
     * A new dialog is made for each registration request, and both the success and the failure
     * callback dismiss it.
     */
    ProgressDialog pDialog;



    /**
     * Both constructors make the whole row its own click listener, so a tap anywhere outside the
     * status label opens the details screen.
     */
    public SchoolsActivitiesListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        Init();
    }

    public SchoolsActivitiesListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);
    }



    /**
     * The cast throws if obj is not a SchoolsActivities. A null item leaves every view showing
     * whatever it showed before.
     */
    @Override
    public void bindViews(Object obj, int position) {

        schoolsActivities=(SchoolsActivities) obj;

        if (schoolsActivities!=null){

            // The two flags pick one of three label styles. Not registered gives style 1 with the
            // register text. Registered but not accepted gives style 2. Registered and accepted
            // gives style 3. Each style sets the text, the background drawable and the text colour
            // together.
            if (!schoolsActivities.getIsUserRegistered()){
                status_type.setText("تسجيل");
                status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st1);
                status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st1));
            }else{ // user registered !
                if (!schoolsActivities.getIsRegistrationAccepted()){  // registration not yet accepted
                    status_type.setText("لم يتم الاعتماد");
                    status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st2);
                    status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st2));
                }else{   // registration accepted
                    status_type.setText("تم التسجيل");
                    status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st3);
                    status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st3));
                }
            }

            // The type and category values are shown after fixed Arabic prefixes, and the unit
            // name goes into the brief field.
            type.setText("النوع :"+ schoolsActivities.getActivityTypeName());
            category.setText("التصنيف :"+ schoolsActivities.getActivityCategoryName());
            brief.setText(schoolsActivities.getUnitName());

            title.setText(schoolsActivities.getActivityTitle());

            // Both dates go through the same Constants.GetDateString call with the same pattern
            // and flag, so the start and end dates are always formatted the same way.
            String from_date_text = Constants.GetDateString(schoolsActivities.getStartDate(),"YYYY/MM/DD",true);
            from_date.setText(from_date_text);

            String to_date_text = Constants.GetDateString(schoolsActivities.getEndDate(),"YYYY/MM/DD",true);
            to_date.setText(to_date_text);

        }
    }

    @Override
    public void onClick(View v) {

        // The generated intent builder passes the bound item to the details activity and starts it
        // from this view's context.
        SchoolsActivitiesDetailsActivity_.intent(getContext()).schoolsActivities(schoolsActivities).start();

    }


    /**
     * A user who is already registered only gets a toast, whether or not the registration was
     * accepted. Otherwise the method shows a dialog the user cannot cancel and posts the stored
     * login ID together with the activity ID.
     */
    @Click(R.id.status_type)
    protected void status_type(){

        if (schoolsActivities!=null){

            if (schoolsActivities.getIsUserRegistered()){  // registered...

                MainApplication.Toast("تم التسجيل مسبقا" , 3);

            }else{ // non-registered

                pDialog = new ProgressDialog(getContext());
                pDialog.setMessage("يرجى الانتظار ");
                pDialog.setCancelable(false);
                pDialog.setIndeterminate(false);
                pDialog.show();

                SchoolsActivitiesController apiService =
                        RetrofitHelper.getRetrofit().create(SchoolsActivitiesController.class);
                apiService.RegisterUser(MainApplication.sMyPrefs.UserLoginID().get(),schoolsActivities.getActivityId()).enqueue(new retrofit2.Callback<PostBaseModel>() {
                    @Override
                    public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {

                        // The dialog is dismissed before anything else is checked, so every
                        // response path closes it.
                        if (pDialog!=null)pDialog.dismiss();

                        if (response.body() != null  ) {

                            if (response.body().getResponse() != null  ) {
                                // A false status shows the server's message only when that message
                                // is non-empty. If it is empty, nothing tells the user the request
                                // did not go through.
                                if (!response.body().getResponse().getStatus()){
                                    if (!TextUtils.isEmpty(response.body().getResponse().getMessage())){
                                        MainApplication.Toast(response.body().getResponse().getMessage());
                                    }
                                }else{  //status success...

                                    MainApplication.Toast("تم التسجيل بنجاح" , 2);

                                    // Updating the bound item means that binding the same object
                                    // again shows the pending style. It also means a second tap on
                                    // the label gives the "already registered" toast instead of
                                    // sending another request.
                                    schoolsActivities.setUserRegistered(true);
                                    schoolsActivities.setIsRegistrationAccepted(false);

                                    // These calls match the "registered, not yet accepted" branch
                                    // of bindViews, so the label looks the same as it would after
                                    // the list is bound again.
                                    status_type.setText("لم يتم الاعتماد");
                                    status_type.setBackgroundResource(R.drawable.workshops_btn_bg_st2);
                                    status_type.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st2));

                                }
                            } else {
                                // A body without a response object and a missing body both end in
                                // the same generic error toast.
                                MainApplication.Toast("حدث خطأ");
                            }
                        } else {
                            MainApplication.Toast("حدث خطأ");
                        }
                    }

                    @Override
                    public void onFailure(Call<PostBaseModel> call, Throwable t) {
                        // A network or parsing failure closes the dialog, logs the message and
                        // shows the generic error toast, and the item stays unregistered.
                        if (pDialog!=null)pDialog.dismiss();
                        Log.d("TAG", "onFailure : "+t.getMessage());
                        MainApplication.Toast("حدث خطأ");
                    }
                });


            }

        }

    }


}
