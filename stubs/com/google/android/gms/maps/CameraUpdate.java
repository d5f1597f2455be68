/*
 * Stand-in for the Google Maps SDK's CameraUpdate (the real SDK is a renderer that cannot run
 * here): a camera move made by CameraUpdateFactory, worked out against the map's camera and view
 * size when GoogleMap.moveCamera or animateCamera applies it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    /** Gives the camera after the move, from the camera before it and the view's size in pixels. */
    interface Move {
        CameraPosition apply(CameraPosition camera, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
