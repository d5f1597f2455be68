/*
 * Holds one map marker as a Room row of Zmarker; each public field maps to the named column, and
 * the getters only hand values back, with getLabelColor reusing the color column.
 */
package com.drabelor.mgrsharita.Room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A placed marker (a row of Zmarker): position, title, pin icon and colour, on one layer.
 */
@Entity(tableName = "Zmarker")
public class MarkerEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uid")
    public String id;

    /**
     * Boxed Double, so a NULL latitude in the row stays null here and getLatitude returns null.
     */
    @ColumnInfo(name = "latitude")
    public Double latitude;

    @ColumnInfo(name = "longitude")
    public Double longitude;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "date")
    public Long createdAt;

    @ColumnInfo(name = "iconid")
    public int iconResId;

    @ColumnInfo(name = "layer")
    public String layer;

    @ColumnInfo(name = "color")
    public int color;

    @ColumnInfo(name = "iconname")
    public String iconName;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconName() {
        return iconName;
    }

    /** The text label of a titled marker is drawn in the marker's own colour. */
    public int getLabelColor() {
        return color;
    }
}
