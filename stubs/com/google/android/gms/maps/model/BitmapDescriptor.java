/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor (the real SDK is a renderer that cannot run
 * here): the image of a marker or ground overlay, either a bitmap or the default marker (whose hue
 * the stand-in map, which draws nothing, does not keep).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** The image, or null for the default marker. */
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
