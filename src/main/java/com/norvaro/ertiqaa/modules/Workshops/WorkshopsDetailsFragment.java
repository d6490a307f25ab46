/*
 * Shows one workshop's details and lets the user register for it. AfterViews copies the workshop's
 * fields into text views, renders three HTML fields through InitWebData, and styles the register
 * button by registration state. It also fills two tag fields, target roles and attachments.
 * Attachment tags carry their file paths and call back OnTagClick, which opens the path with a
 * viewer intent. register_btn sends the registration request through Retrofit. On a success status
 * it marks the workshop registered and restyles the button to the same look AfterViews uses for
 * registered users.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.WorkshopsController;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.TrainingAttachments;
import com.norvaro.ertiqaa.model.Workshops;
import com.norvaro.ertiqaa.modules.base.BaseFragment;

import ralvolix.tagsedittext.TagsEditText;
import ralvolix.tagsedittext.utils.OnTagClick;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragment_workshops_details)
public class WorkshopsDetailsFragment extends BaseFragment implements OnTagClick {
    /**
     * May be null; then AfterViews leaves every view as laid out, and the register button does
     * nothing.
     */
    @FragmentArg
    Workshops workshops;

    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.type)
    protected TextView type;
    @ViewById(R.id.location)
    protected TextView location;
    @ViewById(R.id.from_date)
    protected TextView from_date;
    @ViewById(R.id.to_date)
    protected TextView to_date;
    @ViewById(R.id.desc_webview)
    protected WebView desc_webview;
    @ViewById(R.id.objectives_webview)
    protected WebView objectives_webview;

    @ViewById(R.id.edt_files)
    protected TagsEditText edt_files;
    @ViewById(R.id.edt_targeted)
    protected TagsEditText edt_targeted;

    @ViewById(R.id.steps_webview)
    protected WebView steps_webview;
    @ViewById(R.id.register_btn)
    protected Button register_btn;
    /**
     * Created only when a registration request starts; both callbacks dismiss it.
     */
    ProgressDialog pDialog;

    @AfterViews
    protected void AfterViews() {
        if (workshops != null) {
            type.setText(workshops.getWorkshopTypeName());
            location.setText(workshops.getLocation());
            title.setText(workshops.getTitle());
            String from_date_text = Constants.GetDateString(workshops.getStartDate(), "YYYY/MM/DD", true);
            from_date.setText(from_date_text);
            String to_date_text = Constants.GetDateString(workshops.getEndDate(), "YYYY/MM/DD", true);
            to_date.setText(to_date_text);
            InitWebData(desc_webview, workshops.getWorkshopContent());
            InitWebData(objectives_webview, workshops.getGoals());
            InitWebData(steps_webview, workshops.getSteps());

            // Each style pairs a label, a background drawable and a text colour. The registered
            // style is repeated after a successful registration, so a change here should be
            // matched there.
            if (!workshops.isUserRegistered()) {
                register_btn.setText("تسجيل");
                register_btn.setBackgroundResource(R.drawable.workshops_btn_bg_st1);
                register_btn.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st1));
            } else {
                register_btn.setText("تم التسجيل");
                register_btn.setBackgroundResource(R.drawable.workshops_btn_bg_st3);
                register_btn.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st3));
            }


            // The role list is copied into an array of the same size, one tag per role.
            if (workshops.getAssignedRoleId() != null && !workshops.getAssignedRoleId().isEmpty()) {
                String[] stringArray = workshops.getAssignedRoleId().toArray(new String[workshops.getAssignedRoleId().size()]);
                edt_targeted.setTags(stringArray);
            }

            // Names and paths are built as two newline-joined strings and split at the end, giving
            // arrays whose entries line up by index. Example: file A with path p and file B
            // without a path give names A,B and paths p,notLink.
            String attachments_name = "";
            String attachments_url = "";
            if (workshops.getWorkshopAttachments() != null && !workshops.getWorkshopAttachments().isEmpty()) {
                for (TrainingAttachments trainingAttachments : workshops.getWorkshopAttachments()) {
                    // The first attachment starts both strings; each later one is appended after a
                    // newline.
                    if (TextUtils.isEmpty(attachments_name)) {
                        attachments_name = trainingAttachments.getFileName();
                        if (trainingAttachments.getFilePath() != null)
                            attachments_url = trainingAttachments.getFilePath();
                        else attachments_url = "notLink";
                    } else {
                        attachments_name = attachments_name + "\n" + trainingAttachments.getFileName();
                        attachments_url = attachments_url + "\n" + ((trainingAttachments.getFilePath() != null) ? trainingAttachments.getFilePath() : "notLink");
                    }
                }
                edt_files.setTags(attachments_name.split("\n"), attachments_url.split("\n"), this);
            } else {
                // With no attachments, a fixed message is shown as plain text instead of tags.
                edt_files.setText("لا يوجد ملفات");
            }


        }
    }

    /**
     * Wraps an HTML fragment in a right-to-left page with the bundled font and fixed margin,
     * background and text colours, then loads it with no base URL. A null Data is concatenated as
     * the text null.
     */
    protected void InitWebData(WebView webview, String Data) {
        WebSettings settings = webview.getSettings();

        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript and automatic window opening are enabled, so scripts inside the fragment run.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setBackgroundColor(Color.TRANSPARENT);
        String pish = "<html dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/HelveticaNeueW23-Reg.ttf\")}body {font-family: MyFont;font-size: small;}</style></head><body style=\";margin:0 12px;background:#F4F4F4;color:#757575\">\n";
        String pas = "</body></html>";
        String myHtmlString = pish + Data + pas;
        webview.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
    }

    /**
     * Receives the path stored with the tapped attachment tag.
     */
    @Override
    public void OnTagClick(String URL) {
        if (!(TextUtils.isEmpty(URL))) {
            try {
                // Takes the text from the last dot onward. A path with no dot, such as notLink,
                // makes lastIndexOf return -1, so substring throws and the catch shows the no-link
                // message.
                String extention = URL.substring(URL.lastIndexOf("."));
                Intent objIntent;
                // PDFs get an explicit MIME type so a PDF viewer can be chosen; other paths are
                // opened by URI alone. If no app can handle the intent, startActivity throws and
                // the same message is shown.
                if (".pdf".equalsIgnoreCase(extention)) {
                    objIntent = new Intent();
                    objIntent.setAction(Intent.ACTION_VIEW);
                    objIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    objIntent.setDataAndType(Uri.parse(URL), "application/pdf");
                } else {
                    objIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                }
                getContext().startActivity(objIntent);
            } catch (Exception ex) {
                MainApplication.Toast("لا يوجد رابط للملف");
            }
        } else MainApplication.Toast("لا يوجد رابط للملف");
    }

    @Click(R.id.register_btn)
    protected void register_btn() {
        if (workshops != null) {
            // Already registered: a message only, no request.
            if (workshops.isUserRegistered())
                MainApplication.Toast("تم التسجيل مسبقا", 3);
            else {
                pDialog = new ProgressDialog(getContext());
                pDialog.setMessage("يرجى الانتظار ");
                // Not cancelable, so the user can't tap again while the request runs.
                pDialog.setCancelable(false);
                pDialog.setIndeterminate(false);
                pDialog.show();
                WorkshopsController apiService = RetrofitHelper.getRetrofit().create(WorkshopsController.class);
                // Sends the stored login id and the workshop id; the call is queued and its result
                // arrives in one of the callbacks below.
                apiService.Register(MainApplication.sMyPrefs.UserLoginID().get(), workshops.getWorkshopId()).enqueue(new Callback<PostBaseModel>() {
                    @Override
                    public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                        if (pDialog != null)
                            pDialog.dismiss();
                        // A missing body or inner response gives a generic error. A false status
                        // shows the server's message when it is non-empty.
                        if (response.body() != null) {
                            if (response.body().getResponse() != null) {
                                if (!response.body().getResponse().getStatus()) {
                                    if (!TextUtils.isEmpty(response.body().getResponse().getMessage()))
                                        MainApplication.Toast(response.body().getResponse().getMessage());
                                } else {
                                    MainApplication.Toast("تم التسجيل بنجاح", 2);
                                    // The model is updated before the view check, so a later tap
                                    // is refused even if the button is gone. If the view was
                                    // destroyed while waiting, only the model changes.
                                    workshops.setUserRegistered(true);
                                    if (register_btn == null) return;
                                    register_btn.setText("تم التسجيل");
                                    register_btn.setBackgroundResource(R.drawable.workshops_btn_bg_st3);
                                    register_btn.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st3));
                                }
                            } else {
                                MainApplication.Toast("حدث خطأ");
                            }
                        } else {
                            MainApplication.Toast("حدث خطأ");
                        }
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
