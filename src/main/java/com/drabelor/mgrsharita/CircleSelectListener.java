/*
 * On circle selection, marks two points around the circle, shows the remove button wired to that
 * circle, and writes the circle's area and diameter into infoText.
 */
package com.drabelor.mgrsharita;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.mgrsharita.geo.UnitFormat;

import java.util.ArrayList;

class CircleSelectListener implements com.google.android.gms.maps.c_2.f_2 {
	final MapFragment mapFragment;

	CircleSelectListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void a(com.google.android.gms.maps.model.e_2 circle) {
		// Opposite corners of the square enclosing the circle
		LatLng bounds1 = b.c.d.a.d_2.a(circle.a(), circle.b() * Math.sqrt(2),
				45);
		// With b() of 100, both calls receive 141.42, one with 45 and this one with 225.
		LatLng bounds2 = b.c.d.a.d_2.a(circle.a(), circle.b() * Math.sqrt(2),
				225);
		ArrayList<LatLng> list = new ArrayList<LatLng>();
		list.add(bounds1);
		list.add(bounds2);
		mapFragment.drawPoints(list);
		mapFragment.circleActionButton.setVisibility(View.VISIBLE);
		// A new remover is attached on every selection, so the button acts on the most recently
		// selected circle.
		mapFragment.circleActionButton
				.setOnClickListener(new CircleRemoveClickListener(this, circle));
		mapFragment.infoText.setVisibility(View.VISIBLE);
		mapFragment.infoText.setText(" ...");
		// Area is b() squared times pi, e.g. 100 gives about 31415.9; the diameter shown is b()
		// times 2, here 200.
		double areaM = circle.b() * circle.b()
				* 3.141592653589793;
		mapFragment.infoText.setText("\u25a8 "
				+ UnitFormat.formatArea(areaM) + " \u2296"
				+ UnitFormat.formatDistance(circle.b() * 2.0));
	}
}
