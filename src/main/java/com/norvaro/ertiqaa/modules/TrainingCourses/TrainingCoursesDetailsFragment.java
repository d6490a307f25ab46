/*
 * Fills a course details page from a TrainingCourses fragment argument and lets the user register
 * for the course. AfterViews writes the text fields and dates, renders the description and goals
 * as right-to-left HTML in two WebViews, and styles the register button by registration status. It
 * also turns the target roles, attachments and recording links into tags. The attachment and
 * recording tags get parallel arrays of names and URLs and route taps back to OnTagClick, which
 * opens the URL in another app. register_btn sends a registration request only when the status is
 * 0, and on success marks the course as pending both in the model and on the button.
 */
package com.norvaro.ertiqaa.modules.TrainingCourses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.TrainingCoursesController;
import com.norvaro.ertiqaa.model.PostBaseModel;
import com.norvaro.ertiqaa.model.TrainingAttachments;
import com.norvaro.ertiqaa.model.TrainingCourses;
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

@EFragment(R.layout.fragment_training_courses_details)
public class TrainingCoursesDetailsFragment extends BaseFragment implements OnTagClick {

    /**
     * Blocking progress dialog shown while the registration request is in flight; a new one is
     * created for each request.
     */
    ProgressDialog pDialog;
    @ViewById(R.id.type)
    protected TextView type;
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.from_date)
    protected TextView from_date;
    @ViewById(R.id.to_date)
    protected TextView to_date;
    @ViewById(R.id.registration_from_date)
    protected TextView registration_from_date;
    @ViewById(R.id.registration_to_date)
    protected TextView registration_to_date;
    @ViewById(R.id.trainer_name)
    protected TextView trainer_name;
    @ViewById(R.id.desc_webview)
    protected WebView desc_webview;
    @ViewById(R.id.objectives_webview)
    protected WebView objectives_webview;
    @ViewById(R.id.register_btn)
    protected Button register_btn;
    @ViewById(R.id.edt_targeted)
    protected TagsEditText edt_targeted;
    @ViewById(R.id.edt_files)
    protected TagsEditText edt_files;
    @ViewById(R.id.edt_recording_links)
    protected TagsEditText edt_recording_links;
    @ViewById(R.id.layout_files)
    protected LinearLayout layout_files;
    @ViewById(R.id.layout_recording_links)
    protected LinearLayout layout_recording_links;
    @FragmentArg
    TrainingCourses trainingCourses;

    @AfterViews
    protected void AfterViews() {
        // Without a course argument every view keeps its layout defaults.
        if (trainingCourses != null) {
            type.setText(trainingCourses.getCourseTypeName());
            trainer_name.setText(trainingCourses.getTrainerName());
            title.setText(trainingCourses.getCourseName());

            String from_text = Constants.GetDateString(trainingCourses.getStartDate(), "YYYY/MM/DD", true);
            from_date.setText(from_text);
            String to_text = Constants.GetDateString(trainingCourses.getEndDate(), "YYYY/MM/DD", true);
            to_date.setText(to_text);

            String reg_from_text = Constants.GetDateString(trainingCourses.getStartRegistrationDate(), "YYYY/MM/DD", true);
            registration_from_date.setText(reg_from_text);
            String reg_to_text = Constants.GetDateString(trainingCourses.getEndRegistrationDate(), "YYYY/MM/DD", true);
            registration_to_date.setText(reg_to_text);

            InitWebData(desc_webview, trainingCourses.getCourseDescription());
            InitWebData(objectives_webview, trainingCourses.getCourseGoals());

            // Statuses 1, 2 and 3 each pick their own label, background and text colour, and any
            // other value, including 0, gets the st1 register style; 3 uses the same st2 style
            // that a successful registration applies below.
            if ( trainingCourses.getRegistrationStatus() == 1) {
                register_btn.setText("تم التسجيل");
                register_btn.setBackgroundResource(R.drawable.workshops_btn_bg_st3);
                register_btn.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st3));
            }
            else if ( trainingCourses.getRegistrationStatus() == 2) {
                register_btn.setText("تم رفض التسجيل");
                register_btn.setBackgroundResource(R.drawable.workshops_btn_bg_st4);
                register_btn.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st4));
            }
            else if ( trainingCourses.getRegistrationStatus() == 3) {
                register_btn.setText("بانتظار الموافقة");
                register_btn.setBackgroundResource(R.drawable.workshops_btn_bg_st2);
                register_btn.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st2));
            }
            else{
                register_btn.setText("تسجيل");
                register_btn.setBackgroundResource(R.drawable.workshops_btn_bg_st1);
                register_btn.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st1));
            }

            if (trainingCourses.getTargetRoleNames() != null && !trainingCourses.getTargetRoleNames().isEmpty()) {
                // toArray fills the presized array and returns it, giving one tag per role name.
                String[] Targeted_array = new String[trainingCourses.getTargetRoleNames().size()];
                Targeted_array = trainingCourses.getTargetRoleNames().toArray(Targeted_array);
                edt_targeted.setTags(Targeted_array);
            }

            String files_name = "";
            String files_url = "";
            // Names and URLs are joined with newlines and later split back into two arrays, so
            // they must stay the same length; a missing path is stored as "notLink" to keep a slot
            // in the URL list. Example: attachments A with path p and B with no path give "A\nB"
            // and "p\nnotLink", split into [A, B] and [p, notLink].
            if (trainingCourses.getTrainingAttachmentses() != null && !trainingCourses.getTrainingAttachmentses().isEmpty()) {
                layout_files.setVisibility(View.VISIBLE);
                for (TrainingAttachments trainingAttachments : trainingCourses.getTrainingAttachmentses()) {
                    // An empty accumulator marks the first attachment, which is written without a
                    // leading separator.
                    if (TextUtils.isEmpty(files_name)) {
                        files_name = trainingAttachments.getFileName();
                        if(trainingAttachments.getFilePath() != null)
                            files_url = trainingAttachments.getFilePath() ;
                        else
                            files_url = "notLink";
                    } else {
                        files_name += "\n" + trainingAttachments.getFileName();
                        files_url += "\n" + (trainingAttachments.getFilePath() != null ?
                                trainingAttachments.getFilePath() : "notLink");
                    }
                }

                edt_files.setTags(files_name.split("\n"), files_url.split("\n"),this);

            } else {
                // Hidden when the attachment list is null or empty.
                layout_files.setVisibility(View.GONE);
            }

            String recording_links_name = "";
            String recording_links_url = "";
            if (trainingCourses.getWizIQRecordingLinks() != null && !trainingCourses.getWizIQRecordingLinks().isEmpty()) {
                layout_recording_links.setVisibility(View.VISIBLE);
                // Recording links carry no names, so each gets a numbered label from its 1-based
                // index; labels and URLs are comma-joined and split back into parallel arrays.
                // Example: links u1 and u2 give two labels ending in 1 and 2 and URLs [u1, u2].
                for (int i = 0; i <= trainingCourses.getWizIQRecordingLinks().size()-1; i++) {

                    String wRecordingLinks = trainingCourses.getWizIQRecordingLinks().get(i);

                    if (TextUtils.isEmpty(recording_links_name)) {
                        recording_links_name = "محاضرة "+" "+(i+1);
                            recording_links_url = wRecordingLinks ;

                    } else {
                        recording_links_name += ",محاضرة "+(i+1);
                            recording_links_url += "," + wRecordingLinks ;
                        }
                    }

                edt_recording_links.setTags(recording_links_name.split(","), recording_links_url.split(","),this);

            } else {
                layout_recording_links.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps the given HTML fragment in a right-to-left page that uses a font from the app assets,
     * with small grey text and a 12px side margin; the WebView itself is made transparent while
     * the body paints its own #F4F4F4 background.
     */
    protected void InitWebData(WebView webview, String Data) {
        WebSettings settings = webview.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setBackgroundColor(Color.TRANSPARENT);
        String pish = "<html dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/HelveticaNeueW23-Reg.ttf\")}" +
                "body {font-family: MyFont;font-size: small;}</style></head><body style=\";margin:0 12px;background:#F4F4F4;color:#757575\">\n";
        String pas = "</body></html>";
        String html = pish + Data + pas;
        webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Called for a tapped file or recording tag with its URL; an empty URL shows the no-link toast
     * and opens nothing.
     */
    @Override
    public void OnTagClick(String URL) {
        if (TextUtils.isEmpty(URL)) {
            MainApplication.Toast("لا يوجد رابط للملف");
            return;
        }
        try {
            Intent browserIntent;
            // Takes the text from the last dot onward, e.g. ".pdf" for ".../guide.pdf". A URL with
            // no dot, such as the "notLink" marker, makes lastIndexOf return -1 and substring
            // throw, which the catch turns into the same no-link toast.
            String extention = URL.substring(URL.lastIndexOf("."));
            // PDF links are sent with an explicit application/pdf type so a PDF viewer can handle
            // them; other URLs use a plain view intent.
            if (".pdf".equalsIgnoreCase(extention)) {
                browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_DEFAULT);
                browserIntent.setDataAndType(Uri.parse(URL), "application/pdf");
            } else {
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
            }
            // startActivity throws ActivityNotFoundException when no app can handle the intent,
            // which also lands in the catch.
            getContext().startActivity(browserIntent);
        } catch (Exception e) {
            MainApplication.Toast("لا يوجد رابط للملف");
        }
    }

    @Click(R.id.register_btn)
    protected void register_btn() {
        if (trainingCourses != null) {
            // Any non-zero status, including rejected or pending, counts as already registered and
            // sends no request.
            if (trainingCourses.getRegistrationStatus() != 0 ) {
                MainApplication.Toast("تم التسجيل مسبقا" , 3);
            }else{
                pDialog = new ProgressDialog(getContext());
                pDialog.setMessage("يرجى الانتظار ");
                // Not cancelable, so the user stays on the dialog until one of the callbacks
                // dismisses it.
                pDialog.setCancelable(false);
                pDialog.setIndeterminate(false);
                pDialog.show();

                TrainingCoursesController apiService = RetrofitHelper.getRetrofit().create(TrainingCoursesController.class);
                // Sends the logged-in user id from shared preferences with the course id; Retrofit
                // delivers the callbacks on the Android main thread, so they can touch views
                // directly.
                Call<PostBaseModel> call = apiService.Register(MainApplication.sMyPrefs.UserLoginID().get(), trainingCourses.getCourseId());
                call.enqueue(new Callback<PostBaseModel>() {
                    @Override
                    public void onResponse(Call<PostBaseModel> call, Response<PostBaseModel> response) {
                        if (pDialog != null) pDialog.dismiss();

                        // Retrofit leaves the body null for non-2xx responses as well as for an
                        // empty body, so both cases show the generic error.
                        if(response.body() == null){
                            MainApplication.Toast("حدث خطأ");
                            return;
                        }

                        if(response.body().getResponse() != null) {
                            if (response.body().getResponse().getStatus()) {
                                MainApplication.Toast("تم التسجيل بنجاح", 2);
                                // Setting the model to 3 makes a second tap take the non-zero
                                // branch, and matches the pending style applied just below.
                                trainingCourses.setRegistrationStatus(3);
                                // The response can arrive after the fragment's views are gone, so
                                // the button is restyled only while it is still bound.
                                if (register_btn == null) return;
                                register_btn.setText("بانتظار الموافقة");
                                register_btn.setBackgroundResource(R.drawable.workshops_btn_bg_st2);
                                register_btn.setTextColor(getResources().getColor(R.color.workshops_btn_bg_st2));
                            } else {
                                // A refusal from the server shows the server's message, or nothing
                                // when that message is empty.
                                if (!TextUtils.isEmpty(response.body().getResponse().getMessage()))
                                    MainApplication.Toast(response.body().getResponse().getMessage());
                            }
                        }else{
                            MainApplication.Toast("حدث خطأ");
                        }
                    }

                    @Override
                    public void onFailure(Call<PostBaseModel> call, Throwable t) {
                        // On network or conversion failure the dialog is closed, the message is
                        // logged and a generic error toast is shown.
                        if (pDialog != null) pDialog.dismiss();
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        MainApplication.Toast("حدث خطأ");
                    }
                });


            }

        }
    }
}
