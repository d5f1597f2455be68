/*
 * Runs on each Z() refresh and first writes the center in the format chosen by coordinateMode.
 * Then, if either location permission check passes, it requests a fix handled by
 * LocationFixListener, rotates the compass, calls updateCamera when b() changed and refreshes the
 * overlays.
 */
package com.drabelor.mgrsharita;

import com.drabelor.mgrsharita.geo.CoordinateFormat;

import java.util.List;

class MapRefreshCallback implements com.google.android.gms.maps.c_2.d_2 {

	final MapFragment mapFragment;
	final List pointList;
	/**
	 * Holds googleMap.a().b from the previous refresh; starting at -1.0f makes the first refresh
	 * call updateCamera unless b is exactly -1.0f.
	 */
	float lastHeading;

	MapRefreshCallback(MapFragment mf, List list) {
		mapFragment = mf;
		pointList = list;
		lastHeading = -1.0f;
	}

	@Override
	public void Z() {
		double centerLat = MapFragment.googleMap.a().a.a;
		double centerLng = MapFragment.googleMap.a().a.b;
		if (centerLat == 0.0 || centerLng == 0.0) {
			return;
		}
		// Modes 0 to 4 each pick a format; any other value leaves the previous text in place.
		if (mapFragment.coordinateMode == 0) {
			mapFragment.coordinateText.setText(" "
					+ CoordinateFormat.formatDecimalPair(centerLat, centerLng));
		} else if (mapFragment.coordinateMode == 1) {
			mapFragment.coordinateText.setText(" "
					+ CoordinateFormat.formatDmsPair(centerLat, centerLng));
		} else if (mapFragment.coordinateMode == 2) {
			mapFragment.coordinateText.setText(" "
					+ CoordinateFormat.formatDegreeMinutePair(centerLat, centerLng));
		} else if (mapFragment.coordinateMode == 3) {
			mapFragment.coordinateText.setText(" "
					+ CoordinateFormat.formatUtmGrid(centerLat, centerLng));
		} else if (mapFragment.coordinateMode == 4) {
			mapFragment.coordinateText.setText(" "
					+ CoordinateFormat.formatUtm(centerLat, centerLng));
		}
		// The text is updated before this check, so without either permission only the coordinates
		// refresh.
		if (a.b.g.a.b_2.a(mapFragment.context, "android.permission.ACCESS_FINE_LOCATION") != 0 && a.b.g.a.b_2.a(mapFragment.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
			return;
		}
		mapFragment.locationServices.g().a(mapFragment.context, new LocationFixListener(this));
		// Rotation is 360 minus d, e.g. d of 30 gives 330.
		mapFragment.compassView.setRotation(360.0f - MapFragment.googleMap.a().d);
		if (lastHeading != MapFragment.googleMap.a().b) {
			mapFragment.mapCamera.updateCamera(MapFragment.googleMap.a().b,
					MapFragment.googleMap.a().a.a);
		}
		// Stored after the comparison, so the next refresh compares against this one.
		lastHeading = MapFragment.googleMap.a().b;
		mapFragment.refreshOverlays();
	}
}
