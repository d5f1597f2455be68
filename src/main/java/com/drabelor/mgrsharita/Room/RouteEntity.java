/*
 * Stores one route as a Room row of Zpolyline and turns its point list into the path text and
 * back. setPoints writes path and the rounded length together, so distance stays in step with
 * path; getPoints parses the text anew on each call.
 */
package com.drabelor.mgrsharita.Room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved route or recorded track (a row of Zpolyline) on one layer.
 * The points are kept in the path column as "lat,lng;lat,lng" text.
 */
@Entity(tableName = "Zpolyline")
public class RouteEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uid")
    public String id;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "date")
    public Long createdAt;

    @ColumnInfo(name = "layer")
    public String layer;

    @ColumnInfo(name = "path")
    public String path;

    /** Length of the path in metres, set by setPoints. */
    @ColumnInfo(name = "distance")
    public int distance;

    @ColumnInfo(name = "color")
    public int color;

    public String getId() {
        return id;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<LatLng> getPoints() {
        return readPath(path);
    }

    public void setPoints(List<LatLng> points) {
        path = writePath(points);
        // computeLength sums great-circle segment lengths in metres; Math.round then narrows, e.g.
        // 1234.6 becomes 1235, and fewer than two points give 0.
        distance = (int) Math.round(SphericalUtil.computeLength(points));
    }

    /** The path column's text: "lat,lng;lat,lng". */
    static List<LatLng> readPath(String path) {
        List<LatLng> points = new ArrayList<>();
        // Null and empty text both give an empty list, which is also what writePath produces for
        // no points.
        if (path == null || path.isEmpty()) {
            return points;
        }
        // Each pair splits at its first comma, e.g. "41.0,29.0;41.1,29.1" gives two points; a pair
        // with no comma or non-numeric text throws, failing the whole read.
        for (String pair : path.split(";")) {
            int comma = pair.indexOf(',');
            points.add(new LatLng(Double.parseDouble(pair.substring(0, comma)),
                    Double.parseDouble(pair.substring(comma + 1))));
        }
        return points;
    }

    /** Double.toString never uses a locale's decimal comma, so the text reads back anywhere. */
    static String writePath(List<LatLng> points) {
        StringBuilder text = new StringBuilder();
        for (LatLng point : points) {
            if (text.length() > 0) {
                text.append(';');
            }
            // Values under 0.001 in magnitude print in E notation such as 1.0E-4, which
            // parseDouble reads back.
            text.append(point.latitude).append(',').append(point.longitude);
        }
        return text.toString();
    }

    public int getColor() {
        return color;
    }
}
