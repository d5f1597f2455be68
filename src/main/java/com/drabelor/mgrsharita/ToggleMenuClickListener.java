/*
 * Click handler that opens or closes the input panel and keeps the menuButton and
 * inputToggleButton backgrounds in step. Opening also clicks closeInputButton when the points
 * panel is showing and sets placeholder status text. Closing hides the status text and rebuilds
 * the point list and overlay.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class ToggleMenuClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        if (owner.inputPanel.getVisibility() == View.GONE){
            owner.inputPanel.setVisibility(View.VISIBLE);
            owner.menuButton.setBackgroundResource(R.drawable.buttonshapeclicked);
            owner.inputToggleButton.setBackgroundResource(R.drawable.buttonshapeclicked);
            if(owner.pointsPanel.getVisibility() == View.VISIBLE){
                // callOnClick runs that button's attached listener directly, without a real touch.
                owner.closeInputButton.callOnClick();
            }

            owner.statusText.setVisibility(View.VISIBLE);
            owner.statusText.setText(" ...");

        }else{
            owner.inputPanel.setVisibility(View.GONE);
            owner.statusText.setVisibility(View.GONE);
            owner.menuButton.setBackgroundResource(R.drawable.buttonshape);
            owner.inputToggleButton.setBackgroundResource(R.drawable.buttonshape);

            // When polyline exists, b() runs on it and on overlay. The point list is then
            // refreshed, and the overlay is redrawn only when there are at least two points.
            if (owner.polyline != null){
                owner.polyline.b();
                owner.overlay.b();
            }
            owner.refreshPoints(owner.points);
            owner.overlayRenderer.clear();
            if(owner.points.size()>1){
                owner.overlayRenderer.draw(owner.points);
            }
        }
    }

    ToggleMenuClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
