/*
 * show sets the map type from the settings and then writes the matching credits. update is also
 * run on each camera move: it compares the map's current type with shownType and writes the
 * TextView only when the type has changed.
 */
package com.drabelor.lib.geo;

import android.widget.TextView;

import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.R;
import com.google.android.gms.maps.GoogleMap;

/**
 * Applies the stored map type (AppSettings.keyMapType, 1 to 4) to the map and shows the credits
 * for that type's data under the map: map data for normal and terrain, imagery for satellite, both
 * for hybrid.
 */
public class MapAttribution {
    final TextView tvMapLisance;
    final GoogleMap map;
    /** The map type whose credits the text shows; 0 before the first. */
    int shownType;

    public MapAttribution(TextView tvMapLisance, GoogleMap map) {
        this.tvMapLisance = tvMapLisance;
        this.map = map;
    }

    public void show() {
        map.setMapType(AppSettings.getInt(AppSettings.keyMapType, GoogleMap.MAP_TYPE_NORMAL));
        update();
    }

    /**
     * Runs on every camera move, so the text is only set when the map type differs from the one
     * shown.
     */
    public void update() {
        int type = map.getMapType();
        // shownType starts at 0, so the first call with any type from 1 to 4 writes the text.
        if (type == shownType) {
            return;
        }
        shownType = type;
        if (type == GoogleMap.MAP_TYPE_SATELLITE) {
            tvMapLisance.setText(R.string.attribution_imagery);
        } else if (type == GoogleMap.MAP_TYPE_HYBRID) {
            tvMapLisance.setText(R.string.attribution_hybrid);
        } else {
            tvMapLisance.setText(R.string.attribution_map);
        }
    }
}
