/*
 * Form inside an AlertDialog for writing a post to one workshop, with a subject, details and a
 * horizontal strip of attachments drawn with row_files_select_list. SetData supplies the workshop,
 * the owning WorkshopsPostsFragment and the dialog. The add-image and add-file buttons hand off to
 * the fragment's PermissionCheck, while AddFile and RemoveItem change the strip and hide it
 * whenever it is empty. post_btn validates the fields, builds a PostWorkshops with the attachments
 * and serializes it to JSON with Jackson. SendPostTOServer then sends it, and on success it closes
 * the dialog and refreshes the fragment.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.WorkshopsController;
import com.norvaro.ertiqaa.model.Attachment;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.PostWorkshops;
import com.norvaro.ertiqaa.model.PostWorkshopsAttachment;
import com.norvaro.ertiqaa.model.Workshops;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EView
public class WorkshopsAddPostDialogView extends LinearLayout {
    @ViewById(R.id.subject_edt)
    protected EditText subject_edt;
    @ViewById(R.id.detailes_edt)
    protected EditText detailes_edt;
    @ViewById(R.id.post_btn)
    protected TextView post_btn;
    @ViewById(R.id.recyclerview)
    protected RecyclerView recyclerview;
    DataAdapter adapter;
    /**
     * Set by SetData. While it is null, the add buttons do nothing and a successful post triggers
     * no refresh.
     */
    WorkshopsPostsFragment workshopsPostsFragment;
    Context context;
    /**
     * Created anew for each send and dismissed in both callbacks.
     */
    ProgressDialog pDialog;
    /**
     * Backing list for the attachment strip. It is created in Init so it exists before the views
     * are bound.
     */
    List<Attachment> files;
    AlertDialog dialog;
    /**
     * Broadcast action and extra key that FilesSelectListRow uses to report which attachment row
     * to delete.
     */
    public static String REMOVE_POSITION = "REMOVE_POSITION";
    public static String REMOVE_FILE_FROM_LIST = "REMOVE_FILE_FROM_LIST";

    /**
     * Target workshop. Without it, the post button only closes the dialog.
     */
    Workshops workshops;


    public WorkshopsAddPostDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Init();
    }

    public WorkshopsAddPostDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();

    }

    public void SetData(Workshops workshops, WorkshopsPostsFragment workshopsPostsFragment, Context context, AlertDialog dialog) {
        this.workshopsPostsFragment = workshopsPostsFragment;
        // Replaces the constructor's context, so the progress dialog created later uses the one
        // given here.
        this.context = context;
        this.dialog = dialog;
        this.workshops = workshops;
    }

    private void Init() {

        files = new ArrayList<>();


    }

    @AfterViews
    public void AfterViews() {
        InitRecyclerviewFiles();

    }

    @Click(R.id.post_btn)
    protected void post_btn() {
        // Checks run in order and stop at the first problem: missing workshop, then empty subject,
        // then empty details. setError marks only the first empty field.
        if (workshops == null) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (TextUtils.isEmpty(subject_edt.getText().toString())) {
            subject_edt.setError("يرجى اضافة عنوان المشاركة");
        } else if (TextUtils.isEmpty(detailes_edt.getText().toString())) {
            detailes_edt.setError("يرجى اضافة تعليق ");
        } else {
            PostWorkshops postWorkshops = new PostWorkshops();
            postWorkshops.setWorkshopId(workshops.getWorkshopId());
            postWorkshops.setCreatedBy(MainApplication.sMyPrefs.UserLoginID().get());
            postWorkshops.setPostSubject(subject_edt.getText().toString());
            postWorkshops.setPostContent(detailes_edt.getText().toString());
            List<PostWorkshopsAttachment> attachments = new ArrayList<>();
            // Each attachment in the adapter is mapped into a PostWorkshopsAttachment using its
            // filename and its getPath value. The file_path that the row displays is not sent.
            for (Attachment attachment : (List<Attachment>) adapter.getItem()) {
                PostWorkshopsAttachment postAttachment = new PostWorkshopsAttachment();
                postAttachment.setFileName(attachment.getFilename());
                postAttachment.setAttachmentPath(attachment.getPath());
                attachments.add(postAttachment);
            }
            postWorkshops.setPostAttachments(attachments);
            String sData = "";
            Log.d("sData", sData);
            try {
                // If Jackson can't serialize the post, the trace is printed and the empty string
                // is sent as the body.
                sData = new ObjectMapper().writeValueAsString(postWorkshops);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            SendPostTOServer(sData);
        }
    }

    @Click(R.id.hide_dialog)
    protected void hide_dialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Click(R.id.add_image_btn)
    protected void add_image_btn() {
        if (workshopsPostsFragment != null) {
            // Passes true for images; add_file_btn passes false to the same check.
            workshopsPostsFragment.PermissionCheck(true);
        }
    }

    @Click(R.id.add_file_btn)
    protected void add_file_btn() {
        if (workshopsPostsFragment != null) {
            workshopsPostsFragment.PermissionCheck(false);

        }
    }

    /**
     * Appends to files and hands the whole list back to the adapter. The adapter must already
     * exist, so call this only after AfterViews has run.
     */
    public void AddFile(Attachment file) {
        if (files == null) files = new ArrayList<>();
        files.add(file);
        adapter.setItems(files);
        if (adapter.getItem().isEmpty()) {
            recyclerview.setVisibility(GONE);
        } else {
            recyclerview.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds a horizontal strip with no item animations. It starts hidden while files is empty and
     * is shown again by AddFile.
     */
    private void InitRecyclerviewFiles() {
        if (files == null) {
            files = new ArrayList<>();
        }
        recyclerview.setVisibility(VISIBLE);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setItemAnimator(null);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new DataAdapter(R.layout.row_files_select_list, files, recyclerview);
        recyclerview.setAdapter((adapter));
        adapter.notifyDataSetChanged();

        if (adapter.getItem().isEmpty()) {
            recyclerview.setVisibility(GONE);
        } else {
            recyclerview.setVisibility(VISIBLE);
        }

    }


    /**
     * Removes the item at pos and re-checks visibility. Any exception from removeAt, such as a
     * position no longer in range, is swallowed and leaves the strip as it was.
     */
    public void RemoveItem(int pos) {
        try {
            if (adapter != null) {
                adapter.removeAt(pos);
                if (adapter.getItem().isEmpty()) {
                    recyclerview.setVisibility(GONE);
                } else {
                    recyclerview.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
        }

    }


    private void SendPostTOServer(String stringRequest) {
        // The JSON string goes out as a UTF-8 application/json body.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                stringRequest);

        pDialog = new ProgressDialog(context);
        pDialog.setMessage("جار اضافة المشاركة ");
        // Non-cancelable, so the user can't dismiss it while the request is in flight. Both
        // callbacks dismiss it.
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.show();
        WorkshopsController apiService =
                RetrofitHelper.getRetrofit().create(WorkshopsController.class);
        apiService.CreatePost(body)
                .enqueue(new Callback<PostBaseModel>() {
                    @Override
                    public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                        // Dismissed first so every response path clears the progress dialog.
                        pDialog.dismiss();
                        if (response.body() == null) {
                            MainApplication.Toast("حدث خطأ");
                        } else {
                            // Success shows the server's message, or a default one, then closes
                            // the dialog and refreshes the fragment.
                            if (response.body().getResponse() != null && response.body().getResponse().getStatus()) {
                                if (!TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                                    MainApplication.Toast(response.body().getResponse().getMessage());
                                } else {
                                    MainApplication.Toast("تم الارسال بنجاح", 2);
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (workshopsPostsFragment != null) {
                                    workshopsPostsFragment.onRefresh();
                                }
                            } else {
                                // A failed status, or a missing response block, shows the server's
                                // message if there is one and otherwise a generic error. The
                                // dialog stays open in this case.
                                if (response.body().getResponse() != null && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                                    MainApplication.Toast(response.body().getResponse().getMessage());
                                } else {
                                    MainApplication.Toast("حدث خطأ");
                                }
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<PostBaseModel> call, Throwable t) {
                        // On a network or parsing failure the code logs the error, shows a generic
                        // error toast and leaves the form open.
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.Toast("حدث خطأ");
                        pDialog.dismiss();
                    }
                });
    }


}
