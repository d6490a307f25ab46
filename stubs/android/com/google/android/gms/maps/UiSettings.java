/* Plain stand-in for Google Maps' UiSettings (see MapFragment): records which gestures are on. */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean scroll = true, tilt = true, rotate = true, zoom = true;
    private final MapFragment fragment;

    UiSettings(MapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * In this stub the setters only record the flag and redraw the text; unlike Google Maps, no
     * gesture is turned off.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
        fragment.show();
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tilt = enabled;
        fragment.show();
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
        fragment.show();
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
        fragment.show();
    }
}
