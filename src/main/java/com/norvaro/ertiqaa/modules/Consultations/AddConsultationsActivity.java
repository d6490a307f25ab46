/*
 * Collects a consultation request from the user and posts it to the server. After the views are
 * bound, the category spinner is filled with three fixed labels, and its selection listener stores
 * a 1-based category code in SelectCatagory. Pressing send first checks that the subject and
 * details are non-empty. It then packs them with the logged-in user id and the category code into
 * a string map and hands that map to SendDataTOServer. That method shows a blocking progress
 * dialog while the request runs in the background and reports the outcome in a toast.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.CustomSpinner;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.ConsultationController;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_add_consultations)
public class AddConsultationsActivity extends BaseActivity {
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.title)
    protected EditText title;
    @ViewById(R.id.detailes)
    protected EditText detailes;
    @ViewById(R.id.cat_spinner)
    protected CustomSpinner cat_spinner;
    /**
     * Created anew for each send; the asynchronous callbacks dismiss whichever dialog this field
     * holds when they run.
     */
    ProgressDialog pDialog;
    /**
     * Label order fixes the category code: the item at position p is sent as p + 1, so the three
     * labels map to codes 1, 2 and 3, the same codes the details screen turns back into text.
     */
    List<String> ITEMS;
    /**
     * Category code sent as ConsultationType; the selection listener overwrites it with position +
     * 1, and until that listener first fires it holds 0.
     */
    int SelectCatagory=0;
    @AfterViews
    protected void AfterViews() {
        // Grows the placeholder view to the system status bar height so the custom toolbar sits
        // below it.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("طلب استشارة");
        InitSpinnerAdapter();
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    @Click(R.id.btn_send)
    protected void SendConsultations() {
        // The checks are chained, so only the first empty field gets an error: with both empty,
        // only the subject is flagged and nothing is sent.
        if (TextUtils.isEmpty(title.getText().toString())) {
            title.setError("يرجى اضافة عنوان الاستشارة");
        } else if (TextUtils.isEmpty(detailes.getText().toString())) {
            detailes.setError("يرجى اضافة نص الاستشارة");
        } else {
            Map<String, String> data = new HashMap<>();
            // The logged-in user id goes into both the author and sender fields; the empty-string
            // prefix makes the map value a String.
            data.put("AddedBy" ,""+String.valueOf(MainApplication.sMyPrefs.UserLoginID().get()));
            data.put("SenderId" ,""+String.valueOf(MainApplication.sMyPrefs.UserLoginID().get()));
            // For example, choosing the third label gives SelectCatagory 3 and sends "3".
            data.put("ConsultationType" , ""+SelectCatagory);
            data.put("RequestSubject" , title.getText().toString());
            data.put("RequestDetails" , detailes.getText().toString());
            SendDataTOServer(data);
        }
    }



    private void InitSpinnerAdapter()  {
        ITEMS = new ArrayList<String>();
        ITEMS.add("استشارة تربوية");
        ITEMS.add("اقتراح");
        ITEMS.add("استفسار عام");

        // The adapter restyles rows in two ways: the open list marks the current choice, and the
        // closed spinner shows one fixed text color.
        ArrayAdapter<String> categort_adapter = new ArrayAdapter<String>(this,R.layout.spiner_text, ITEMS) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                // Compares against the spinner's current position, so the chosen row gets the
                // primary background with white text and every other row a white background.
                if (position == cat_spinner.getSelectedItemPosition()) {
                    ((TextView) v).setBackgroundResource(R.color.colorPrimary);
                    ((TextView) v).setTextColor(getResources().getColor(R.color.white));
                } else {
                    ((TextView) v).setBackgroundResource(R.color.white);
                    ((TextView) v).setTextColor(getResources().getColor(R.color.spinner_select));
                }
                return v;
            }

            // Affects default (closed) state of the spinner
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColor(R.color.spinner_select));
                return v;
            }
        };
        // Rows in the open list use a separate layout from the closed view given in the
        // constructor.
        categort_adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
        cat_spinner.setAdapter(categort_adapter);
        //set actioN
        cat_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the 0-based position to the 1-based code sent to the server.
                SelectCatagory= position+1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selects the first category; the resulting selection callback sets SelectCatagory to 1.
        cat_spinner.setSelection(0);
    }



    private void  SendDataTOServer(Map<String,String> data) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("جار ارسال الاستشارة ");
        // The dialog is not cancelable, so the back key cannot dismiss it while the request is
        // pending.
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.show();

        final ConsultationController apiService =
                RetrofitHelper.getRetrofit().create(ConsultationController.class);
        Call<PostBaseModel> call = apiService.PostConsultationRequest(data);

        // enqueue runs the call off the main thread; Retrofit on Android delivers both callbacks
        // on the main thread, which is why they can touch views directly.
        call.enqueue(new Callback<PostBaseModel>() {
            @Override
            public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                // Dismissed first so the dialog closes on every path, including the early return
                // below.
                pDialog.dismiss();
                // A missing body, as with an unsuccessful HTTP status, is reported with the
                // generic error message.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    return;
                }
                // استقبال الرد
                if (response.body().getResponse() != null && response.body().getResponse().getStatus()) {
                    // Success needs a non-null response object whose status is true; the server's
                    // own message is preferred over the default text.
                    if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                        MainApplication.Toast(response.body().getResponse().getMessage());
                    } else {
                        MainApplication.Toast("تم الارسال بنجاح", 2);
                    }
                    // Both fields are cleared only after success, so on failure the typed text
                    // stays for another attempt.
                    title.setText("");
                    detailes.setText("");

                } else {
                    // On failure, a message from the server is shown when present, otherwise the
                    // generic error.
                    if (response.body().getResponse() != null
                            && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                        MainApplication.Toast(response.body().getResponse().getMessage());
                    } else {
                        MainApplication.Toast("حدث خطأ");
                    }
                }
            }

            @Override
            public void onFailure(Call<PostBaseModel> call, Throwable t) {
                // Transport errors such as no network, a timeout or an unparsable reply end here
                // instead of in onResponse.
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.Toast("حدث خطأ");
                pDialog.dismiss();
            }
        });

    }

}
