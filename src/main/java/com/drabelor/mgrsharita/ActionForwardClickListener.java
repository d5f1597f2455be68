/*
 * Forwards a click on this view to actionButton through callOnClick, so both views run the same
 * handler.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class ActionForwardClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    ActionForwardClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        mapFragment.actionButton.callOnClick();
    }
}
