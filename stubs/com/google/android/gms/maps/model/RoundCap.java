/*
 * Stand-in for the Google Maps SDK's RoundCap (the real SDK is a renderer that cannot run here): a
 * round end of a polyline.
 */
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
    public RoundCap() {
    }
}
