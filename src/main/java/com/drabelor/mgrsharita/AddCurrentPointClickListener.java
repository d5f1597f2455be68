/*
 * Click handler that appends the provider's current location to the owner's points list, refreshes
 * the point list and redraws the overlay from scratch.
 */
package com.drabelor.mgrsharita;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class AddCurrentPointClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        double lat =  owner.locationProvider.getLocation().point.latitude;
        double lng = owner.locationProvider.getLocation().point.longitude;
        owner.points.add( new LatLng(lat, lng));
        owner.refreshPoints(owner.points);
        // Because the overlay is cleared first and drawn only with two or more points, a single
        // point leaves the overlay empty.
        owner.overlayRenderer.clear();
        if((owner.points.size() > 1)){
            owner.overlayRenderer.draw(owner.points);
        }
    }

    AddCurrentPointClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
