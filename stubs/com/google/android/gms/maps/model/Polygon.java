/*
 * Stand-in for the Google Maps SDK's Polygon (the real SDK is a renderer that cannot run here): an
 * area on the stand-in map, made by GoogleMap.addPolygon, which passes the map's list of polygons;
 * remove() takes it out of that list, so it is no longer drawn or tapped. As in the real SDK the
 * outline is kept closed: when its first and last points differ, the first is repeated at the end,
 * and getPoints returns a copy of that closed outline.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> polygons;
    private final List<List<LatLng>> holes;
    private List<LatLng> points;
    /**
     * Stroke width and colour stay as made, unlike the SDK's Polygon, which can change them with
     * setStrokeWidth and setStrokeColor.
     */
    private final float strokeWidth;
    private final int strokeColor;
    private boolean clickable;
    private boolean visible = true;
    private float zIndex;
    private Object tag;

    public Polygon(PolygonOptions options, List<Polygon> polygons) {
        this.polygons = polygons;
        points = closed(options.points);
        holes = new ArrayList<>(options.holes);
        strokeWidth = options.strokeWidth;
        strokeColor = options.strokeColor;
        clickable = options.clickable;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = closed(points);
    }

    public List<List<LatLng>> getHoles() {
        List<List<LatLng>> copy = new ArrayList<>();
        for (List<LatLng> hole : holes) {
            copy.add(new ArrayList<>(hole));
        }
        return copy;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /** The stand-in map draws no fill, so the colour is not kept. */
    public void setFillColor(int color) {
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
        polygons.remove(this);
    }

    private static List<LatLng> closed(List<LatLng> outline) {
        List<LatLng> points = new ArrayList<>(outline);
        if (!points.isEmpty() && !points.get(0).equals(points.get(points.size() - 1))) {
            points.add(points.get(0));
        }
        return points;
    }
}
