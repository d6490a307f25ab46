/*
 * Sign-in screen that checks the ID and password fields are not empty, then sends them to the
 * login endpoint together with the Firebase instance ID and a fixed device type. Control runs from
 * login_btn to LoginTOServer and then into an asynchronous Retrofit callback. A valid user is
 * saved into shared preferences, after which the home screen opens and this activity closes. The
 * pDialog field is shared between the request and its callbacks: it is shown before enqueueing and
 * dismissed in both the response and failure paths. Two other click handlers open web pages in a
 * browser.
 */
package com.norvaro.ertiqaa.modules.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.LoginController;
import com.norvaro.ertiqaa.model.LoginBaseModel;
import com.norvaro.ertiqaa.model.User;
import com.norvaro.ertiqaa.modules.Home.HomeActivity_;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewById(R.id.et_ID)
    protected EditText et_ID;
    @ViewById(R.id.et_password)
    protected EditText et_password;
    @ViewById(R.id.new_user)
    protected AutofitTextView new_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected void AfterViews() {
        // ORs the underline flag into the existing paint flags, so any flags already set stay in
        // place.
        new_user.setPaintFlags(new_user.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Click(R.id.login_btn)
    protected void login_btn() {
        // The ID is checked first, so with both fields empty only the ID field shows an error
        // until it is filled.
        if (TextUtils.isEmpty(et_ID.getText().toString())) {
            et_ID.setError("يرجى ادخال رقم الهوية");
        } else if (TextUtils.isEmpty(et_password.getText().toString())) {
            et_password.setError("يرجى ادخال كلمة المرور");
        } else {

            Map<String, String> data = new HashMap<>();
            data.put("UserId", "" + et_ID.getText().toString());
            data.put("Password", "" + et_password.getText().toString());
            data.put("DeviceId", FirebaseInstanceId.getInstance().getId());
            data.put("DeviceType", "1");

            LoginTOServer(data);
        }
    }

    /**
     * Replaced on every login attempt; the callbacks dismiss whichever dialog was created last.
     */
    ProgressDialog pDialog;

    private void LoginTOServer(Map<String, String> Data) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("جار تسجيل الدخول ");
        // Not cancelable, so the user cannot dismiss it; only a callback closes it once the
        // request finishes.
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.show();

        // A fresh service proxy is created for each attempt. enqueue returns at once, and on
        // Android Retrofit delivers the callbacks on the main thread, so they can touch views
        // directly.
        LoginController apiService = RetrofitHelper.getRetrofit().create(LoginController.class);
        Call<LoginBaseModel> call = apiService.Login(Data);
        call.enqueue(new Callback<LoginBaseModel>() {
            @Override
            public void onResponse(Call<LoginBaseModel> call, retrofit2.Response<LoginBaseModel> response) {
                pDialog.dismiss();
                String UnReasonableMsg = "اسم المستخدم أو كلمة المرور غير صحيحة , الرجاء التأكد ثم المحاولة مرة أخرى.";
                // A null body covers non-success HTTP codes and empty bodies, and both show the
                // generic credentials message.
                if (response.body() == null) {
                    MainApplication.Toast(UnReasonableMsg);
                } else {
                    // Defaults to the generic text and is replaced only by a non-empty server
                    // message. It is shown only when no valid user comes back.
                    String Msg = UnReasonableMsg;
                    if (response.body().getResponse() != null && !TextUtils.isEmpty(response.body().getResponse().getMessage()))
                        Msg = response.body().getResponse().getMessage();

                    User user = response.body().getUser_Object();
                    // Success needs both a non-null user and isUserValid(). A body that carries
                    // only a server message falls through to the else branch and toasts that
                    // message.
                    if (user != null && user.isUserValid()) {
                        // Stores the typed ID, resets the poll answer IDs to an empty string,
                        // marks the session as logged in, and saves the server's user ID for later
                        // requests.
                        MainApplication.sMyPrefs.UserLoginNumber().put(et_ID.getText().toString());
                        MainApplication.sMyPrefs.PollAnswerIDs().put("");
                        MainApplication.sMyPrefs.ISLogin().put(true);
                        MainApplication.sMyPrefs.UserLoginID().put(user.getUserId());

                        Toast.makeText(LoginActivity.this, "تم تسجيل الدخول", Toast.LENGTH_SHORT).show();
                        HomeActivity_.intent(LoginActivity.this).start();
                        // Finishing removes the login screen from the back stack, so pressing back
                        // from home does not return here.
                        LoginActivity.this.finish();
                    } else {
                        MainApplication.Toast(Msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBaseModel> call, Throwable t) {
                // Network and parsing failures show the same credentials message as a null body.
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.Toast("اسم المستخدم أو كلمة المرور غير صحيحة , الرجاء التأكد ثم المحاولة مرة أخرى.");
                pDialog.dismiss();
            }
        });
    }

    @Click(R.id.forget_password)
    protected void forget_password() {
        // Open the password recovery page in a browser
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://auth.portal.example/Auth/ForgetPasswordByEmail"));
        // If no installed app can handle the view intent, startActivity throws
        // ActivityNotFoundException.
        startActivity(browserIntent);
    }

    @Click(R.id.new_user)
    protected void new_user() {
        // Open the registration page in a browser
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://registration.example/Registration/Form"));
        startActivity(browserIntent);
    }

}
