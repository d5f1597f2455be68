/*
 * Reacts to the qa() callback. It skips a center that has a zero coordinate and hides the circle
 * action button when ownMarker's a() fails the test on the visible region. It can also request one
 * location, which CenterOnLocationListener uses to recenter the map.
 */
package com.drabelor.mgrsharita;

import android.location.Location;
import android.view.View;

class MapLocationListener
        implements com.google.android.gms.maps.c_2.c_3 {
    final MapFragment mapFragment;

    MapLocationListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void qa() {
        double lat = MapFragment.googleMap.a().a.a;
        double lng = MapFragment.googleMap.a().a.b;
        Location loc = new Location("");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        // A coordinate of exactly 0.0, e.g. latitude 0.0 with longitude 32.5, stops the callback
        // here.
        if (lat == 0.0 || lng == 0.0) {
            return;
        }
        // Hide the circle action button once the selected item leaves the visible region
        if (mapFragment.circleInfoPanel.getVisibility() == View.VISIBLE && mapFragment.ownMarker != null) {
            if (!MapFragment.googleMap.b().a().e.a(mapFragment.ownMarker.a())) {
                mapFragment.circleActionButton.setVisibility(View.GONE);
            }
        }
        // && binds first, so forceLocation requests a fix on every call; otherwise a request
        // happens once, and only while ActivityLogin.inputStream is null.
        if (!mapFragment.locationRequested && ActivityLogin.inputStream == null || mapFragment.forceLocation) {
            // Set before the permission test, so a refused check still counts as the one request.
            mapFragment.locationRequested = true;
            // The method returns only when both checks give nonzero; a zero from either permission
            // lets the request go ahead.
            boolean denied = a.b.g.a.b_2.a(
                    mapFragment.context, "android.permission.ACCESS_FINE_LOCATION") != 0
                    && a.b.g.a.b_2.a(mapFragment.context, "android.permission.ACCESS_COARSE_LOCATION") != 0;
            if (denied) {
                return;
            }
            mapFragment.locationServices.g().a(
                    mapFragment.context, new CenterOnLocationListener(this));
        }
    }
}
