/*
 * Lets the user pick message recipients, shows them as a flowing list of removable entries, and
 * posts a subject and text for them to the messaging service. AfterView sets up the list and calls
 * loadData. The add button opens SelectSenderActivity, and onResult replaces the selection with
 * what it returns. Row delete buttons call delete, and the footer click checks the input, joins
 * the recipient ids and sends the request asynchronously, calling ResetData on success. The one
 * list sUserList feeds the adapter, the header count and the request, so every change to it must
 * be followed by loadData.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.Utils;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.MessagesController;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.SerchUser;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_send_msg)
public class SendMsgActivity extends BaseActivity {


    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.recycler_user_sender)
    RecyclerView recycler_user_sender;
    /**
     * Current recipients. onResult swaps in a new list object, while delete and ResetData change
     * this one in place.
     */
    ArrayList<SerchUser> sUserList = new ArrayList<>();
    DataAdapter madapter;
    ProgressDialog pDialog;

    @ViewById(R.id.tv_send_title)
    TextView tv_send_title;
    @ViewById(R.id.ll_sender_view)
    RelativeLayout ll_sender_view;
    @ViewById(R.id.iv_more)
    ImageView iv_more;
    @ViewById(R.id.iv_m_image)
    ImageView iv_m_image;
    @ViewById(R.id.iv_n_image)
    ImageView iv_n_image;
    @ViewById(R.id.iv_s_image)
    ImageView iv_s_image;
    @ViewById(R.id.tv_mail)
    TextView tv_mail;
    @ViewById(R.id.tv_notafication)
    TextView tv_notafication;
    @ViewById(R.id.tv_sms)
    TextView tv_sms;



    @ViewById(R.id.et_title)
    EditText et_title;
    @ViewById(R.id.et_msg)
    EditText et_msg;
    ProgressDialog progressDialog;
    Call<PostBaseModel> baseResponseCall = null;




    @AfterViews
    public void AfterView() {

        // Sizes the status-bar spacer to the device's status bar height.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("الرسائل");
        initSenderRecycler();
    }


    private void initSenderRecycler() {
        recycler_user_sender.setHasFixedSize(true);
        // Vertical scrolling is off and auto-measure is on, so the list grows to fit its entries
        // inside ll_sender_view instead of scrolling.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.RIGHT);

        recycler_user_sender.setLayoutManager(flowLayoutManager);

        // The adapter keeps its own reference to the list, so loadData has to hand it sUserList
        // again after onResult replaces the list object.
        madapter = new DataAdapter<>(R.layout.row_selected_user, sUserList, recycler_user_sender);
        recycler_user_sender.setAdapter(madapter);
        loadData();


    }

    public void loadData() {
        // Adds the count to the header only when there are recipients: 3 users give " [ 3 ]" and
        // none give "". The English locale fixes how the number is formatted.
        tv_send_title.setText(String.format(Locale.ENGLISH, getString(R.string.tv_sender_title), (sUserList.size() != 0 ? " [ " + sUserList.size() + " ]" : "")));
        // Gives the adapter the current list object and attaches it again, so a list replaced in
        // onResult is the one shown.
        madapter.setItems(sUserList);
        recycler_user_sender.setAdapter(madapter);
        // Only hides the container. Showing it again is done by onResult.
        if (madapter.getItemCount() == 0)
            ll_sender_view.setVisibility(View.GONE);
    }

    @Click(R.id.iv_add)
    public void iv_add_sender() {
        // Passes the current selection so the picker starts from it. The result comes back to
        // onResult through GETUSERS.
        SelectSenderActivity_.intent(this).sSelectUserList(sUserList).startForResult(GETUSERS);
    }

    private static final int GETUSERS = 505;

    @OnActivityResult(GETUSERS)
    public void onResult(int resultCode, final Intent data) {
        // Any result other than OK leaves the selection and views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The expand button is hidden first and shown again only when two or more users are
            // returned.
            iv_more.setVisibility(View.GONE);
            // Replaces the list with the picker's "USERS" extra. When that extra is null, nothing
            // below runs.
            sUserList = (ArrayList<SerchUser>) data.getSerializableExtra("USERS");
            if (sUserList != null) {
                if (sUserList.size() > 0) {
                    ll_sender_view.setVisibility(View.VISIBLE);
                    // With two or more users the container is cut to the d44 height and iv_more is
                    // shown, so the user can expand it with iv_more().
                    if (sUserList.size() >= 2) {
                        iv_more.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams ll_params = ll_sender_view.getLayoutParams();
                        ll_params.height = (int) getResources().getDimension(R.dimen.d44);
                        ll_sender_view.setLayoutParams(ll_params);
                    }
                } else {
                    // An empty selection sets the container visible here, but loadData then hides
                    // it because the count is 0.
                    ll_sender_view.setVisibility(View.VISIBLE);
                }
                loadData();
            }
        }
    }


    @Click(R.id.iv_more)
    public void iv_more() {
        // Lets the container grow to its full content height, then hides the button that did this.
        ViewGroup.LayoutParams ll_params = ll_sender_view.getLayoutParams();
        ll_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll_sender_view.setLayoutParams(ll_params);
        iv_more.setVisibility(View.GONE);
    }

    /**
     * Called by the delete button of a selected-user row. It removes the first element equal to
     * user and redraws the list and count.
     */
    public void delete(SerchUser user) {
        sUserList.remove(user);
        loadData();
    }

    @Click(R.id.ll_footer)
    public void ll_footer() {
        Utils.hideSoftKeyboard(this);
        // Needs at least one recipient plus a non-empty title and message. Text made only of
        // spaces still passes, because isEmpty does not trim.
        if (sUserList.size() != 0 && !et_msg.getText().toString().isEmpty() && !et_title.getText().toString().isEmpty()) {
            String Users = "";
            // Joins the ids with commas and no trailing comma: ids 7, 12 and 30 give "7,12,30".
            for (SerchUser user : sUserList) {
                if (Users.isEmpty())
                    Users = "" + user.getUserId();
                else
                    Users += "," + user.getUserId();
            }

            // The dialog cannot be cancelled, so it blocks the screen until one of the callbacks
            // below closes it.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("جار ارسال الرسالة ");
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(false);
            pDialog.show();

            MessagesController sendMsgInterface = RetrofitHelper.getRetrofit().
                    create(MessagesController.class);

            Map<String, String> params = new HashMap<>();
            params.put("MessageSubject", et_title.getText().toString());
            params.put("MessageText", et_msg.getText().toString());
            // Sender id comes from the stored login preference.
            params.put("SenderId", MainApplication.sMyPrefs.UserLoginID().get() + "");

            // Current time formatted as local date and time with no zone, for example
            // 2024-01-05T14:30:00.
            params.put("SendDate", Constants.GetDateString(new Date(), "yyyy-MM-dd'T'HH:mm:ss", false));

            params.put("MessageType", "2");
            params.put("ReceiverRoleId", "");
            params.put("ReceiversIds", Users);

            // The call is kept in a field and runs asynchronously. Retrofit delivers these
            // callbacks on the Android main thread, so they can change views directly.
            baseResponseCall = sendMsgInterface.SendMessages(params);
                        baseResponseCall.enqueue(new Callback<PostBaseModel>() {
                @Override
                public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                    pDialog.dismiss();
                    // Retrofit leaves the body null for error responses and empty replies, so
                    // these show a general error and stop here.
                    if (response.body() == null) {
                        MainApplication.Toast("حدث خطأ");
                        return;
                    }
                    // Success needs both a nested response object and a true status. The server's
                    // message is shown when it has one, otherwise a fixed success text.
                    if (response.body().getResponse() != null && response.body().getResponse().getStatus()) {

                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage()))
                            MainApplication.Toast(response.body().getResponse().getMessage(), 2);
                        else
                            MainApplication.Toast("تم الارسال بنجاح", 2);
                        // Clears the inputs and recipients only after a confirmed success.
                        ResetData();

                    } else {
                        // On a failed status the server's message is preferred, and a general
                        // error is the fallback.
                        if (response.body().getResponse() != null && !TextUtils.isEmpty(response.body().getResponse().getMessage()))
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        else
                            MainApplication.Toast("حدث خطأ");
                    }


                }

                @Override
                public void onFailure(Call<PostBaseModel> call, Throwable t) {
                    // A network failure closes the dialog with an error. The fields and selection
                    // stay as they were.
                    pDialog.dismiss();
                    MainApplication.Toast("حدث خطأ");
                }
            });


        } else {
            // Shown when a recipient, the title or the message is missing. Nothing is sent.
            MainApplication.Toast("الرجاء استكمال البيانات لإرسال الرسالة");

        }


    }

    /**
     * Clears the list in place, so the adapter's reference stays valid, then loadData resets the
     * count and hides the container.
     */
    private void ResetData() {
        et_title.setText("");
        et_msg.setText("");
        sUserList.clear();
        loadData();


    }

    @Click(R.id.iv_back)
    public void iv_back() {
        super.onBackPressed();
    }
}
