/*
 * Room maps this class through its public fields, which BufferDaoImpl reads and writes directly;
 * the getters and setters serve other callers. uid is the non-null key, so inserting a circle
 * whose id is already stored replaces that row.
 */
package com.drabelor.mgrsharita.Room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A buffer circle (a row of Zbuffer): centre, radius in metres and fill colour, on one layer.
 */
@Entity(tableName = "Zbuffer")
public class CircleEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uid")
    public String id;

    /**
     * Boxed, like longitude and radius, so a missing value is stored as NULL and read back as null
     * instead of 0.0.
     */
    @ColumnInfo(name = "latitude")
    public Double latitude;

    @ColumnInfo(name = "longitude")
    public Double longitude;

    @ColumnInfo(name = "radius")
    public Double radius;

    @ColumnInfo(name = "title")
    public String title;

    /**
     * Stored in the date column; it is a Long so that an unset time stays NULL.
     */
    @ColumnInfo(name = "date")
    public Long createdAt;

    @ColumnInfo(name = "layer")
    public String layer;

    /**
     * Primitive, so an unset colour is written as 0 and a NULL is read back as 0.
     */
    @ColumnInfo(name = "color")
    public int color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
