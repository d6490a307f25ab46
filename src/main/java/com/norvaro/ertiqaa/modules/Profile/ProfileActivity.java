/*
 * Displays the signed-in user's profile read-only and lists their centers. After views are bound,
 * InitViews locks the fields and GetUserData fetches the profile for the stored login number; the
 * callback either fills the fields through InitData or falls back to ShowEmptyView. The
 * progress_view, progress_bar and empty_view visibilities switch among loading, error and loaded
 * states.
 */
package com.norvaro.ertiqaa.modules.Profile;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.LoginController;
import com.norvaro.ertiqaa.model.Center;
import com.norvaro.ertiqaa.model.LoginBaseModel;
import com.norvaro.ertiqaa.model.User;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_profile)
public class ProfileActivity extends BaseActivity {

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    @ViewById(R.id.et_email)
    protected EditText et_email;
    @ViewById(R.id.et_gender)
    protected EditText et_gender;
    @ViewById(R.id.et_JobTitle)
    protected EditText et_JobTitle;
    @ViewById(R.id.et_InternationalNumber)
    protected EditText et_InternationalNumber;
    @ViewById(R.id.et_BirthDate)
    protected EditText et_BirthDate;
    @ViewById(R.id.et_name)
    protected EditText et_name;
    @ViewById(R.id.et_MaritalStatus)
    protected EditText et_MaritalStatus;
    @ViewById(R.id.et_Phone)
    protected EditText et_Phone;

    @ViewById(R.id.empty_view)
    protected LinearLayout empty_view;
    @ViewById(R.id.progress_view)
    protected FrameLayout progress_view;
    @ViewById(R.id.progress_bar)
    protected ProgressBar progress_bar;
    @ViewById(R.id.center_view)
    protected LinearLayout center_view;
    @ViewById(R.id.recycler)
    protected RecyclerView recycler;

    /**
     * Replaced by each InitRecyclerView call; stays null when the user has no centers.
     */
    DataAdapter adapter;

    /**
     * Only the international number field reads this flag; the other fields are locked with a
     * literal false, so changing it affects that single field.
     */
    boolean isEditabile = false;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("الملف الشخصي");

        // Runs before the fetch so the fields are already locked when data arrives.
        InitViews();

        GetUserData();
    }

    private void GetUserData() {
        // Loading state: overlay and bar shown, empty view hidden; calling this again after an
        // error resets the screen to loading.
        empty_view.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        progress_view.setVisibility(View.VISIBLE);
        LoginController apiService = RetrofitHelper.getRetrofit().create(LoginController.class);
        Callback<LoginBaseModel> callback = new Callback<LoginBaseModel>() {
            @Override
            public void onResponse(Call<LoginBaseModel> call, Response<LoginBaseModel> response) {
                // A null body (for example a non-2xx response) is treated like a missing user.
                if (response.body() == null) {
                    //user data not exists
                    ShowEmptyView();
                } else {
                    // A false status only surfaces the server message; the code still goes on to
                    // read the user object, so a response with status false but a user still fills
                    // the profile.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage()))
                            MainApplication.Toast(response.body().getResponse().getMessage());
                    }
                    User Data = response.body().getUser_Object();
                    if (Data != null) {
                        InitData(Data);

                    } else {
                        //user data not exists
                        ShowEmptyView();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBaseModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                //show error page
                ShowEmptyView();
            }
        };
        // The request uses the national number saved at login.
        apiService.GetUserProfile(MainApplication.sMyPrefs.UserLoginNumber().get()).enqueue(callback);
    }

    private void ShowEmptyView() {
        // progress_view stays visible with the bar hidden and empty_view shown; InitData is the
        // only place that hides progress_view.
        empty_view.setVisibility(View.VISIBLE);
        progress_bar.setVisibility(View.GONE);
        progress_view.setVisibility(View.VISIBLE);
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    private void InitViews() {
        // Disabling focus, touch focus and clicks together keeps the EditText from opening the
        // keyboard while still displaying text.
        et_InternationalNumber.setFocusable(isEditabile);
        et_InternationalNumber.setFocusableInTouchMode(isEditabile);
        et_InternationalNumber.setClickable(isEditabile);

        et_name.setFocusable(false);
        et_name.setFocusableInTouchMode(false);
        et_name.setClickable(false);

        et_BirthDate.setFocusable(false);
        et_BirthDate.setFocusableInTouchMode(false);
        et_BirthDate.setClickable(false);

        et_email.setFocusable(false);
        et_email.setFocusableInTouchMode(false);
        et_email.setClickable(false);

        et_gender.setFocusable(false);
        et_gender.setFocusableInTouchMode(false);
        et_gender.setClickable(false);

        et_JobTitle.setFocusable(false);
        et_JobTitle.setFocusableInTouchMode(false);
        et_JobTitle.setClickable(false);

        et_MaritalStatus.setFocusable(false);
        et_MaritalStatus.setFocusableInTouchMode(false);
        et_MaritalStatus.setClickable(false);

        et_Phone.setFocusable(false);
        et_Phone.setFocusableInTouchMode(false);
        et_Phone.setClickable(false);
    }

    private void InitData(User data) {
        // Hiding the overlay first reveals the filled fields; null values from the model simply
        // leave a field empty.
        progress_view.setVisibility(View.GONE);
        et_InternationalNumber.setText(data.getInternationalNumber());

        et_name.setText(data.getFullName());
        et_BirthDate.setText(data.getBirthDate());
        et_email.setText(data.getEmail());
        et_gender.setText(data.getGender());

        et_JobTitle.setText(data.getJobTitle());

        et_MaritalStatus.setText(data.getMaritalStatus());

        et_Phone.setText(data.getPhone());

        // A null or empty center list hides the whole center section instead of showing an empty
        // list.
        if (data.getCenters() != null && !data.getCenters().isEmpty()) {
            center_view.setVisibility(View.VISIBLE);
            InitRecyclerView(data.getCenters());
        } else {
            center_view.setVisibility(View.GONE);
        }

    }

    private void InitRecyclerView(List<Center> centers) {
        // Fixed size lets RecyclerView skip relayout of itself when items change; removing the
        // animator disables change animations for the rows.
        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(linearLayoutManager);
        // Rows inflate row_center_view, whose root view binds each Center through its bindViews.
        adapter = new DataAdapter(R.layout.row_center_view, centers, recycler);
        recycler.setAdapter(adapter);
    }
}
