/*
 * Switches track-up mode and stores in the button's tag the state that the next click will select.
 * Tag "off" turns trackUp off and sets the tag to "on". Any other tag turns trackUp on and sets
 * the tag to "off", but only if checkLocationPermission passes; otherwise the click does nothing.
 * Turning on calls locationClient.g().a with a LocationCameraCallback and shows a toast.
 */
package com.drabelor.mgrsharita;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

class TrackUpToggleClickListener implements View.OnClickListener {
    final MapFragment mapFragment;

    TrackUpToggleClickListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(View v) {
        Resources resources;
        int message;
        if (mapFragment.trackUpButton.getTag().toString() == "off") {
            mapFragment.trackUpButton.setImageResource(R.drawable.ic_followmodeof);
            mapFragment.trackUpButton.setTag("on");
            mapFragment.trackUp = false;
            resources = mapFragment.activity.getResources();
            message = R.string.track_up_off;
        } else if (((ActivityLogin) mapFragment.activity).checkLocationPermission()) {
            mapFragment.trackUpButton.setImageResource(R.drawable.ic_followmodeon);
            mapFragment.trackUpButton.setTag("off");
            mapFragment.trackUp = true;
            // neither fine nor coarse location granted
            if (a.b.g.a.b_2.a(mapFragment.activity, "android.permission.ACCESS_FINE_LOCATION") != 0 && a.b.g.a.b_2.a(mapFragment.activity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                // Reached after trackUp is already true and the button already shows on. This
                // return skips the location request and the toast.
                return;
            }
            // LocationCameraCallback receives this listener and reaches mapFragment.googleMap
            // through it.
            mapFragment.locationClient.g().a(mapFragment.activity, new LocationCameraCallback(this));
            resources = mapFragment.activity.getResources();
            message = R.string.track_up_on;
        } else {
            return;
        }
        Toast.makeText(mapFragment.activity, resources.getString(message), 0).show();
    }
}
