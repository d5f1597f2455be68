/*
 * Stand-in for the Google Maps SDK's VisibleRegion (the real SDK is a renderer that cannot run
 * here): what the camera shows, as the bounds that hold the map view's four corners.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    /**
     * The SDK's VisibleRegion also holds the four corner points; this one holds only the bounds.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
