/*
 * Implements the c_2.e_2 callback with an empty e(int), so every call does nothing.
 */
package com.drabelor.mgrsharita;

class IdleMapListener
        implements com.google.android.gms.maps.c_2.e_2 {
    final MapFragment mapFragment;

    IdleMapListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void e(int reason) {
    }

}
