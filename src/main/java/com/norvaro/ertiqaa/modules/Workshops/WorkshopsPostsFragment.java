/*
 * Fetches the posts of the fragment's workshop into a list and sends picked files to the server
 * for the add-post dialog. AfterViews sets up the list, which starts the first load, and creates
 * the receiver for file removals; onRefresh loads again. add_post opens the dialog and keeps its
 * view in addPostDialogView, and the broadcast receiver and the upload callback both act on that
 * field. The dialog gets this fragment through SetData. A pick started by PermissionCheck returns
 * to onResult, which copies the file with CopyFile and passes the copy to AddAttachment.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.WorkshopsController;
import com.norvaro.ertiqaa.model.AddAttachmentBaseModel;
import com.norvaro.ertiqaa.model.Attachment;
import com.norvaro.ertiqaa.model.Workshops;
import com.norvaro.ertiqaa.model.WorkshopsPosts;
import com.norvaro.ertiqaa.model.WorkshopsPostsBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseFragment;
import com.norvaro.ertiqaa.recyclerview.DataAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The posts tab of a workshop: lists its posts, with pull-to-refresh, and adds one through
 * WorkshopsAddPostDialogView, whose image and file buttons pick a file here and upload it.
 */
@EFragment(R.layout.fragment_workshops_posts)
public class WorkshopsPostsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The subclass's onActivityResult matches the literal 707, so this value and that case must
     * stay equal.
     */
    private static final int PICK_FILE = 707;
    @FragmentArg
    Workshops workshops;
    @ViewById(R.id.recycler)
    protected SuperRecyclerView recycler;
    /**
     * Only the first backing list; setItems later gives the adapter the list from the response, so
     * this list no longer matches the rows shown.
     */
    List<WorkshopsPosts> list_data;
    private DataAdapter adapter;
    /**
     * Holds the last dialog view opened by add_post; the receiver and the upload callback skip
     * only when no dialog has been opened yet.
     */
    WorkshopsAddPostDialogView addPostDialogView;
    BroadcastReceiver receiver;
    /**
     * Each AddAttachment call replaces it with a new progress dialog.
     */
    ProgressDialog pDialog;

    @AfterViews
    protected void AfterViews() {
        InitRecyclerView();
        // A file row's delete icon sends its position by broadcast; it leaves the open dialog's list.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (addPostDialogView != null) {
                    // -1 is passed on when the broadcast carries no position.
                    addPostDialogView.RemoveItem(intent.getIntExtra(WorkshopsAddPostDialogView.REMOVE_POSITION, -1));
                }
            }
        };
    }

    /**
     * Registered only while resumed, which follows AfterViews, so the receiver is registered once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (receiver != null) {
            getActivity().registerReceiver(receiver, new IntentFilter(WorkshopsAddPostDialogView.REMOVE_FILE_FROM_LIST));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (receiver != null) {
            // Both onResume and onPause test receiver, so a register is always paired with an
            // unregister.
            getActivity().unregisterReceiver(receiver);
        }
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        // With no animator, the full refresh from setItems redraws rows without change animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        list_data = new ArrayList<>();
        // DataAdapter casts each row's root to ViewBinder, so row_workshops_posts_list must have
        // one as its root.
        adapter = new DataAdapter(R.layout.row_workshops_posts_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshListener(this);
        // The same color is given four times, so the refresh spinner shows one color only.
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // The first load runs each time the view is built, since this is reached from AfterViews.
        loadData();
    }

    private void loadData() {
        WorkshopsController apiService =
                RetrofitHelper.getRetrofit().create(WorkshopsController.class);

        // Without a workshop the id 0 is sent; the user id comes from the saved login preference.
        apiService.GetPostsByWorkshop(workshops != null ? workshops.getWorkshopId() : 0, MainApplication.sMyPrefs.UserLoginID().get())
                .enqueue(new Callback<WorkshopsPostsBaseModel>() {
                    @Override
                    public void onResponse(Call<WorkshopsPostsBaseModel> call, Response<WorkshopsPostsBaseModel> response) {
                        // A missing body shows the shared error toast, stops the progress and
                        // keeps the current rows.
                        if (response.body() == null) {
                            MainApplication.Toast("حدث خطأ");
                            recycler.hideProgress();
                        } else {
                            // The server's message is shown only when its status is false and the
                            // message is not empty; the list is applied in that case as well.
                            if (response.body().getResponse() != null && !response.body().getResponse().getStatus() && !TextUtils.isEmpty(response.body().getResponse().getMessage())) {
                                MainApplication.Toast(response.body().getResponse().getMessage());
                            }
                            List<WorkshopsPosts> items = response.body().getWorkshopsesPostses();
                            // A null list becomes empty, so the adapter's list stays non-null for
                            // the isEmpty checks below.
                            if (items == null) items = new ArrayList<>();
                            adapter.setItems(items);
                            recycler.setAdapter(adapter);
                        }
                        // Runs for both branches, so an empty result or a failed first load shows
                        // the empty view.
                        if (adapter.getItem().isEmpty()) {
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<WorkshopsPostsBaseModel> call, Throwable t) {
                        // A failed call keeps whatever rows are already shown.
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        recycler.hideProgress();
                        if (adapter.getItem().isEmpty()) {
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Click(R.id.add_post)
    protected void add_post() {
        // Inflated with no parent; the root of dialog_workshops_add_post must be a
        // WorkshopsAddPostDialogView or the cast throws.
        addPostDialogView = (WorkshopsAddPostDialogView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_workshops_add_post, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(addPostDialogView).create();
        // SetData runs before show, so the view has its workshop, host fragment and dialog when it
        // first appears.
        addPostDialogView.SetData(workshops, this, getContext(), dialog);
        dialog.show();
    }

    /**
     * Picks an image (true) or a pdf, zip or rar file (false) with the system picker. The picker
     * grants read access to the file it returns, so no storage permission is needed.
     */
    public void PermissionCheck(boolean isImage) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (isImage) {
            intent.setType("image/*");
        } else {
            // The wildcard type with EXTRA_MIME_TYPES narrows the picker to the three listed
            // types.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/zip", "application/x-rar-compressed"});
        }
        // Started from the fragment, so the result comes to the fragment's onActivityResult, which
        // the subclass routes to onResult.
        startActivityForResult(intent, PICK_FILE);
    }

    @OnActivityResult(PICK_FILE)
    public void onResult(int resultCode, Intent data) {
        // A cancelled pick or a result with no uri does nothing.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                AddAttachment(CopyFile(data.getData()));
            } catch (IOException e) {
                MainApplication.Toast("حدث خطأ");
            }
        }
    }

    /**
     * Copies the picked file, under its own name, into the cache: the row reads its local path and
     * extension, and the upload sends it.
     */
    private File CopyFile(Uri uri) throws IOException {
        // The last path segment is the fallback name; for a content uri the provider's display
        // name replaces it when the query returns a row, so a uri ending in 42 whose display name
        // is report.pdf is saved as report.pdf.
        String name = uri.getLastPathSegment();
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) name = cursor.getString(0);
                cursor.close();
            }
        }
        File dir = new File(getContext().getCacheDir(), "attachments");
        // The result is not checked; mkdirs returns false when the folder already exists, which is
        // fine here.
        dir.mkdirs();
        // A later file with the same name overwrites the earlier copy.
        File file = new File(dir, name);
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        // The loop stops once read no longer returns a positive count, -1 at the end of the
        // stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file;
    }

    /**
     * Uploads the file and hands the stored attachment to the open dialog.
     */
    private void AddAttachment(final File file) {
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("يرجى الانتظار ");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(false);
        pDialog.show();
        // Header values must be ASCII, so the file name goes percent-encoded.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", Uri.encode(file.getName()),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        WorkshopsController apiService =
                RetrofitHelper.getRetrofit().create(WorkshopsController.class);
        apiService.AddAttachment(part)
                .enqueue(new Callback<AddAttachmentBaseModel>() {
                    @Override
                    public void onResponse(Call<AddAttachmentBaseModel> call, Response<AddAttachmentBaseModel> response) {
                        // The progress dialog is closed before any outcome is handled.
                        pDialog.dismiss();
                        // A missing body or status shows the generic toast; a false status shows
                        // the server's message, or the generic toast when that message is empty.
                        if (response.body() == null || response.body().getResponse() == null) {
                            MainApplication.Toast("حدث خطأ");
                        } else if (!response.body().getResponse().getStatus()) {
                            MainApplication.Toast(TextUtils.isEmpty(response.body().getResponse().getMessage()) ? "حدث خطأ" : response.body().getResponse().getMessage());
                        } else {
                            Attachment attachment = response.body().getAttachment();
                            // The attachment from the server is given the cached copy's absolute
                            // path before it reaches the dialog.
                            attachment.setFile_path(file.getAbsolutePath());
                            if (addPostDialogView != null) {
                                addPostDialogView.AddFile(attachment);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddAttachmentBaseModel> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.Toast("حدث خطأ");
                        // A failed upload leaves the dialog's file list unchanged.
                        pDialog.dismiss();
                    }
                });
    }
}
