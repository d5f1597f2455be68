/*
 * Stand-in for the Google Maps SDK's PatternItem (the real SDK is a renderer that cannot run here):
 * one element of a stroke pattern (Dash, Dot or Gap), which the stand-in map does not draw.
 */
package com.google.android.gms.maps.model;

public class PatternItem {
    PatternItem() {
    }
}
