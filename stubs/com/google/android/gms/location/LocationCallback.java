/*
 * Stand-in for play-services-location's LocationCallback (the fused location provider needs a
 * device): receives the fixes asked for with FusedLocationProviderClient.requestLocationUpdates.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
