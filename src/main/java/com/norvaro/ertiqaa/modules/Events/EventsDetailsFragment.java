/*
 * Fills the details page for one event: title, formatted start and end dates, type, number,
 * location and organizer, plus the HTML description in a WebView. Nothing is filled when no event
 * was passed. Tapping the link card opens the event's link in another app, or shows a toast when
 * there is no link or no app that can open it.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.content.ActivityNotFoundException;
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
import com.norvaro.ertiqaa.model.Event;
import com.norvaro.ertiqaa.modules.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_event_details)
public class EventsDetailsFragment extends BaseFragment {

    @ViewById(R.id.event_title)
    protected TextView event_title;

    @ViewById(R.id.from_date)
    protected TextView from_date;
    @ViewById(R.id.to_date)
    protected TextView to_date;
    @ViewById(R.id.event_type_txt)
    protected TextView event_type_txt;
    @ViewById(R.id.event_num_txt)
    protected TextView event_num_txt;
    @ViewById(R.id.event_org_txt)
    protected TextView event_org_txt;
    @ViewById(R.id.event_desc_webview)
    protected WebView event_desc_webview;
    @ViewById(R.id.event_location_txt)
    protected TextView event_location_txt;
    @ViewById(R.id.card_view_link)
    protected CardView card_view_link;
    @FragmentArg
    Event event;

    @AfterViews
    protected void AfterViews() {
        if (event != null) {
            event_title.setText(event.getEventTitle());

         String from_date_text=   Constants.GetDateString(event.getStartDate(),"YYYY/MM/DD",true);
            from_date.setText(from_date_text);
            String to_date_text=   Constants.GetDateString(event.getEndDate(),"YYYY/MM/DD",true);
            to_date.setText(to_date_text);

            event_type_txt.setText(event.getEventTypeName());
            event_num_txt.setText(event.getMaxNumber());
            event_location_txt.setText(event.getLocation());
            event_org_txt.setText(event.getOrganizer());

            WebSettings settings = event_desc_webview.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            // JavaScript in the description runs and may open windows, and these are handled by
            // the WebChromeClient set below.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            event_desc_webview.setWebChromeClient(new WebChromeClient());
            event_desc_webview.setBackgroundColor(Color.TRANSPARENT);

            // Wrap the HTML description in a right-to-left page using the bundled font
            String pish = "<html dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/HelveticaNeueW23-" + "Reg.ttf" + "\")}" +
                    "body {font-family: MyFont;" +
                    "font-size: medium;" +
                    "}" +
                    "</style></head>" +
                    "<body style=\";margin:0 12px;background:#ffffff;color:#969696\">"
                    + "\n";

            String pas = "</body></html>";
            event_desc_webview.loadDataWithBaseURL(null, pish + event.getEventDetails() + pas, "text/html", "UTF-8", null);
        }
    }

    @Click(R.id.card_view_link)
    protected void card_view_link() {
        // A missing event or an empty link shows the no-link toast and opens nothing.
        if(event==null||TextUtils.isEmpty(event.getEventLink())){
            MainApplication.Toast("لا يوجد رابط للفعالية");
            return;
        }

        try {
            // ActivityNotFoundException is thrown when no installed app handles the URI, for
            // example text with no scheme; it leads to the same toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getEventLink())));
        } catch (ActivityNotFoundException ex)
        {
            MainApplication.Toast("لا يوجد رابط للفعالية");
        }
    }

}
