/*
 * Click handler that saves the current location under key "pg" with the label typed in labelInput.
 * It then closes the save panel, resets both toggle buttons to the unpressed shape and clears the
 * label for the next entry.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class SaveFirstPointClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        owner.savePoint("pg", owner.labelInput.getText().toString(), owner.locationProvider.getLocation().point.latitude, owner.locationProvider.getLocation().point.longitude);
         owner.savePanel.setVisibility(View.GONE);
        owner.toggleButton.setBackgroundResource(R.drawable.buttonshape);
        owner.secondaryToggleButton.setBackgroundResource(R.drawable.buttonshape);
        owner.labelInput.setText("");
    }

    SaveFirstPointClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
