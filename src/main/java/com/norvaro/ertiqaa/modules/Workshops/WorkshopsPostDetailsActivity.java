/*
 * Shows a single workshop post passed in as an extra: author, time, HTML subject, HTML body in a
 * WebView, and the attachments as tags. initData builds two newline-joined strings, names and
 * links, and splits them into arrays of the same length for the tag view. Clicking a tag hands a
 * string back to OnTagClick, which opens it with ACTION_VIEW and uses an explicit PDF type for
 * ".pdf" links.
 */
package com.norvaro.ertiqaa.modules.Workshops;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.TrainingAttachments;
import com.norvaro.ertiqaa.model.WorkshopsPosts;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import ralvolix.tagsedittext.TagsEditText;
import ralvolix.tagsedittext.utils.OnTagClick;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_workshops_post_detailes)
public class WorkshopsPostDetailsActivity extends BaseActivity implements OnTagClick {

    @ViewById(R.id.subject)
    protected TextView subject;
    /**
     * Filled from the launching intent. If it is missing, only the toolbar is set up and all
     * content fields stay empty.
     */
    @Extra
    WorkshopsPosts workshopsPosts;

    @ViewById(R.id.user_name)
    protected TextView user_name;
    @ViewById(R.id.post_time)
    protected TextView post_time;
    @ViewById(R.id.detailes)
    protected WebView detailes;
    @ViewById(R.id.post_attachment_count)
    protected TextView post_attachment_count;
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.edt_files)
    protected TagsEditText edt_files;
    @AfterViews
    protected void AfterViews() {
        // Sizes the spacer view to the status bar height from the base activity.
        status_bar.getLayoutParams().height = getStatusBarHeight();
        toolbar_title.setText("تفاصيل المشاركة");
        if (workshopsPosts != null) {
            initData();
        }
    }

    private void initData() {
        user_name.setText(workshopsPosts.getCreatedByName());
        // Uses the same date pattern as the list row, so the time shown here matches the list.
        String Date = Constants.GetDateString(workshopsPosts.getPostDate(), "YYYY/MM/DD HH:mm", true);
        post_time.setText(Date);
        // The subject is parsed as HTML, so tags in it are rendered rather than shown as text.
        subject.setText(Html.fromHtml(workshopsPosts.getPostSubject()));
        InitWebData(detailes, workshopsPosts.getPostContent());
        String attachments_name="";
        String attachments_url="";
        if (workshopsPosts.getAttachments() != null) {
            if (!workshopsPosts.getAttachments().isEmpty()) {
                // Names and URLs are kept as parallel newline-separated lists, as a file name may hold a comma; "notLink" marks a missing path
                for (TrainingAttachments trainingAttachments : workshopsPosts.getAttachments()) {
                    // An empty name string marks the first attachment. Example: a.pdf with path p1
                    // and b.doc with a null path give names "a.pdf\nb.doc" and links
                    // "p1\nnotLink". These split into two arrays of two items each.
                    if(TextUtils.isEmpty(attachments_name)){
                        attachments_name=trainingAttachments.getFileName();
                        if(trainingAttachments.getFilePath()!=null){
                            attachments_url=trainingAttachments.getFilePath();
                        }else {
                            attachments_url="notLink";
                        }
                    }else {
                        attachments_name=attachments_name + "\n" +  trainingAttachments.getFileName();
                        attachments_url=attachments_url + "\n" +  (trainingAttachments.getFilePath()!=null?trainingAttachments.getFilePath():"notLink");
                    }
                }
                // An empty attachment list never reaches here, so setTags is only called with at
                // least one entry.
                edt_files.setTags(attachments_name.split("\n"),
                        attachments_url.split("\n"),
                        WorkshopsPostDetailsActivity.this);
            }
        }


    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    /**
     * JavaScript and script-opened windows are off, so the body is shown as static HTML.
     */
    protected void InitWebData(WebView wv, String Data) {
        WebSettings webSettings = wv.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        wv.setWebChromeClient(new WebChromeClient());

        wv.setBackgroundColor(Color.TRANSPARENT);
        // Wraps the fragment in a right-to-left page with a bundled font, small text and side
        // margins. The body HTML needs no document structure of its own.
        String pish = "<html dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/HelveticaNeueW23-Reg.ttf\")}body {font-family: MyFont;font-size: small;}</style></head><body style=\";margin:0 12px;background:#ffffff;color:#757575\">\n";
        String pas = "</body></html>";

        // With a null base URL, relative links in the post content have no base page to resolve
        // against.
        wv.loadDataWithBaseURL(null, pish + Data + pas, "text/html", "UTF-8", null);
    }

    @Override
    public void OnTagClick(String tag) {
        if (TextUtils.isEmpty(tag)) {
            MainApplication.Toast("لا يوجد رابط للملف");
        }else {
            try{
                String extension = tag.substring(tag.lastIndexOf("."));
                Intent intent=null;

                if (".pdf".equalsIgnoreCase(extension)) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.parse(tag), "application/pdf");
                } else
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tag));

                // If no installed app handles the intent, startActivity throws and the catch below
                // reports it as a missing link.
                startActivity(intent);
            }catch (Exception e){
                MainApplication.Toast("لا يوجد رابط للملف");
            }
        }
    }
}
