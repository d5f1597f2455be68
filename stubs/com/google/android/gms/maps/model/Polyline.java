/*
 * Stand-in for the Google Maps SDK's Polyline (the real SDK is a renderer that cannot run here): a
 * line on the stand-in map, made by GoogleMap.addPolyline, which passes the map's list of
 * polylines; remove() takes it out of that list, so it is no longer drawn or tapped. getPoints
 * returns a copy, as the real SDK does: changes reach the line only through setPoints.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> polylines;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean clickable;
    private boolean visible = true;
    private float zIndex;
    private Object tag;

    public Polyline(PolylineOptions options, List<Polyline> polylines) {
        this.polylines = polylines;
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
        clickable = options.clickable;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The stand-in map draws no strokes, so the pattern is not kept. */
    public void setPattern(List<PatternItem> pattern) {
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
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
        polylines.remove(this);
    }
}
