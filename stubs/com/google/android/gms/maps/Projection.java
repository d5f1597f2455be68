/*
 * Stand-in for the Google Maps SDK's Projection (the real SDK is a renderer that cannot run here):
 * a snapshot of the camera and the map view's size that turns map points into view pixels and
 * back, in Web Mercator with 256 dp tiles, turned by the camera's bearing (tilt is not drawn).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Only toScreenLocation and getVisibleRegion are public here; the SDK's Projection also offers
 * fromScreenLocation, which this stub keeps package-private as fromScreen.
 */
public final class Projection {
    /** Side of a map tile in dp. */
    static final double TILE_DP = 256.0;
    /** The latitude where Web Mercator ends. */
    static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    /** Width of the whole world in pixels at the camera's zoom. */
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        worldSize = TILE_DP * density * Math.pow(2.0, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double[] xy = toScreen(location);
        return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }

    public VisibleRegion getVisibleRegion() {
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(fromScreen(0, height))
                .include(fromScreen(width, height))
                .include(fromScreen(0, 0))
                .include(fromScreen(width, 0))
                .build();
        return new VisibleRegion(bounds);
    }

    /** The view pixel (x, y) of a map point, taking the copy of the world nearest the centre. */
    double[] toScreen(LatLng location) {
        double dx = (mercatorX(location.longitude) - mercatorX(camera.target.longitude)) * worldSize;
        double dy = (mercatorY(location.latitude) - mercatorY(camera.target.latitude)) * worldSize;
        dx = ((dx + worldSize / 2) % worldSize + worldSize) % worldSize - worldSize / 2;
        double angle = Math.toRadians(-camera.bearing);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new double[] {width / 2.0 + dx * cos - dy * sin, height / 2.0 + dx * sin + dy * cos};
    }

    /** The map point at view pixel (x, y). */
    LatLng fromScreen(double x, double y) {
        double angle = Math.toRadians(camera.bearing);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double sx = x - width / 2.0;
        double sy = y - height / 2.0;
        double mx = mercatorX(camera.target.longitude) + (sx * cos - sy * sin) / worldSize;
        double my = mercatorY(camera.target.latitude) + (sx * sin + sy * cos) / worldSize;
        return new LatLng(latitude(my), longitude(mx));
    }

    /** Longitude as a fraction of the world's width from its west edge (180° W). */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height from its north edge. */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    static double longitude(double mercatorX) {
        return mercatorX * 360.0 - 180.0;
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
