/*
 * Handles a JSON-object elevation response by reading results[0].elevation as an int. It shows the
 * value in feet when unitSystem is 2, otherwise in metres. A request error or a missing field
 * shows "???", and no further request is made.
 */
package com.drabelor.mgrsharita;

import org.json.JSONException;
import org.json.JSONObject;

class ElevationJsonCallback implements b.a.f.g {
    final MapFragment mapFragment;

    ElevationJsonCallback(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void a(b.a.d.a_2 anError) {
        mapFragment.elevationText.setText("???");
    }

    @Override
    public void a(JSONObject response) {
        try {
            double ele = response.getJSONArray("results").getJSONObject(0).getInt("elevation");
            // unit system 2 shows feet
            if (MapFragment.unitSystem == 2) {
                // For example, 250 m becomes (int) 820.21, which is 820 ft.
                mapFragment.elevationText.setText(((int) (ele * 3.2808399d)) + " ft");
            } else {
                mapFragment.elevationText.setText(((int) ele) + " m");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mapFragment.elevationText.setText("???");
        }
    }
}
