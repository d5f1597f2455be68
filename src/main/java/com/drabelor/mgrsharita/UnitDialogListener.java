/*
 * Stores the coordinate format picked in a dialog under the "birim" preference and in
 * mapFragment.coordinateFormat. It then rewrites coordinateView with clat and clong in that format
 * and dismisses the dialog. Formats 0 to 4 use CoordinateConverter.toMgrs, formatDmsPair,
 * formatDecimalPair, formatUtmGrid and formatUtm in that order. Any other index falls back to 3.
 */
package com.drabelor.mgrsharita;

import android.content.DialogInterface;

import com.drabelor.lib.geo.CoordinateConverter;
import com.drabelor.mgrsharita.geo.CoordinateFormat;

class UnitDialogListener implements DialogInterface.OnClickListener {
    final MapFragment mapFragment;

    UnitDialogListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each case commits before coordinateFormat is set, so the stored preference and the field
        // always agree. For example, which = 7 reaches default, stores 3 and shows the
        // formatUtmGrid text, just like choosing 3.
        switch (which) {
            case 0:
                mapFragment.prefsEditor.putInt("birim", 0);
                mapFragment.prefsEditor.commit();
                mapFragment.coordinateFormat = 0;
                break;
            case 1:
                mapFragment.prefsEditor.putInt("birim", 1);
                mapFragment.prefsEditor.commit();
                mapFragment.coordinateFormat = 1;
                break;
            case 2:
                mapFragment.prefsEditor.putInt("birim", 2);
                mapFragment.prefsEditor.commit();
                mapFragment.coordinateFormat = 2;
                break;
            case 3:
                mapFragment.prefsEditor.putInt("birim", 3);
                mapFragment.prefsEditor.commit();
                mapFragment.coordinateFormat = 3;
                break;
            case 4:
                mapFragment.prefsEditor.putInt("birim", 4);
                mapFragment.prefsEditor.commit();
                mapFragment.coordinateFormat = 4;
                break;
            default:
                mapFragment.prefsEditor.putInt("birim", 3);
                mapFragment.prefsEditor.commit();
                mapFragment.coordinateFormat = 3;
                break;
        }
        // The text is rebuilt here so coordinateView matches the new setting as soon as the dialog
        // closes.
        double clat = mapFragment.googleMap.a().a.a;
        double clong = mapFragment.googleMap.a().a.b;
        // After the switch, coordinateFormat is always 0 to 4, so one branch always runs. Each
        // result is written with a leading space.
        if (mapFragment.coordinateFormat == 0) {
            mapFragment.coordinateView.setText(" " + CoordinateConverter.toMgrs(clat, clong));
        } else if (mapFragment.coordinateFormat == 1) {
            mapFragment.coordinateView.setText(" " + CoordinateFormat.formatDmsPair(clat, clong));
        } else if (mapFragment.coordinateFormat == 2) {
            mapFragment.coordinateView.setText(" " + CoordinateFormat.formatDecimalPair(clat, clong));
        } else if (mapFragment.coordinateFormat == 3) {
            mapFragment.coordinateView.setText(" " + CoordinateFormat.formatUtmGrid(clat, clong));
        } else if (mapFragment.coordinateFormat == 4) {
            mapFragment.coordinateView.setText(" " + CoordinateFormat.formatUtm(clat, clong));
        }
        dialog.dismiss();
    }
}
