/*
 * Applies the map type picked in a dialog and stores the choice under the "maptype" preference.
 * Before switching, it sets mapTypeChanged, calls googleMap.a(20.0f), and calls
 * mapTypeCallback.a() when that callback is set. Choices 1 to 3 set a built-in map type. Choices 4
 * to 6, and any other index, pass a buildTileLayer result to googleMap.a and set map type 1. Every
 * path commits the preference and dismisses the dialog.
 */
package com.drabelor.mgrsharita;

import android.content.DialogInterface;

class MapTypeDialogListener implements DialogInterface.OnClickListener {
    final MapFragment mapFragment;

    MapTypeDialogListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mapFragment.mapTypeChanged = true;
        mapFragment.googleMap.a(20.0f);
        if (mapFragment.mapTypeCallback != null) {
            mapFragment.mapTypeCallback.a();
        }
        // The stored value equals which for 1 to 6. Index 0 and any unexpected index both store 0
        // and use buildTileLayer(4), so they behave the same.
        switch (which) {
            case 1:
                // 2, 3 and 4 are GoogleMap's satellite, terrain and hybrid types, and 1, used
                // below, is the normal type.
                mapFragment.googleMap.setMapType(2);
                mapFragment.prefsEditor.putInt("maptype", 1);
                break;
            case 2:
                mapFragment.googleMap.setMapType(3);
                mapFragment.prefsEditor.putInt("maptype", 2);
                break;
            case 3:
                mapFragment.googleMap.setMapType(4);
                mapFragment.prefsEditor.putInt("maptype", 3);
                break;
            case 4:
                mapFragment.googleMap.a(mapFragment.buildTileLayer(1));
                mapFragment.googleMap.setMapType(1);
                mapFragment.prefsEditor.putInt("maptype", 4);
                break;
            case 5:
                mapFragment.googleMap.a(mapFragment.buildTileLayer(2));
                mapFragment.googleMap.setMapType(1);
                mapFragment.prefsEditor.putInt("maptype", 5);
                break;
            case 6:
                mapFragment.googleMap.a(mapFragment.buildTileLayer(3));
                mapFragment.googleMap.setMapType(1);
                mapFragment.prefsEditor.putInt("maptype", 6);
                break;
            default:
                mapFragment.googleMap.a(mapFragment.buildTileLayer(4));
                mapFragment.googleMap.setMapType(1);
                mapFragment.prefsEditor.putInt("maptype", 0);
                break;
        }
        // commit writes the preferences synchronously, before the dialog is dismissed.
        mapFragment.prefsEditor.commit();
        dialog.dismiss();
    }
}
