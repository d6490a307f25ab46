/*
 * Shows one partnership unit passed in as an intent extra: its name, an HTML description in a
 * WebView, and a map marker at its coordinates. AfterViews fills the views through SetData, which
 * parses the location into latitude and longitude. It then asks the MapFragment for its map
 * asynchronously, and onMapReady places the marker and camera at those fields. When no unit was
 * passed, only the progress layout is shown, and the map is still set up at 0,0.
 */
package com.norvaro.ertiqaa.modules.PartnershipUnits;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.PartnershipUnits;
import com.norvaro.ertiqaa.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_partnership_units_details)
public class PartnershipUnitsDetailsActivity extends BaseActivity implements OnMapReadyCallback {
    @ViewById(R.id.status_bar)
    protected View status_bar;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    @ViewById(R.id.progress_layout)
    protected LinearLayout progress_layout;

    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.detailes)
    protected WebView webView;

    /**
     * AndroidAnnotations injects this from the launching intent's extras, as set by
     * PartnershipUnitsListRow's click handler. It is null if the intent lacks it.
     */
    @Extra
    protected PartnershipUnits partnershipUnits;

    protected MapFragment mapFragment;
    private GoogleMap googleMap;

    /**
     * These stay 0,0 unless InitLocation parses a location, and onMapReady uses them as they are.
     */
    double latitude = 0.0;
    double longitude = 0.0;

    @AfterViews
    protected void AfterViews() {
        status_bar.getLayoutParams().height = getStatusBarHeight();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolbar_title.setText("تفاصيل لجنة الشراكة");


        // SetData runs before getMapAsync is called, so the coordinates are already parsed when
        // onMapReady reads them.
        if (partnershipUnits != null) {
            SetData();
        } else {
            progress_layout.setVisibility(View.VISIBLE);
            progress_layout.setVisibility(View.VISIBLE);
        }

        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void SetData() {
        title.setText(partnershipUnits.getCenterName());
        InitLocation();

        // With no description the WebView is hidden but keeps its space, because INVISIBLE is used
        // rather than GONE.
        if (TextUtils.isEmpty(partnershipUnits.getCenterDescription())) {
            webView.setVisibility(View.INVISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setBackgroundColor(Color.TRANSPARENT);
            String pish = "<html dir=\"rtl\"><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/HelveticaNeueW23-Reg.ttf\")}body {font-family: MyFont;font-size: medium;}</style></head><body style=\";margin:0 12px;background:#F1F1F1;color:#9E9E9E\">\n";
            String pas = "</body></html>";

            // With a null base URL, the joined string is rendered as UTF-8 HTML text.
            webView.loadDataWithBaseURL(null, pish + partnershipUnits.getCenterDescription() + pas, "text/html", "UTF-8", null);
        }
    }

    // Parses "lat,long" from the unit's location; leaves 0,0 if it is missing or malformed
    private void InitLocation() {
        try {
            if (!TextUtils.isEmpty(partnershipUnits.getGoogleLocation())) {
                String[] lat_long = partnershipUnits.getGoogleLocation().split(",");
                // Only the first two comma-separated parts are used. For example, "12.5, 40.25"
                // gives latitude 12.5 and longitude 40.25, and any further parts are ignored.
                if (lat_long.length >= 2) {
                    latitude = Double.parseDouble(lat_long[0].trim());
                    longitude = Double.parseDouble(lat_long[1].trim());
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        try {
            LatLng unitLocation = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions().position(unitLocation);
            googleMap.addMarker(markerOptions);
            // Moves the camera to the marker at zoom 14 over 1000 ms. The gesture switches below
            // then keep the user from panning, tilting, rotating or zooming away from it. Any
            // exception here is swallowed.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(unitLocation, 14),
                    1000, null);

            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setTiltGesturesEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);

        } catch (Exception e) {

        }
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }
}
