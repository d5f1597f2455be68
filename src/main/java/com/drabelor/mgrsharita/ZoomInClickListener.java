/*
 * Raises the zoom by one through googleMap.a(CameraUpdateFactory.a(...)) while
 * MapFragment.googleMap.a().b is below 21. At 21 or more the click does nothing. For example, 20
 * becomes 21, and later clicks are then ignored.
 */
package com.drabelor.mgrsharita;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;

class ZoomInClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    ZoomInClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        float currentZoom = MapFragment.googleMap.a().b;
        if (currentZoom < 21.0f) {
            MapFragment.googleMap.a(CameraUpdateFactory.a(currentZoom + 1.0f));
        }
    }
}
