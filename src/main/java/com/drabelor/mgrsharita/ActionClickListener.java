/*
 * Forwards every click on the view it is attached to straight to the owning MapFragment's
 * performAction().
 */
package com.drabelor.mgrsharita;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        owner.performAction();
    }

    ActionClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
