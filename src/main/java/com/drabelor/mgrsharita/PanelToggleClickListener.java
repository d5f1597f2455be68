/*
 * Toggles the compass panel, compassView, the overlay panel and the overlay arrow together, based
 * on whether compassPanel is GONE. It also gives both toggle buttons the matching background.
 * Showing looks up the arrow again from rootView. Hiding clears the animations and sets the arrow
 * reference to null, so that field is null whenever the views are hidden.
 */
package com.drabelor.mgrsharita;

import android.view.View;
import android.widget.ImageView;

class PanelToggleClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    PanelToggleClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        int imageResource;
        if (mapFragment.compassPanel.getVisibility() == 8) {
            mapFragment.compassPanel.setVisibility(0);
            mapFragment.compassView.setVisibility(0);
            mapFragment.overlay.panel.setVisibility(0);
            mapFragment.overlay.arrow = (ImageView) mapFragment.rootView.findViewById(R.id.imgArrow);
            mapFragment.overlay.arrow.setVisibility(0);
            imageResource = R.drawable.buttonshapeclicked;
        } else {
            // When onlyCompassView is GONE, the activity's btnOnlyCompassClick runs first with
            // compassView. This requires activity to be an ActivityLogin, or the cast throws
            // ClassCastException.
            if (mapFragment.onlyCompassView.getVisibility() == 8) {
                ((ActivityLogin) mapFragment.activity).btnOnlyCompassClick(mapFragment.compassView);
            }
            mapFragment.compassPanel.setVisibility(8);
            mapFragment.compassView.setVisibility(8);
            mapFragment.overlay.panel.setVisibility(8);
            mapFragment.overlay.panel.clearAnimation();
            mapFragment.overlay.arrow.clearAnimation();
            mapFragment.overlay.arrow.setVisibility(8);
            mapFragment.overlay.arrow = null;
            imageResource = R.drawable.buttonshape;
        }
        // Both toggle buttons get the same background, so they always show the same state.
        mapFragment.panelToggleButton.setBackgroundResource(imageResource);
        mapFragment.secondPanelToggleButton.setBackgroundResource(imageResource);
    }
}
