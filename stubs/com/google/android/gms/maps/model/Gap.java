/*
 * Stand-in for the Google Maps SDK's Gap (the real SDK is a renderer that cannot run here): a gap
 * of the given length in pixels in a stroke pattern.
 */
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        this.length = length;
    }
}
