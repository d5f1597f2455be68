/*
 * Forwards a click on this view to pointButton through callOnClick, so both views run the same
 * handler.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class FabForwardClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    FabForwardClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        mapFragment.pointButton.callOnClick();
    }
}
