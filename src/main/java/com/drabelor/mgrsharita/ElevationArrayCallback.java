/*
 * Handles a JSON-array response to an elevation request for location. It reads the integer
 * elevation of the first element and shows it in feet when unitSystem is 2, otherwise in metres. A
 * request error, or a value of zero or below, leads to getElevationJson for the same location.
 * Unreadable JSON shows "???".
 */
package com.drabelor.mgrsharita;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;

class ElevationArrayCallback implements b.a.f.f_2 {
    final Location location;
    final MapFragment mapFragment;

    ElevationArrayCallback(MapFragment mapFragment, Location location) {
        this.mapFragment = mapFragment;
        this.location = location;
    }

    @Override
    public void a(b.a.d.a_2 anError) {
        mapFragment.getElevationJson(location);
    }

    @Override
    public void a(JSONArray jsonArray) {
        try {
            // getInt truncates a decimal, so 12.7 becomes 12 before any conversion.
            double ele = jsonArray.getJSONObject(0).getInt("elevation");
            // unit system 2 shows feet
            if (MapFragment.unitSystem == 2) {
                // 3.2808399 is feet per metre. For example, 100 m becomes (int) 328.08, which is
                // 328 ft.
                mapFragment.elevationText.setText(((int) (3.2808399d * ele)) + " ft");
            } else {
                mapFragment.elevationText.setText(((int) ele) + " m");
            }
            // The zero-or-below value is displayed before this retry, so it stays visible until
            // getElevationJson updates the text.
            if (ele <= 0.0d) {
                mapFragment.getElevationJson(location);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mapFragment.elevationText.setText("???");
        }
    }
}
