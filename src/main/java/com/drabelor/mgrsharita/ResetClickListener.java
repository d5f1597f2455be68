/*
 * Hands each click straight to mapFragment.resetMap(), which does all of the reset work.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final MapFragment mapFragment;

	ResetClickListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		mapFragment.resetMap();
	}
}
