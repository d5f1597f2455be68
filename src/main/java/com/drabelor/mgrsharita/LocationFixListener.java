/*
 * Handles each location result that MapRefreshCallback requests. It measures from the fix to the
 * current map center and optionally draws a line between them. For each of the two point lists
 * whose panel is visible, it redraws the live line from the last point to the center. Old lines
 * get b() before new ones are stored in mapFragment's fields, so each field holds one line at a
 * time.
 */
package com.drabelor.mgrsharita;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.t;
import com.drabelor.mgrsharita.geo.UnitFormat;

class LocationFixListener
        implements b.c.b.a.g.e_2<Location> {
    final MapRefreshCallback owner;

    LocationFixListener(MapRefreshCallback callback) {
        owner = callback;
    }

    @Override
    public void a(Location l) {
        // The center is read again on each result, so distances and lines use the center as it
        // stands when the fix arrives.
        final LatLng center = new LatLng(
                MapFragment.googleMap.a().a.a,
                MapFragment.googleMap.a().a.b
        );
        if (l != null) {
            final LatLng me = new LatLng(l.getLatitude(), l.getLongitude());
            // The cast truncates, e.g. 152.8 becomes 152, before formatting.
            owner.mapFragment.distance = (int) b.c.d.a.d_2.b(me, center);
            double bearing = b.c.d.a.d_2.c(me, center);
            owner.mapFragment.distanceLabel.setText(
                    UnitFormat.formatDistance(owner.mapFragment.distance) + " \u2221" + UnitFormat.formatAngle(bearing)
            );
            // Only a value of 1 draws; any other value calls b() on the existing line but leaves
            // the field set.
            if (MapFragment.showRedline == 1) {
                t opts = new t();
                opts.a(me, center);
                opts.a(2.0f);
                opts.i(-65536);
                if (owner.mapFragment.redlineOverlay != null) {
                    owner.mapFragment.redlineOverlay.b();
                }
                owner.mapFragment.redlineOverlay = MapFragment.googleMap.a(opts);
            } else if (owner.mapFragment.redlineOverlay != null) {
                owner.mapFragment.redlineOverlay.b();
            }
        }

        // This block and the next run even when the fix is null, since they need only the center
        // and the stored points.
        if (owner.mapFragment.points.size() > 0 && owner.mapFragment.toolPanel.getVisibility() == View.VISIBLE) {
            LatLng last = owner.mapFragment.points.get(owner.mapFragment.points.size() - 1);
            t opts = new t();
            opts.a(last, center);
            opts.a(ActivityLogin.screenDensity * 2.0f);
            opts.j(2);
            opts.a(owner.pointList);
            opts.i(-16776961);
            // blueLine and whiteLine are always assigned together here, so checking one for null
            // covers both.
            if (owner.mapFragment.blueLine != null) {
                owner.mapFragment.blueLine.b();
                owner.mapFragment.whiteLine.b();
            }
            owner.mapFragment.blueLine = MapFragment.googleMap.a(opts);

            t whiteOpts = new t();
            whiteOpts.a(last, center);
            // This second line gets half the first line's value, screenDensity against
            // screenDensity times 2, and is added after it.
            whiteOpts.a(ActivityLogin.screenDensity);
            whiteOpts.j(2);
            whiteOpts.a(owner.pointList);
            whiteOpts.i(-1);
            owner.mapFragment.whiteLine = MapFragment.googleMap.a(whiteOpts);

            // The label shows accumulatedDistance plus this live segment, e.g. 1200 and 350 are
            // formatted as 1550.
            owner.mapFragment.segmentDistance = (int) b.c.d.a.d_2.b(last, center);
            double liveBearing = b.c.d.a.d_2.c(last, center);
            owner.mapFragment.infoText.setText(
                    " " + UnitFormat.formatDistance(
                            owner.mapFragment.accumulatedDistance + owner.mapFragment.segmentDistance
                    )
                            + " \u2221" + UnitFormat.formatAngle(liveBearing)
            );
        }

        // Same pair of lines for secondPoints, without a text update; the old pair gets b() before
        // the last point is read.
        if (owner.mapFragment.secondPoints.size() > 0 && owner.mapFragment.secondPanel.getVisibility() == View.VISIBLE) {
            if (owner.mapFragment.secondLine != null) {
                owner.mapFragment.secondLine.b();
                owner.mapFragment.secondWhiteLine.b();
            }
            LatLng lastPt = owner.mapFragment.secondPoints.get(owner.mapFragment.secondPoints.size() - 1);
            owner.mapFragment.secondLine = MapFragment.googleMap.a(new t().a(lastPt, center)
                    .a(ActivityLogin.screenDensity * 2.0f).j(2).a(owner.pointList).i(-2354116));
            owner.mapFragment.secondWhiteLine = MapFragment.googleMap.a(new t().a(lastPt, center)
                    .a(ActivityLogin.screenDensity).j(2).a(owner.pointList).i(-1));
        }
    }
}
