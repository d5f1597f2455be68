/*
 * Builds a Location with clat and clong as its latitude and longitude, then shows a placeholder in
 * elevationText. It requests elevation for that point only while trackUp is false. With trackUp
 * on, this click leaves the placeholder in place.
 */
package com.drabelor.mgrsharita;

import android.location.Location;
import android.view.View;

class CurrentLocationClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    CurrentLocationClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        double clat = mapFragment.googleMap.a().a.a;
        double clong = mapFragment.googleMap.a().a.b;
        Location tempLoc = new Location("");
        tempLoc.setLatitude(clat);
        tempLoc.setLongitude(clong);
        mapFragment.elevationText.setText("  ...");
        if (!mapFragment.trackUp) {
            mapFragment.requestElevation(tempLoc);
        }
    }
}
