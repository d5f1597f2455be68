/*
 * Click handler that copies the coordinate text to the clipboard exactly as currently displayed,
 * under the label "coordinate value", and then confirms with a short toast.
 */
package com.drabelor.mgrsharita;

import android.view.View;
import android.widget.Toast;

class CopyCoordinateClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        owner.copyToClipboard("coordinate value", owner.coordinateDisplay.getText().toString());
        Toast.makeText(owner.activity , owner.activity.getResources().getString(R.string.coordinate_copied),Toast.LENGTH_SHORT).show();
    }

    CopyCoordinateClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
