/*
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (the real SDK is a renderer that cannot run
 * here): told when MapView's map is ready to be used.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
