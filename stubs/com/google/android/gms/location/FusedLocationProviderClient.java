/*
 * Stand-in for play-services-location's FusedLocationProviderClient (the fused location provider
 * needs a device): it asks android.location.LocationManager's GPS and network providers for fixes,
 * no closer in time and distance than the request's fastest interval and smallest displacement, and
 * hands each fix to the callback on the given looper. Without a location permission a request
 * throws SecurityException, as the real client's @RequiresPermission methods may.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** A callback asked for again replaces its earlier request. */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        }
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(
                LocationResult.create(Collections.singletonList(location)));
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers.contains(provider)) {
                // GPS and network each send their own fixes to the same callback, paced only by
                // the fastest interval, whereas the real client merges its sources into one stream
                // paced by the request's interval.
                locationManager.requestLocationUpdates(provider, request.fastestInterval,
                        request.smallestDisplacement, listener, looper);
            }
        }
        listeners.put(callback, listener);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
