/*
 * Click handler that switches the save panel between GONE and VISIBLE and keeps both toggle
 * buttons' backgrounds in step: the pressed shape while the panel is open, the plain shape while
 * it is closed.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class ToggleButtonClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        // Only GONE counts as closed, so a panel that is INVISIBLE is treated as open and gets
        // hidden.
        if (owner.savePanel.getVisibility() == View.GONE) {
            owner.savePanel.setVisibility(View.VISIBLE);
           owner.toggleButton.setBackgroundResource(R.drawable.buttonshapeclicked);
            owner.secondaryToggleButton.setBackgroundResource(R.drawable.buttonshapeclicked);
        } else {
           owner.savePanel.setVisibility(View.GONE);
            owner.toggleButton.setBackgroundResource(R.drawable.buttonshape);
            owner.secondaryToggleButton.setBackgroundResource(R.drawable.buttonshape);
        }
    }

    ToggleButtonClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
