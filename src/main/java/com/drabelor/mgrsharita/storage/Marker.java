/*
 * Plain record for one row of tblMarker, filled by MgrsDbHelper.getMarkers through its setters.
 * Its fields are also public, so callers can read or write them directly.
 */
package com.drabelor.mgrsharita.storage;

public class Marker {
    /**
     * Unlike Buffer there is no default uid, so it stays null until set.
     */
    public String uid;
    public Double latitude;
    public Double longitude;
    public String content;
    /**
     * Stored in the integer date column and read back with getLong.
     */
    public Long date;
    public String icon;

    public String getContent() { return content; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public void setDate(Long date) {this.date = date; }
    public void setContent(String content) {this.content = content; }
    public String getIcon() { return icon; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public void setIcon(String icon) { this.icon = icon; }
    public Double getLatitude(){return latitude;}
    public void setUid(String uid) { this.uid = uid; }
    public Double getLongitude(){return longitude;}
    public String getUid() { return uid; }
}
