/*
 * Runs the action chosen in the action spinner. The actions are: copy the coordinate text, share
 * it as plain text, write points, markers and lines through KmlExporter, load a track file, or
 * call c() on each loaded track. Positions without a case do nothing. The reset entry therefore
 * triggers no action as long as its index is above 4.
 */
package com.drabelor.mgrsharita;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drabelor.mgrsharita.geo.KmlExporter;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class ToolbarActionSelectedListener implements AdapterView.OnItemSelectedListener {
    final String[] items;
    final MapFragment mapFragment;

    ToolbarActionSelectedListener(MapFragment mapFragment, String[] items) {
        this.mapFragment = mapFragment;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        Intent intent;
        // each action resets the spinner to its last entry
        switch (position) {
            case 0:
                mapFragment.copyToClipboard("coordinate value", mapFragment.coordinateView.getText().toString());
                Toast.makeText(mapFragment.activity, mapFragment.activity.getResources().getString(R.string.coordinate_copied), 0).show();
                mapFragment.actionSpinner.setSelection(items.length - 1);
                break;
            case 1:
                // ACTION_SEND with type text/plain goes to any app that accepts shared text.
                // startActivity throws ActivityNotFoundException if no app handles it.
                intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", mapFragment.coordinateView.getText().toString());
                intent.setType("text/plain");
                mapFragment.startActivity(intent);
                mapFragment.actionSpinner.setSelection(items.length - 1);
                break;
            case 2:
                // Only the first marker and the first line are passed, or null when a list is
                // empty. pointList is read statically from MapFragment.
                KmlExporter exporter = new KmlExporter(mapFragment.activity, MapFragment.pointList, mapFragment.markerList.size() > 0 ? mapFragment.markerList.get(0) : null, mapFragment.lineList.size() > 0 ? mapFragment.lineList.get(0) : null);
                try {
                    // Export errors are logged and toasted; the spinner is still reset.
                    exporter.promptForName();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    Toast.makeText(mapFragment.activity, R.string.kml_not_written, 0).show();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(mapFragment.activity, R.string.kml_not_written, 0).show();
                }
                mapFragment.actionSpinner.setSelection(items.length - 1);
                break;
            case 3:
                mapFragment.loadTrackFile();
                mapFragment.actionSpinner.setSelection(items.length - 1);
                break;
            case 4:
                // Calls c() on every track in the list, so an empty list makes this a no-op apart
                // from the spinner reset.
                for (b.c.d.a.a.b.f_2 track : mapFragment.tracks) {
                    track.c();
                }
                mapFragment.actionSpinner.setSelection(items.length - 1);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
