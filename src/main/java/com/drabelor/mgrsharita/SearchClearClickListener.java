/*
 * Calls addPoint with "fy", the text of nameInput and the two values from googleMap.a().a. It then
 * hides the name panel, resets pointButton's background and clears the input.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    SearchClearClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        mapFragment.addPoint("fy", mapFragment.nameInput.getText().toString(), mapFragment.googleMap.a().a.a, mapFragment.googleMap.a().a.b);
        mapFragment.nameInputPanel.setVisibility(8);
        mapFragment.pointButton.setBackgroundResource(R.drawable.buttonshape);
        mapFragment.nameInput.setText("");
    }
}
