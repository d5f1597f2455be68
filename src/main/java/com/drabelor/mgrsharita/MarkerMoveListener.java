/*
 * On the c_2.i callback, draws the points from marker.a() and writes d_2.a of them as a formatted
 * area and d_2.b as a formatted distance into infoText, then shows it.
 */
package com.drabelor.mgrsharita;

import android.view.View;

import com.drabelor.mgrsharita.geo.UnitFormat;

class MarkerMoveListener implements com.google.android.gms.maps.c_2.i {
	final MapFragment mapFragment;

	MarkerMoveListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void a(com.google.android.gms.maps.model.q marker) {
		mapFragment.drawPoints(marker.a());
		double areaCM = b.c.d.a.d_2.a(marker.a());
		double distCM = b.c.d.a.d_2.b(marker.a());
		mapFragment.infoText.setText("\u25a8 "
				+ UnitFormat.formatArea(areaCM) + " \u25a1 "
				+ UnitFormat.formatDistance(distCM));
		mapFragment.infoText.setVisibility(View.VISIBLE);
	}
}
