/*
 * Shows the replies to one message as a list and lets the user post a new reply to it. The opened
 * message arrives as an intent extra. AfterViews reads its ID and sender name, hooks the keyboard
 * send action, and sets up the list, which triggers the first loadData. loadData fetches every
 * reply for MessageID and either replaces the adapter's items or merges into them, depending on
 * isFirstPage. send_btn posts a JSON reply and calls loadData again on success, and each callback
 * path updates the recycler's progress and empty views.
 */
package com.norvaro.ertiqaa.modules.Messages;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.Utils.UImagePauseOnScrollListener;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.MessagesController;
import com.norvaro.ertiqaa.model.Messages;
import com.norvaro.ertiqaa.model.MessagesBaseModel;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseActivity;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_message_replies_list)
public class MessageRepliesListActivity extends BaseActivity {

    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    @Extra
    protected Messages messages;
    @ViewById(R.id.et_msg)
    protected EditText et_msg;
    ProgressDialog pDialog;
    int Page_num = 1;
    /**
     * When true, loadData replaces the adapter's items; when false, it appends only replies not
     * already shown.
     */
    boolean isFirstPage = true;
    /**
     * Stays -1 unless a message extra supplies its ID; this is the ID passed to GetMessageReplies.
     */
    int MessageID = -1;
    private DataAdapter adapter;
    List<Messages> list_data;

    @AfterViews
    protected void AfterViews() {
        // Sizes the placeholder view to the system status bar height supplied by BaseActivity.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        // A default title that is overwritten by the sender's name when a message extra is
        // present.
        toolbar_title.setText("الرسائل");

        Page_num = 1;
        isFirstPage = true;
        if (messages != null) {
            MessageID = messages.getMessageId();
            toolbar_title.setText(messages.getSenderName());
        }

        et_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action takes the same path as the send button. Returning
                // false lets the editor carry on with its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send_btn();
                }
                return false;
            }
        });
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        // Ties scroll events to the shared ImageLoader.
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Fills the list from the bottom, so a short thread sits against the input field rather
        // than the top of the screen.
        linearLayoutManager.setStackFromEnd(true);
        // With no item animator, setItems and addItems redraw without change animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(linearLayoutManager);

        list_data = new ArrayList<>();
        // The adapter is built over list_data with the reply row layout; later updates go through
        // the adapter's setItems and addItems.
        adapter = new DataAdapter(R.layout.row_messages_replies_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent);
        recycler.getRecyclerView().addOnScrollListener(new UImagePauseOnScrollListener(ImageLoader.getInstance(), false, true));

        loadData();
    }


    private void loadData() {
        recycler.showProgress();

        MessagesController apiService = RetrofitHelper.getRetrofit().create(MessagesController.class);
        Call<MessagesBaseModel> call = apiService.GetMessageReplies(MessageID);
        call.enqueue(new Callback<MessagesBaseModel>() {
            @Override
            public void onResponse(Call<MessagesBaseModel> call, Response<MessagesBaseModel> response) {

                // A null body shows an error toast and hides progress. The empty view appears only
                // if nothing was loaded earlier.
                if (response.body() == null) {
                    MainApplication.Toast("حدث خطأ");
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                } else {
                    // A false status only toasts the server's message; any replies in the same
                    // body are still shown.
                    if (response.body().getResponse() != null && !response.body().getResponse().getStatus()) {
                        if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                            MainApplication.Toast(response.body().getResponse().getMessage());
                        }
                    }
                    List<Messages> temp_list = response.body().getMessages();

                    if (temp_list == null)
                        temp_list = new ArrayList<>();
                    // The first load replaces every item and reattaches the adapter to the
                    // recycler.
                    if (isFirstPage) {
                        adapter.setItems(temp_list);
                        recycler.setAdapter(adapter);
                    } else {
                        // Drop replies that are already shown before appending
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!temp_list.isEmpty()) {
                                // Matching relies on Messages.equals. For example, if the adapter
                                // holds A and B and the response brings A, B and C, only C is
                                // appended.
                                if (temp_list.contains(adapter.getItem(i)))
                                    temp_list.remove(adapter.getItem(i));
                            }
                        }
                        adapter.addItems(temp_list);
                    }
                    // An empty result hides progress and sets a null more-listener, so scrolling
                    // to the end triggers no further loading.
                    if (temp_list == null || temp_list.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    // Runs after either branch, so the empty view appears whenever the adapter
                    // ends up with no items.
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MessagesBaseModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
            }
        });

    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        // The toolbar back button behaves like the system back key.
        super.onBackPressed();
    }

    @Click(R.id.AddConsultations)
    protected void AddConsultations() {
        // Opens the compose screen for a new message; nothing from this thread is passed to it.
        SendMsgActivity_.intent(MessageRepliesListActivity.this).start();
    }

    @Click(R.id.send_btn)
    protected void send_btn() {
        // Empty text does nothing: no dialog is shown and no request is sent.
        if (!TextUtils.isEmpty(et_msg.getText().toString())) {

            pDialog = new ProgressDialog(this);
            pDialog.setMessage("جار ارسال الرسالة ");
            pDialog.setCancelable(false);
            pDialog.setIndeterminate(false);
            pDialog.show();

            JSONObject json = new JSONObject();
            try {
                // Replies carry an empty subject; only the text, the sender and the optional
                // thread fields vary.
                json.put("MessageSubject", "");
                json.put("MessageText", et_msg.getText().toString());
                // The sender is the user ID stored in preferences at login.
                json.put("SenderId", "" + MainApplication.sMyPrefs.UserLoginID().get());
                // Replies go to the sender of the opened message and link to it through
                // BaseMessageId. Without an opened message both are left out.
                if (messages != null) {
                    json.put("ReceiverId", "" + messages.getSenderId());
                    json.put("BaseMessageId", "" + messages.getMessageId());
                }
            } catch (JSONException e) {
                // A JSON error is only logged, and the body is still sent with whatever fields
                // were added before it.
                e.printStackTrace();
            }

            // Sent as a raw JSON body rather than form fields, with an explicit UTF-8 charset.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            MessagesController apiService = RetrofitHelper.getRetrofit().create(MessagesController.class);
            Call<PostBaseModel> call = apiService.SendReply(body);
            call.enqueue(new Callback<PostBaseModel>() {
                @Override
                public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                    // The dialog is dismissed first in every outcome, before the body is examined.
                    pDialog.dismiss();
                    if (response.body() == null)
                        MainApplication.Toast("حدث خطأ , الرجاء التأكد من اتصالك بالشبكة.");
                    else {
                        // Only a true status clears the input and reloads. A false status leaves
                        // the typed text in place and shows no message.
                        if (response.body().getResponse() != null && response.body().getResponse().getStatus()) {
                            et_msg.setText("");
                            // Reloading refetches the whole thread; isFirstPage is still true, so
                            // the adapter's items are replaced rather than merged.
                            loadData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostBaseModel> call, Throwable t) {
                    Log.d("TAG", "onFailure : " + t.getMessage());
                    MainApplication.Toast("حدث خطأ , الرجاء التأكد من اتصالك بالشبكة.");
                    pDialog.dismiss();
                }
            });

        }
    }

}
