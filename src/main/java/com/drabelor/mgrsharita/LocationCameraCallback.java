/*
 * Receives a Location and, when it is not null, animates the map camera over 100 ms to that
 * latitude and longitude. The three other values come from googleMap.a() at that moment. The map
 * is reached through the TrackUpToggleClickListener's mapFragment. A null location leaves the
 * camera unchanged.
 */
package com.drabelor.mgrsharita;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

class LocationCameraCallback implements b.c.b.a.g.e_2<Location> {
    final TrackUpToggleClickListener mapPresenter;

    LocationCameraCallback(TrackUpToggleClickListener locationProvider) {
        this.mapPresenter = locationProvider;
    }

    @Override
    public void a(Location location) {
        if (location != null) {
            CameraPosition.Builder a2 = new CameraPosition.Builder();
            a2.target(new LatLng(location.getLatitude(), location.getLongitude()));
            a2.c(mapPresenter.mapFragment.googleMap.a().b);
            a2.b(mapPresenter.mapFragment.googleMap.a().c);
            a2.a(mapPresenter.mapFragment.googleMap.a().d);
            // The null callback means nothing runs when this animation ends or is cancelled.
            mapPresenter.mapFragment.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(a2.build()), 100, null);
        }
    }
}
