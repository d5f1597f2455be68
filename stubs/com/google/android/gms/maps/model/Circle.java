/*
 * Stand-in for the Google Maps SDK's Circle (the real SDK is a renderer that cannot run here): a
 * circle on the stand-in map, made by GoogleMap.addCircle, which passes the map's list of circles;
 * remove() takes it out of that list, so it is no longer drawn or tapped.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> circles;
    /**
     * Centre, radius and clickability are fixed here, while the SDK's Circle can change them with
     * setters such as setRadius.
     */
    private final LatLng center;
    private final double radius;
    private final boolean clickable;
    private Object tag;

    public Circle(CircleOptions options, List<Circle> circles) {
        this.circles = circles;
        center = options.center;
        radius = options.radius;
        clickable = options.clickable;
    }

    public LatLng getCenter() {
        return center;
    }

    /** Radius in metres. */
    public double getRadius() {
        return radius;
    }

    public boolean isClickable() {
        return clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        circles.remove(this);
    }
}
