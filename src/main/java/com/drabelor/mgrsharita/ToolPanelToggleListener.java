/*
 * Toggles the measuring tool panel. Opening shows the panel, marks both tool buttons as clicked
 * and fires secondToggle when the second panel is showing. Closing hides the panel and infoText,
 * restores the buttons, calls b() on the live lines and redraws the stored points.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class ToolPanelToggleListener implements View.OnClickListener {
	final MapFragment mapFragment;

	ToolPanelToggleListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		if (mapFragment.toolPanel.getVisibility() == View.GONE) {
			mapFragment.toolPanel.setVisibility(View.VISIBLE);
			mapFragment.toolButton.setBackgroundResource(R.drawable.buttonshapeclicked);
			mapFragment.secondaryToolButton.setBackgroundResource(R.drawable.buttonshapeclicked);
			if (mapFragment.secondPanel.getVisibility() == View.VISIBLE) {
				// callOnClick runs secondToggle's own listener directly, with no touch event.
				mapFragment.secondToggle.callOnClick();
			}
			mapFragment.infoText.setVisibility(View.VISIBLE);
			mapFragment.infoText.setText(" ...");
		} else {
			mapFragment.toolPanel.setVisibility(View.GONE);
			mapFragment.infoText.setVisibility(View.GONE);
			mapFragment.infoText.setVisibility(View.GONE);
			mapFragment.toolButton.setBackgroundResource(R.drawable.buttonshape);
			mapFragment.secondaryToolButton.setBackgroundResource(R.drawable.buttonshape);
			// Only blueLine is checked because LocationFixListener always sets both lines
			// together.
			if (mapFragment.blueLine != null) {
				mapFragment.blueLine.b();
				mapFragment.whiteLine.b();
			}
			// Same refresh order as adding or undoing a point: segments first, then clear, then
			// redraw from two points up.
			mapFragment.updateSegments(mapFragment.points);
			mapFragment.overlays.clearPoints();
			if (mapFragment.points.size() > 1) {
				mapFragment.overlays.drawPointList(mapFragment.points);
			}
		}
	}
}
