/*
 * Plain stand-in for Google Maps' GoogleMap (see MapFragment): it records the markers, the camera
 * and the gestures, and describes them in toString().
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapFragment fragment;
    private final List<LatLng> markers = new ArrayList<>();
    private final UiSettings uiSettings;
    private CameraUpdate camera;

    GoogleMap(MapFragment fragment) {
        this.fragment = fragment;
        this.uiSettings = new UiSettings(fragment);
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options.getPosition());
        fragment.show();
    }

    /**
     * durationMs is ignored and onFinish runs at once inside this call, while the real GoogleMap
     * calls back only after the animation ends.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update;
        fragment.show();
        if (callback != null) {
            callback.onFinish();
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (LatLng marker : markers) {
            text.append("Marker ").append(marker).append('\n');
        }
        if (camera != null) {
            text.append("Camera ").append(camera.target).append(" zoom ").append(camera.zoom).append('\n');
        }
        text.append("Gestures scroll ").append(uiSettings.scroll).append(", tilt ").append(uiSettings.tilt)
                .append(", rotate ").append(uiSettings.rotate).append(", zoom ").append(uiSettings.zoom);
        return text.toString();
    }
}
