/*
 * Lets the user change their password: the button handler validates the three fields in order and,
 * once they pass, sends the national number from preferences with the old and new passwords to the
 * server. SendDataTOServer shows a non-cancelable progress dialog, queues the ResetPassword call,
 * and the callback dismisses the dialog before showing the server message or a fixed one. The
 * fields are cleared only when the server reports success without a message.
 */
package com.norvaro.ertiqaa.modules.Profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.LoginController;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseActivity {

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    @ViewById(R.id.et_old_password)
    protected EditText et_old_password;
    @ViewById(R.id.et_new_password)
    protected EditText et_new_password;
    @ViewById(R.id.et_confirm_password)
    protected EditText et_confirm_password;

    /**
     * Created anew on each submit and dismissed in both callback paths; because it is not
     * cancelable, it blocks the screen until the request finishes.
     */
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    protected void AfterViews() {
        // Sizes the status-bar spacer to the device's status bar height.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("تغيير كلمة المرور");
    }

    @Click(R.id.login_btn)
    protected void login_btn() {
        // Checks stop at the first failure, so only one field shows an error per tap;
        // whitespace-only input counts as non-empty here.
        if (TextUtils.isEmpty(et_old_password.getText().toString())) {
            et_old_password.setError("يرجى ادخال كلمة المرور الحالية");
        } else if (TextUtils.isEmpty(et_new_password.getText().toString())) {
            et_new_password.setError("يرجى ادخال كلمة المرور الجديدة");
        } else if (TextUtils.isEmpty(et_confirm_password.getText().toString())) {
            et_confirm_password.setError("يرجى ادخال ناكيد كلمة المرور الجديدة");
        } else if (!et_confirm_password.getText().toString().equals(et_new_password.getText().toString())) {
            et_confirm_password.setError("كلمة المرور غير متطابقة مع كلمة المرور الجديدة");
        } else {
            //not empty
            Map<String, String> hashMap = new HashMap<String, String>();
            // The key names are the ones the ResetPassword request receives; the national number
            // comes from the stored login value, not from any field on this screen.
            hashMap.put("NationalNumber", MainApplication.sMyPrefs.UserLoginNumber().get());
            hashMap.put("OldPassword", et_old_password.getText().toString());
            hashMap.put("NewPassword", et_new_password.getText().toString());
            SendDataTOServer(hashMap);
        }
    }

    private void SendDataTOServer(Map<String, String> data) {
        pDialog = new ProgressDialog(ChangePasswordActivity.this);
        pDialog.setMessage("يرجى الانتظار ... ");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.show();

        // Builds a fresh LoginController proxy per submit from the shared Retrofit instance.
        LoginController apiService = RetrofitHelper.getRetrofit().create(LoginController.class);

        Callback<PostBaseModel> callback = new Callback<PostBaseModel>() {
            @Override
            public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                // Dismissed first so the dialog closes on every response, including ones without a
                // body.
                pDialog.dismiss();
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                } else {
                    if (response.body().getResponse() != null && response.body().getResponse().getStatus()) {
                        // A success carrying a message only shows that message and leaves the
                        // fields filled; the fixed success toast and the clearing happen only when
                        // the message is empty.
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        } else {
                            MainApplication.Toast("تم تغيير كلمة المرور بنجاح",2);
                            et_old_password.setText("");
                            et_new_password.setText("");
                            et_confirm_password.setText("");
                        }
                    } else {
                        //status is false
                        //show msg if exists
                        if (response.body().getResponse() != null
                                && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        } else {
                            MainApplication.Toast("حدث خطأ");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<PostBaseModel> call, Throwable t) {
                // Network or parsing failures land here; the throwable is only logged at debug
                // level.
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.Toast("حدث خطأ");
                pDialog.dismiss();
            }
        };
        // enqueue runs the request off the main thread and Retrofit on Android delivers the
        // callback back on it, which is why the callbacks can touch the dialog and EditTexts
        // directly.
        apiService.ResetPassword(data).enqueue(callback);
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

}
