/*
 * Plain stand-in for Google Maps' MapFragment (the maps service can't be had here): written for this
 * project from its callers. It hands its caller a GoogleMap that records markers, camera and
 * gestures, and shows them as text in place of a map.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap(this);
    private TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        show();
        return textView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    void show() {
        if (textView != null) {
            textView.setText(map.toString());
        }
    }
}
