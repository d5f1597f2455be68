/*
 * When a location result arrives, builds a camera position centered on the fix and passes it to
 * googleMap.a together with 100 and null; a null result changes nothing.
 */
package com.drabelor.mgrsharita;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

class CenterOnLocationListener
        implements b.c.b.a.g.e_2<Location> {
    final MapLocationListener owner;

    CenterOnLocationListener(MapLocationListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Location location) {
        if (location != null) {
            // The target comes from the fix, while the other three builder values are read from
            // googleMap.a() at the same moment.
            CameraPosition.a_2 builder = new CameraPosition.a_2();
            builder.a(new LatLng(location.getLatitude(), location.getLongitude()));
            builder.c(MapFragment.googleMap.a().b);
            builder.b(MapFragment.googleMap.a().c);
            builder.a(MapFragment.googleMap.a().d);
            MapFragment.googleMap.a(com.google.android.gms.maps.b_2.a(builder.a()), 100, null);
        }
    }
}
