/*
 * Receives the chosen track file and builds a new b.c.d.a.a.b.f_2 from a FileInputStream on
 * fullpath, googleMap and the activity. It then calls d() on the track, adds it to tracks, records
 * the file, renders the track and refreshes tracks with showTracks. An XmlPullParserException or
 * IOException at any step shows the kml_not_read toast and skips the remaining steps.
 */
package com.drabelor.mgrsharita;

import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class TrackFileLoadedCallback implements b.e.a.a.a.h.d_2 {
    final MapFragment mapFragment;

    TrackFileLoadedCallback(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void a(String fullpath, File file) {
        try {
            // The stream is opened from fullpath, while rememberTrackFile gets file, so both must
            // name the same file.
            b.c.d.a.a.b.f_2 mTrack = new b.c.d.a.a.b.f_2(MapFragment.googleMap, new FileInputStream(fullpath), mapFragment.activity);
            mTrack.d();
            // A track is added only after construction and d() finish without an exception.
            mapFragment.tracks.add(mTrack);
            mapFragment.rememberTrackFile(file);
            mapFragment.renderTrack(mTrack);
            mapFragment.refreshTracks(mapFragment.showTracks);
        } catch (XmlPullParserException xppe) {
            // a file that cannot be parsed is skipped, and a toast says so
            Toast.makeText(mapFragment.activity, R.string.kml_not_read, 0).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mapFragment.activity, R.string.kml_not_read, 0).show();
        }
    }
}
