/*
 * Forwards a click on this view to panelToggleButton through callOnClick, so both views run the
 * same handler.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class LayerForwardClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    LayerForwardClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        mapFragment.panelToggleButton.callOnClick();
    }
}
