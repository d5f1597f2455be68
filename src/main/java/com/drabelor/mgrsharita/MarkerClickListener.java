/*
 * On the c_2.j callback, draws the points from marker.a() and shows d_2.b of those points in
 * infoText as a formatted distance, then makes infoText visible.
 */
package com.drabelor.mgrsharita;

import android.view.View;

import com.drabelor.mgrsharita.geo.UnitFormat;

class MarkerClickListener
        implements com.google.android.gms.maps.c_2.j {
    final MapFragment mapFragment;

    MarkerClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void a(com.google.android.gms.maps.model.s marker) {
        mapFragment.drawPoints(marker.a());
        double distance = b.c.d.a.d_2.b(marker.a());
        mapFragment.infoText.setText(" " + UnitFormat.formatDistance(distance));
        mapFragment.infoText.setVisibility(View.VISIBLE);
    }
}
