/*
 * Stand-in for the Google Maps SDK's GroundOverlayOptions (the real SDK is a renderer that cannot
 * run here): what a new ground overlay (an image laid on the map) is made of. The stand-in map
 * draws no images, so the options are not kept.
 */
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    public GroundOverlayOptions() {
    }

    public GroundOverlayOptions image(BitmapDescriptor imageDescriptor) {
        return this;
    }

    /**
     * A second position is not refused here, unlike the SDK, which throws.
     */
    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        return this;
    }

    public GroundOverlayOptions bearing(float bearing) {
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        return this;
    }
}
