/*
 * Stand-in for the Google Maps SDK's CameraPosition (the real SDK is a renderer that cannot run
 * here): an immutable camera, its target, zoom level, tilt and bearing (degrees clockwise from north,
 * kept in [0, 360)).
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * A null target or a tilt outside 0 to 90 is accepted here, while the SDK throws for both.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = (bearing % 360.0f + 360.0f) % 360.0f;
    }

    public static Builder builder(CameraPosition camera) {
        return new Builder(camera);
    }

    /** Builds a camera; a builder made from a camera starts with its values. */
    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder() {
        }

        public Builder(CameraPosition previous) {
            target = previous.target;
            zoom = previous.zoom;
            tilt = previous.tilt;
            bearing = previous.bearing;
        }

        public Builder target(LatLng location) {
            target = location;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
