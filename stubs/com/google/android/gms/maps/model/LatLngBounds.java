/*
 * Stand-in for the Google Maps SDK's LatLngBounds (the real SDK is a renderer that cannot run
 * here): a latitude/longitude rectangle; its longitudes may cross the 180th meridian, when the
 * southwest longitude is greater than the northeast one.
 */
package com.google.android.gms.maps.model;

/**
 * Unlike the SDK's class, this one has no contains, including or getCenter.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Builds the smallest bounds that hold every included point, going the shorter way round. */
    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder() {
        }

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(west)) {
                west = lng;
                east = lng;
            } else if (!containsLongitude(lng)) {
                // Widen on the side that adds less longitude.
                if (eastwardDegrees(east, lng) < eastwardDegrees(lng, west)) {
                    east = lng;
                } else {
                    west = lng;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        private boolean containsLongitude(double lng) {
            if (west <= east) {
                return west <= lng && lng <= east;
            }
            return west <= lng || lng <= east;
        }

        private static double eastwardDegrees(double from, double to) {
            return ((to - from) % 360.0 + 360.0) % 360.0;
        }
    }
}
