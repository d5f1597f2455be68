/*
 * Stand-in for the Google Maps SDK's UiSettings (the real SDK is a renderer that cannot run here):
 * which of the map's own controls are wanted; the stand-in map draws no controls, so nothing is
 * kept.
 */
package com.google.android.gms.maps;

/**
 * Setters here ignore their argument, unlike the SDK, which keeps each flag.
 */
public final class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
