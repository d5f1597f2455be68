/*
 * Holds one stored circle: a centre latitude and longitude, a radius, and a uid that MgrsDbHelper
 * writes to tblBuffer and later matches to delete the row.
 */
package com.drabelor.mgrsharita.storage;

import java.util.UUID;

public class Buffer {
    private Double latitude;
    private Double longitude;
    private Double radius;
    /**
     * Each new Buffer starts with a random UUID string, and getBuffers overwrites it through
     * setUid with the uid stored in the row.
     */
    private String uid = UUID.randomUUID().toString();

    public String getUid() {return uid;}
    public void setLatitude(Double latitude) {this.latitude = latitude;}

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Double getLatitude() { return latitude; }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setRadius(Double radius) {this.radius = radius;}

    public Double getRadius() {
        return radius;
    }
}
