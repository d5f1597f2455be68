/*
 * Stand-in for the Google Maps SDK's Dot (the real SDK is a renderer that cannot run here): a dot
 * in a stroke pattern.
 */
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
    }
}
