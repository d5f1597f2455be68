/*
 * Appends the map center, read from googleMap.a().a as latitude and longitude, to
 * mapFragment.points on each click, then rebuilds segments and point overlays from the longer
 * list.
 */
package com.drabelor.mgrsharita;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class AddPointClickListener implements View.OnClickListener {
	final MapFragment mapFragment;

	AddPointClickListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		double lat = MapFragment.googleMap.a().a.a;
		double lng = MapFragment.googleMap.a().a.b;
		mapFragment.points.add(new LatLng(lat, lng));
		mapFragment.updateSegments(mapFragment.points);
		// The old points are always cleared, but the list is redrawn only from two points up, so a
		// lone first point leaves the overlay empty.
		mapFragment.overlays.clearPoints();
		if (mapFragment.points.size() > 1) {
			mapFragment.overlays.drawPointList(mapFragment.points);
		}
	}
}
