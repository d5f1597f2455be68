/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor (the real SDK is a renderer that cannot run
 * here): the image of a marker or ground overlay, either a bitmap or the default marker of a hue.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** The image, or null for the default marker. */
    final Bitmap bitmap;
    /** The default marker's hue in degrees, when bitmap is null. */
    final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
