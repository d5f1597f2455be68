/*
 * Stand-in for the Google Maps SDK's Marker (the real SDK is a renderer that cannot run here): a
 * marker on the stand-in map, made by GoogleMap.addMarker, which passes the map's list of markers;
 * remove() takes it out of that list, so it is no longer drawn or tapped.
 */
package com.google.android.gms.maps.model;

import android.graphics.Point;

import java.util.List;

/**
 * Unlike the SDK's Marker, which has setPosition and setAnchor, this one keeps the position and
 * anchor it was made with.
 */
public final class Marker {
    /** Size of the default pin, in dp. */
    private static final float DEFAULT_WIDTH_DP = 26.0f;
    private static final float DEFAULT_HEIGHT_DP = 42.0f;

    private final List<Marker> markers;
    private final LatLng position;
    private final float anchorU;
    private final float anchorV;
    private BitmapDescriptor icon;
    private String title;
    private boolean visible = true;
    private float zIndex;
    private Object tag;

    public Marker(MarkerOptions options, List<Marker> markers) {
        this.markers = markers;
        position = options.position;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        icon = options.icon;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The stand-in map shows no info windows, so the snippet is not kept. */
    public void setSnippet(String snippet) {
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        markers.remove(this);
    }

    /**
     * Whether the point (x, y) of the map view lies on this marker's icon when the marker's position
     * is drawn at the point at: the stand-in map's hit test for taps.
     */
    public boolean iconContains(float x, float y, Point at, float density) {
        // The SDK's Marker has no such test. Here a 20 x 40 px icon anchored at (0.5, 1) and drawn
        // at (100, 200) spans x 90 to 110 and y 160 to 200.
        float width = icon != null && icon.bitmap != null ? icon.bitmap.getWidth() : DEFAULT_WIDTH_DP * density;
        float height = icon != null && icon.bitmap != null ? icon.bitmap.getHeight() : DEFAULT_HEIGHT_DP * density;
        float left = at.x - anchorU * width;
        float top = at.y - anchorV * height;
        return left <= x && x <= left + width && top <= y && y <= top + height;
    }
}
