/*
 * Stand-in for the Google Maps SDK's CameraUpdateFactory (the real SDK is a renderer that cannot
 * run here): makes the camera moves that the app asks for.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((camera, width, height, density) -> cameraPosition);
    }

    /** Moves the centre to latLng at the zoom level, keeping tilt and bearing. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((camera, width, height, density) ->
                new CameraPosition(latLng, zoom, camera.tilt, camera.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((camera, width, height, density) ->
                new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing));
    }

    /**
     * Centres the bounds at the greatest zoom at which they fit in the view less padding pixels on
     * each side (Web Mercator, 256 dp tiles), with tilt and bearing 0.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Before layout the stub map measures with the display's size, where the real map throws
        // for this update while its size is still 0.
        return new CameraUpdate((camera, width, height, density) -> {
            double west = Projection.mercatorX(bounds.southwest.longitude);
            double east = Projection.mercatorX(bounds.northeast.longitude);
            if (east < west) {
                east += 1.0;
            }
            double north = Projection.mercatorY(bounds.northeast.latitude);
            double south = Projection.mercatorY(bounds.southwest.latitude);
            double tile = Projection.TILE_DP * density;
            double fitWidth = Math.max(1, width - 2 * padding) / ((east - west) * tile);
            double fitHeight = Math.max(1, height - 2 * padding) / ((south - north) * tile);
            float zoom = (float) (Math.log(Math.min(fitWidth, fitHeight)) / Math.log(2.0));
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2),
                    Projection.longitude((west + east) / 2));
            return new CameraPosition(centre, zoom, 0.0f, 0.0f);
        });
    }
}
