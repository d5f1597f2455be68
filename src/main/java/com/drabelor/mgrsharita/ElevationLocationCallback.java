/*
 * Handles an elevation response whose "data" array holds the value as its first entry. The entry
 * is converted to text, parsed as an int and shown in feet when unitSystem is 2, otherwise in
 * metres. An error response, or any exception while reading, calls fetchElevationFallback for the
 * same location.
 */
package com.drabelor.mgrsharita;

import android.location.Location;

import org.json.JSONObject;

class ElevationLocationCallback implements b.a.f.g {
    final Location location;
    final MapFragment mapFragment;

    ElevationLocationCallback(MapFragment mapFragment, Location location) {
        this.mapFragment = mapFragment;
        this.location = location;
    }

    @Override
    public void a(b.a.d.a_2 anError) {
        mapFragment.fetchElevationFallback(location);
    }

    @Override
    public void a(JSONObject response) {
        try {
            // Integer.valueOf accepts only whole numbers. "12" parses, while "12.5" throws
            // NumberFormatException, which the catch turns into "???" plus a fallback request.
            double ele = (double) Integer.valueOf(response.getJSONArray("data").get(0).toString()).intValue();
            // unit system 2 shows feet
            if (MapFragment.unitSystem == 2) {
                mapFragment.elevationText.setText(((int) (ele * 3.2808399d)) + " ft");
            } else {
                mapFragment.elevationText.setText(((int) ele) + " m");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mapFragment.elevationText.setText("???");
            mapFragment.fetchElevationFallback(location);
        }
    }
}
