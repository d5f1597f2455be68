/*
 * Stand-in for the Google Maps SDK's Gap (the real SDK is a renderer that cannot run here): a gap
 * of the given length in pixels in a stroke pattern. The stand-in map draws no strokes, so the
 * length is not kept.
 */
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
    }
}
