/*
 * Stand-in for the Google Maps SDK's Cap (the real SDK is a renderer that cannot run here): the
 * shape drawn at an end of a polyline, which the stand-in map does not draw.
 */
package com.google.android.gms.maps.model;

public class Cap {
    Cap() {
    }
}
