/*
 * Loads one static text page (vision, mission or about-us) from the server and shows it in a
 * WebView. The Type argument picks which Retrofit endpoint GetAboutUS calls. The shared callback
 * shows any failure message from the server as a toast, then hands either the returned data or a
 * fixed fallback message to InitData. A failed request, an empty body and an unknown Type all
 * render that same fallback.
 */
package com.norvaro.ertiqaa.modules.About;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.api.RetrofitHelper;
import com.norvaro.ertiqaa.app.MainApplication;
import com.norvaro.ertiqaa.controller.AboutController;
import com.norvaro.ertiqaa.model.AboutBaseModel;
import com.norvaro.ertiqaa.modules.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragment_static_page)
public class StaticPageFragment extends BaseFragment {

    /**
     * These values are passed as the Type argument by the tab adapter and are matched ignoring
     * case.
     */
    public static final String VISION = "VISION";
    public static final String MISSION = "MISSION";
    public static final String ABOUTUS = "ABOUTUS";


    @ViewById(R.id.progres_view)
    protected FrameLayout progres_view;
    @ViewById(R.id.webView)
    protected WebView webView;
    /**
     * Set through the generated builder; it decides which endpoint is requested.
     */
    @FragmentArg
    String Type;


    @AfterViews
    protected void AfterViews() {

        // Runs each time the fragment's views are bound, so a recreated view fetches its content
        // again.
        GetAboutUS();
    }

    private void GetAboutUS() {
        progres_view.setVisibility(View.VISIBLE);
        AboutController apiService = RetrofitHelper.getRetrofit().create(AboutController.class);
        Callback<AboutBaseModel> callback = new Callback<AboutBaseModel>() {
            @Override
            public void onResponse(Call<AboutBaseModel> call, Response<AboutBaseModel> response) {
                // Retrofit leaves body() null for unsuccessful HTTP responses, so those show the
                // fallback text.
                if (response.body() == null) {
                    InitData("لا يوجد بيانات لعرضها");
                } else {
                    // The toast appears only when a status object is present, its status is false
                    // and its message is non-empty. The data below is still rendered in that case.
                    if (response.body().getResponse() != null &&
                            !response.body().getResponse().getStatus() &&
                            !TextUtils.isEmpty(response.body().getResponse().getMessage()))
                        MainApplication.Toast(response.body().getResponse().getMessage());

                    // Null or empty data falls back to the fixed message rather than leaving the
                    // page blank.
                    String Data = response.body().getData();
                    if (!TextUtils.isEmpty(Data)) {
                        InitData(Data);
                    } else {
                        InitData("لا يوجد بيانات لعرضها");
                    }
                }
            }

            @Override
            public void onFailure(Call<AboutBaseModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                InitData("لا يوجد بيانات لعرضها");
            }
        };
        // The constant is the receiver, so a null Type does not throw and simply reaches the final
        // branch, which shows the fallback without any request.
        if (ABOUTUS.equalsIgnoreCase(Type))
            apiService.GetAboutusContent().enqueue(callback);
        else if (MISSION.equalsIgnoreCase(Type))
            apiService.GetMissionContent().enqueue(callback);
        else if (VISION.equalsIgnoreCase(Type))
            apiService.GetVisionContent().enqueue(callback);
        else
            InitData("لا يوجد بيانات لعرضها");

    }


    /**
     * Every outcome ends here. It hides the progress view and renders whatever text it receives,
     * unless the fragment's view is gone by then.
     */
    protected void InitData(String content) {
        if (webView == null) return;
        progres_view.setVisibility(View.GONE);

        final WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Transparent, so the fragment's own background shows behind the text.
        webView.setBackgroundColor(Color.TRANSPARENT);

        String local = "rtl";
        // Wraps the content in a right-to-left page that uses a font bundled in the app assets and
        // grey body text. Because content is concatenated in raw, any markup it contains is
        // rendered as HTML.
        final String pish = "<html dir=\"" + local + "\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/HelveticaNeueW23-Reg.ttf\")}body {font-family: MyFont;}</style></head><body style=\";color:#9A9A9A\">\n";
        final String pas = "</body></html>";

        webView.loadDataWithBaseURL(null, pish + content + pas, "text/html", "UTF-8", null);

    }
}
