/*
 * Removes a selected circle by finding the Buffers in MapFragment.circles whose latitude,
 * longitude and radius equal the circle's. Each match is dropped from the overlays by uid and c()
 * is called on the circle, then the action button is hidden.
 */
package com.drabelor.mgrsharita;

import android.view.View;

import com.drabelor.mgrsharita.storage.Buffer;

class CircleRemoveClickListener implements View.OnClickListener {
	final CircleSelectListener listener;
	final com.google.android.gms.maps.model.e_2 circle;

	CircleRemoveClickListener(CircleSelectListener csl,
			com.google.android.gms.maps.model.e_2 circleParam) {
		listener = csl;
		circle = circleParam;
	}

	@Override
	public void onClick(View view) {
		for (Buffer buffer : MapFragment.circles) {
			// Exact double equality matches because CircleCreateConfirmListener stored these very
			// values; every matching Buffer is removed, and the button hides even when none
			// matches.
			if (buffer.getLatitude() == circle.a().a
					&& buffer.getLongitude() == circle.a().b
					&& buffer.getRadius() == circle.b()) {
				listener.mapFragment.overlays.removeCircle(buffer.getUid());
				circle.c();
			}
		}
		listener.mapFragment.circleActionButton.setVisibility(View.GONE);
	}
}
