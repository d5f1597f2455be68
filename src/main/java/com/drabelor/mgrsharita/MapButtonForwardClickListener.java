/*
 * Forwards a click on this view to mapButton through callOnClick, so both views run the same
 * handler.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class MapButtonForwardClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    MapButtonForwardClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        mapFragment.mapButton.callOnClick();
    }
}
