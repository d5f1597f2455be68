/*
 * Stand-in for the Google Maps SDK's BitmapDescriptorFactory (the real SDK is a renderer that
 * cannot run here): makes the descriptors of marker images.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * These work at any time, unlike the SDK's factory, whose methods fail until the maps have been
 * initialized.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** The default marker pin tinted with the hue, in degrees from 0 to 360. */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
