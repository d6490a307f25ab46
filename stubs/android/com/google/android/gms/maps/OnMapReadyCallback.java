/* Plain stand-in for Google Maps' OnMapReadyCallback (see MapFragment). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
