/*
 * Stand-in for the Google Maps SDK's MapsInitializer (the real SDK is a renderer that cannot run
 * here): the stand-in map has nothing to load, so initializing always succeeds.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns ConnectionResult.SUCCESS (0). */
    public static synchronized int initialize(Context context) {
        // The context is ignored, while the SDK's call can return an error code when Google Play
        // services is missing.
        return 0;
    }
}
