/*
 * When a camera animation finishes, builds a new CameraPosition and hands it, through
 * CameraUpdateFactory.newCameraPosition, to googleMap.a. The position keeps googleMap.a().a as its
 * target, copies googleMap.a().b through builder.c, and passes the stored zoomLevel to builder.a.
 * These values are read at finish time, not when the callback was created. onCancel is empty, so a
 * cancelled animation triggers nothing.
 */
package com.drabelor.mgrsharita;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraZoomCallback implements GoogleMap.CancelableCallback {
    final float zoomLevel;
    final MapFragment mapFragment;

    CameraZoomCallback(MapFragment mapFragment, float zoomLevel) {
        this.mapFragment = mapFragment;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void onFinish() {
        GoogleMap googleMap = mapFragment.googleMap;
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(mapFragment.googleMap.a().a);
        builder.c(mapFragment.googleMap.a().b);
        builder.a(zoomLevel);
        googleMap.a(CameraUpdateFactory.newCameraPosition(builder.build()));
    }

    @Override
    public void onCancel() {
    }
}
