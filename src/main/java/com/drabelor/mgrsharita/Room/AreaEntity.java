/*
 * Room entity whose points are kept as text in path. getPoints and setPoints convert through
 * readPath and writePath in RouteEntity, and setPoints also refreshes distance, so assigning path
 * directly leaves distance stale.
 */
package com.drabelor.mgrsharita.Room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.List;

/**
 * A saved polygon area (a row of Zpolygon) on one layer; distance is its outline length.
 * The points are kept in the path column as "lat,lng;lat,lng" text.
 */
@Entity(tableName = "Zpolygon")
public class AreaEntity {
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

    public List<LatLng> getPoints() {
        return RouteEntity.readPath(path);
    }

    public void setPoints(List<LatLng> points) {
        path = RouteEntity.writePath(points);
        // computeLength sums consecutive segments only, so the edge back to the first point counts
        // only if the list repeats that point. The four corners of a 100 m square give 300,
        // rounded to whole metres.
        distance = (int) Math.round(SphericalUtil.computeLength(points));
    }

    public int getColor() {
        return color;
    }
}
