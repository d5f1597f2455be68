/*
 * Removes the last measured point, when there is one, and rebuilds segments and point overlays
 * from what remains.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class UndoPointClickListener implements View.OnClickListener {
	final MapFragment mapFragment;

	UndoPointClickListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		if (mapFragment.points.size() > 0) {
			mapFragment.points.remove(mapFragment.points.size() - 1);
		}
		// The rebuild runs even on an empty list, so a click with no points still clears the
		// overlays.
		mapFragment.updateSegments(mapFragment.points);
		mapFragment.overlays.clearPoints();
		if (mapFragment.points.size() > 1) {
			mapFragment.overlays.drawPointList(mapFragment.points);
		}
		// Only blueLine gets b() here; whiteLine is left as it is.
		if (mapFragment.blueLine != null) {
			mapFragment.blueLine.b();
		}
	}
}
