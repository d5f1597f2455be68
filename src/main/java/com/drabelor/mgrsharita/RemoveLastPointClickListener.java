/*
 * Click handler that drops the most recent point, then refreshes the point list and rebuilds the
 * overlay in the same way as adding a point.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class RemoveLastPointClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        // The guard keeps an empty list from throwing; the refresh and clear below still run when
        // the list is empty.
        if(owner.points.size() > 0){
            owner.points.remove( owner.points.size() -1);
        }
        owner.refreshPoints(owner.points);
        owner.overlayRenderer.clear();
        if((owner.points.size() > 1)){
            owner.overlayRenderer.draw(owner.points);
        }
        // overlay.b() is called whenever polyline is set, so overlay must also be non-null at that
        // point.
        if (owner.polyline != null){
            owner.polyline.b();
            owner.overlay.b();
        }
    }

    RemoveLastPointClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
