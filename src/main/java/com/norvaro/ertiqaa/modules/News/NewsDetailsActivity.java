/*
 * Shows one news item passed in as an intent extra. After the views are injected, AfterViews sizes
 * the status-bar spacer and the image area, then hands off to SetData, which fills in the title,
 * date, image and HTML body. The image loads asynchronously through the shared image loader, and
 * its listener toggles the progress spinner. The body is rendered in a WebView from a
 * right-to-left page built around the item's detail markup. When no item arrives, only the
 * progress layout is shown.
 */
package com.norvaro.ertiqaa.modules.News;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.app.Constants;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.model.News;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import me.grantland.widget.AutofitTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The generated subclass injects the annotated views and the extra, and inflates the layout named
 * in the annotation.
 */
@EActivity(R.layout.activity_news_details)
public class NewsDetailsActivity extends BaseActivity {
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.image)
    protected ImageView image;
    @ViewById(R.id.image_root)
    protected FrameLayout image_root;
    @ViewById(R.id.txt_date)
    protected AutofitTextView txt_date;
    @ViewById(R.id.detailes)
    protected WebView detailes;

    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.news_image)
    protected FrameLayout news_image;

    @ViewById(R.id.progress_layout)
    protected LinearLayout progress_layout;

    @ViewById(R.id.progress)
    protected ProgressBar progress;

    /**
     * Supplied by the launching intent and may be null, in which case AfterViews skips SetData.
     */
    @Extra
    protected News news;

    @AfterViews
    protected void AfterViews() {
        // Makes the spacer view as tall as the status-bar height reported by the base class.
        status_bar.getLayoutParams().height = getStatusBarHeight();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        toolbar_title.setText("تفاصيل الخبر");

        // Image area height is 70% of the screen width
        LinearLayout.LayoutParams imageRootParams = (LinearLayout.LayoutParams) image_root.getLayoutParams();
        // Example: a stored width of 1080 px gives 756 px, because the cast truncates any
        // fraction.
        imageRootParams.height = (int) (MainApplication.sMyPrefs.Screenwidth().get() * 0.7);
        image_root.setLayoutParams(imageRootParams);

        // SetData dereferences news on every step, so it runs only when the extra was supplied.
        if (news != null)
            SetData();
        else {
            progress_layout.setVisibility(View.VISIBLE);
            progress_layout.setVisibility(View.VISIBLE);
        }


    }

    private void SetData() {
        title.setText(news.getNewsTitle());
        // The application helper turns the item's detail image value into the path the loader
        // fetches.
        String imagepath = MainApplication.GetImagePath(news.getDetailImage());
        // The listener shows the spinner when loading begins and hides it on failure, completion
        // or cancellation, so it is hidden whichever way the load ends.
        MainApplication.mImageLoader.displayImage(imagepath, image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progress.setVisibility(View.GONE);

            }
        });

        // The shared helper formats the publish date with the given pattern, and its output is
        // shown as is.
        String Date = Constants.GetDateString(news.getPublishDate(), "YYYY/MM/DD", true);
        txt_date.setText(Date);

        WebSettings webSettings = detailes.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        String newMimeType = "text/html";
        // JavaScript is enabled so that any scripts inside the detail markup can run.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        detailes.setWebChromeClient(new WebChromeClient());
        // A transparent WebView lets the page's own white body background and margins define what
        // is seen.
        detailes.setBackgroundColor(Color.TRANSPARENT);

        // Wrap the news body in an RTL page using the bundled font
        String pish = "<html dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/bbc-nassim-regular.otf\")}" +
                "body {font-family: MyFont;font-size: medium;}" +
                "</style></head><body style=\";margin:0 12px;background:#ffffff;color:#575757\">\n";
        String pas = "</body></html>";
        // The detail markup is placed between the header and the closing tags without escaping, so
        // it is rendered as HTML.
        String content = pish + news.getNewsDetail() + pas;

        // Loads the page from the string rather than a URL, declaring it as UTF-8 HTML to match
        // the default encoding set above.
        detailes.loadDataWithBaseURL(null, content, newMimeType, "UTF-8", null);

    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        // Calls the inherited back handling when the toolbar back button is tapped.
        super.onBackPressed();
    }

}
