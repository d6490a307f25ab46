/*
 * Shows one event's location on a Google map as a single marker. AfterViews picks the location
 * string, parses it into the latitude and longitude fields and only then requests the map
 * asynchronously; onMapReady reads those fields, so the parse has to finish before getMapAsync is
 * called. Both fields start at 0 and stay there when no location is given.
 */
package com.norvaro.ertiqaa.modules.Events;

import android.text.TextUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.Event;
import com.norvaro.ertiqaa.modules.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment(R.layout.fragment_event_mapview)
public class EventMapViewFragment extends BaseFragment implements OnMapReadyCallback {
    protected MapFragment mapFragment;
    @FragmentArg
    protected String GoogleLocation;
    @FragmentArg
    protected Event event;
    private GoogleMap googleMap;
    double latitude = 0;
    double longitude = 0;

    @AfterViews
    protected void AfterViews() {

        String GoogleLocation = this.GoogleLocation;
        // A non-null event always wins, even when its own location is empty; the isEmpty check
        // below then skips parsing.
        if (event != null)
            GoogleLocation = event.getGoogleLocation();

        // Location is stored as "latitude,longitude"
        try {
            if (!TextUtils.isEmpty(GoogleLocation)) {
                String[] lat_long = GoogleLocation.split(",");
                // Parts after the second are ignored, and for "24.7, 46.7" the trims give 24.7 and
                // 46.7. A bad first number leaves both at 0, while a bad second one keeps the
                // parsed latitude with longitude 0.
                if (lat_long.length >= 2) {
                    latitude = Double.parseDouble(lat_long[0].trim());
                    longitude = Double.parseDouble(lat_long[1].trim());
                }
            }
        } catch (Exception ex) {

        }

            // The map fragment is looked up through the activity's fragment manager by R.id.map,
            // and getMapAsync later calls onMapReady on this fragment.
            mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        try {
            LatLng eventLocation = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(eventLocation);
            googleMap.addMarker(markerOptions);
            // Centers on the marker at zoom 15 with a 1000 ms animation; disabling scroll gestures
            // below keeps the user from panning away.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(eventLocation, 15), 1000, null);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
        } catch (Exception ex) {

        }
    }


}
