/*
 * Shows one consultation passed in as an extra and leads to its replies. After the views are
 * bound, the window is set to keep the keyboard hidden and to pan instead of resizing. A missing
 * extra closes the screen; otherwise SetData fills the subject, a category label, the creation
 * date, a reply counter and a WebView with the request details. The reply button opens
 * ConsultationReplyListActivity with the same consultation object.
 */
package com.norvaro.ertiqaa.modules.Consultations;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.model.Consultations;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_consultations_details)
public class ConsultationsDetailsActivity extends BaseActivity {
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.detailes)
    protected WebView detailes;
    @ViewById(R.id.date_text)
    protected TextView date_text;
    @ViewById(R.id.type)
    protected TextView type;
    @ViewById(R.id.ll_footer_replys)
    protected RelativeLayout ll_footer_replys;
    @ViewById(R.id.tv_reply_count)
    protected TextView tv_reply_count;

    @Extra
    Consultations consultations;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        //for fix pan / resore screen with keybord
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // This second call replaces the first with the combined flags: the keyboard is hidden on
        // entry, and the window pans instead of resizing when it shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolbar_title.setText("تفاصيل الاستشارة ");
        if (consultations != null) {
            SetData();
        }else {
            // Leaves at once when launched without a consultation, since SetData dereferences it
            // throughout.
            super.onBackPressed();
            return;
        }

    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    private void SetData() {
        title.setText(consultations.getRequestSubject());
        // Codes 1 to 3 follow the spinner order of the add screen (position + 1); any other code,
        // such as 0, leaves the label empty.
        if (consultations.getConsultationType() == 1) {
            type.setText("استشارة تربوية");
        } else if (consultations.getConsultationType() == 2) {
            type.setText("اقتراح");
        } else if (consultations.getConsultationType() == 3) {
            type.setText("استفسار عام");
        } else {
            type.setText("");
        }
        //check reply
        if (consultations.getConsultationReply() == null || consultations.getConsultationReply().isEmpty()) {
            ll_footer_replys.setVisibility(View.GONE);

        } else {
            tv_reply_count.setText("" + consultations.getConsultationReply().size());
            ll_footer_replys.setVisibility(View.VISIBLE);
        }

        String Date = Constants.GetDateString(consultations.getCreatedDate(), "YYYY/MM/DD", true);
        date_text.setText(Date);


        WebSettings settings = detailes.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // Scripts stay off and cannot open windows; the page shows only the wrapped request text.
        settings.setJavaScriptEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        detailes.setWebChromeClient(new WebChromeClient());
        detailes.setBackgroundColor(Color.TRANSPARENT);

        // wrap the details in a right-to-left page that uses the bundled font
        String pish = "<html dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/HelveticaNeueW23-Reg.ttf\")}body {font-family: MyFont;font-size: 15px;}</style></head><body style=\";margin:0 12px;background:#ffffff;color:#777777\">\n";
        String pas = "</body></html>";
        // The request details go between the wrapper strings unchanged, so any markup they contain
        // is rendered as HTML inside the right-to-left page.
        detailes.loadDataWithBaseURL(null, pish + consultations.getRequestDetails() + pas, "text/html", "UTF-8", null);
    }
    @Click(R.id.btn_reply)
    protected void btn_reply() {
        // Passes the whole consultation, so the reply screen reads the replies from the extra
        // instead of fetching them.
        ConsultationReplyListActivity_.intent(this).consultations(consultations).start();
    }

}
