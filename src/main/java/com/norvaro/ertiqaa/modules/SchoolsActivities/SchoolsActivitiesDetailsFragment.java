/*
 * Fills a details page from one SchoolsActivities fragment argument and leaves every view
 * untouched when the argument is null. Plain fields go into text views, and the description and
 * objectives are wrapped in a right-to-left HTML page and loaded into two WebViews. Attachments
 * are flattened into parallel name and URL lists and shown as clickable tags. Clicking a tag opens
 * its URL with ACTION_VIEW, giving PDFs an explicit MIME type.
 */
package com.norvaro.ertiqaa.modules.SchoolsActivities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.SchoolsActivities;
import com.norvaro.ertiqaa.model.TrainingAttachments;
import com.norvaro.ertiqaa.modules.base.BaseFragment;

import ralvolix.tagsedittext.TagsEditText;
import ralvolix.tagsedittext.utils.OnTagClick;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_schools_activities_details)
public class SchoolsActivitiesDetailsFragment extends BaseFragment implements OnTagClick {

    @FragmentArg
    SchoolsActivities schoolsActivities;

    @ViewById(R.id.type)
    protected TextView type;

    @ViewById(R.id.brief)
    protected TextView brief;

    @ViewById(R.id.from_date)
    protected TextView from_date;

    @ViewById(R.id.title)
    protected TextView title;

    @ViewById(R.id.category)
    protected TextView category;

    @ViewById(R.id.to_date)
    protected TextView to_date;

    @ViewById(R.id.card_view_link)
    protected CardView card_view_link;

    @ViewById(R.id.edt_files)
    protected TagsEditText edt_files;

    @ViewById(R.id.desc_webview)
    protected WebView desc_webview;
    @ViewById(R.id.objectives_webview)
    protected WebView objectives_webview;


    @AfterViews
    protected void AfterViews() {
        if (schoolsActivities != null) {
            type.setText("النوع :" + schoolsActivities.getActivityTypeName());
            category.setText("التصنيف :" + schoolsActivities.getActivityCategoryName());
            brief.setText(schoolsActivities.getUnitName());
            title.setText(schoolsActivities.getActivityTitle());

            String from_date_text = Constants.GetDateString(schoolsActivities.getStartDate(), "YYYY/MM/DD", true);
            from_date.setText(from_date_text);

            String to_date_text = Constants.GetDateString(schoolsActivities.getEndDate(), "YYYY/MM/DD", true);
            to_date.setText(to_date_text);

            InitWebData(desc_webview, schoolsActivities.getActivityDescription());
            InitWebData(objectives_webview, schoolsActivities.getObjectives());

            // Names and URLs are built as two comma-joined strings whose entries line up by
            // position. For example, files a.pdf with path p1 and b.doc with no path give
            // "a.pdf,b.doc" and "p1,notLink".
            String attachments_name = "";
            String attachments_url = "";
            if (schoolsActivities.getActivityAttachments() != null && !schoolsActivities.getActivityAttachments().isEmpty()) {
                for (TrainingAttachments trainingAttachments : schoolsActivities.getActivityAttachments()) {
                    if (TextUtils.isEmpty(attachments_name)) {
                        attachments_name = trainingAttachments.getFileName();
                        // The placeholder stands in for a missing path so the URL list keeps one
                        // entry per name.
                        if (trainingAttachments.getFilePath() != null)
                            attachments_url = trainingAttachments.getFilePath();
                        else
                            attachments_url = "notLink";
                    } else {
                        attachments_name = attachments_name + "," + trainingAttachments.getFileName();
                        attachments_url = attachments_url + "," + ((trainingAttachments.getFilePath() != null) ? trainingAttachments.getFilePath() : "notLink");
                    }
                }
                // Splitting both strings on commas gives matching name and URL arrays, and this
                // fragment receives the tag clicks.
                edt_files.setTags((attachments_name).split(","), (attachments_url).split(","), this);
            } else {
                edt_files.setText("لا يوجد ملفات");
            }
        }
    }

    /**
     * Builds a full HTML page around Data, with right-to-left direction, a font bundled in assets,
     * small grey text and a light background. The transparent WebView background lets that page
     * colour show. A null Data is concatenated as the text "null".
     */
    protected void InitWebData(WebView webview, String Data) {
        WebSettings settings = webview.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setBackgroundColor(Color.TRANSPARENT);

        String pish = "<html dir=\"rtl\">" + "<head>" + "<style type=\"text/css\">" + "@font-face {" + "font-family: MyFont;" + "src: url(\"file:///android_asset/fonts/HelveticaNeueW23-Reg.ttf\")}" + "body {" + "font-family: MyFont;" + "font-size: small;" + "}" + "</style>" + "</head>" + "<body style=\";margin:0 12px;background:#F4F4F4;color:#757575\">\n";
        String pas = "</body></html>";
        String myHtmlString = pish + Data + pas;

        // A null base URL with explicit UTF-8 encoding keeps Arabic text intact.
        webview.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
    }

    @Override
    public void OnTagClick(String URL) {
        if (TextUtils.isEmpty(URL)) {
            MainApplication.Toast("لا يوجد رابط للملف");
        } else {
            try {
                String extention = URL.substring(URL.lastIndexOf("."));
                Intent intent;
                // PDFs get an explicit application/pdf type so the intent resolves to a PDF
                // viewer, while other files rely on the URI alone.
                if (".pdf".equalsIgnoreCase(extention)) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.parse(URL), "application/pdf");
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                }
                // If no installed app can handle the intent, startActivity throws and the catch
                // shows the toast instead.
                getContext().startActivity(intent);
            } catch (Exception e) {
                MainApplication.Toast("لا يوجد رابط للملف");
            }
        }
    }
}
