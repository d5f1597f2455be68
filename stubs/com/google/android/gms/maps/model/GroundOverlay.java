/*
 * Stand-in for the Google Maps SDK's GroundOverlay (the real SDK is a renderer that cannot run
 * here): an image laid on the map, made by GoogleMap.addGroundOverlay. The stand-in map draws no
 * images and overlays are not tappable, so it keeps nothing and its methods do nothing.
 */
package com.google.android.gms.maps.model;

public final class GroundOverlay {
    public void setVisible(boolean visible) {
    }

    public void remove() {
    }
}
