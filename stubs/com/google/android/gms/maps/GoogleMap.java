/*
 * Stand-in for the Google Maps SDK's GoogleMap (the real SDK is a renderer that cannot run here):
 * the map of a MapView. It keeps the camera (zoom held between 2 and 21, target between the Web
 * Mercator latitudes) and the markers, polylines, polygons and circles added to it. Camera moves
 * take effect at once; the move-started, move and idle listeners (and an animation's onFinish) are
 * then told from the main looper, as the real map tells them after it draws. MapView hands it the
 * user's taps, which are hit-tested against the shapes, and drags, which pan the camera.
 */
package com.google.android.gms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;
    /** How far from a line or outline a tap still hits it, in dp. */
    private static final float TAP_TOLERANCE_DP = 12.0f;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM, 0.0f, 0.0f);
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnCircleClickListener circleClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    /** The animation completes at once, whatever its duration. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    /** A snapshot of the current camera and view size. */
    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in map draws no location dot, so this is not kept. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    /** The stand-in map draws no images, so the overlay is not kept. */
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return new GroundOverlay();
    }

    /** The stand-in map shows no info windows, so the adapter is not kept. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * A tap at view pixel (x, y): the topmost visible marker under it gets it, else the topmost
     * clickable polyline, polygon or circle, else the map. A marker whose listener does not
     * consume the tap is centred, as the real map does.
     */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float density = density();
        float tolerance = TAP_TOLERANCE_DP * density;

        Marker marker = null;
        for (Marker m : markers) {
            if (m.isVisible() && m.iconContains(x, y, projection.toScreenLocation(m.getPosition()), density)
                    && (marker == null || m.getZIndex() >= marker.getZIndex())) {
                marker = m;
            }
        }
        if (marker != null) {
            // A marker tap the listener leaves unconsumed only centres the marker here; the real
            // map also opens the marker's info window, which this stub never shows.
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                LatLng position = marker.getPosition();
                changeCamera(new CameraUpdate((c, width, height, d) ->
                                new CameraPosition(position, c.zoom, c.tilt, c.bearing)),
                        OnCameraMoveStartedListener.REASON_API_ANIMATION, null);
            }
            return;
        }

        Polyline polyline = null;
        for (Polyline p : polylines) {
            if (p.isClickable() && p.isVisible()
                    && nearPath(projection, p.getPoints(), x, y, p.getWidth() / 2 + tolerance)
                    && (polyline == null || p.getZIndex() >= polyline.getZIndex())) {
                polyline = p;
            }
        }
        if (polyline != null) {
            if (polylineClickListener != null) {
                polylineClickListener.onPolylineClick(polyline);
            }
            return;
        }

        Polygon polygon = null;
        for (Polygon p : polygons) {
            if (p.isClickable() && p.isVisible() && insidePolygon(projection, p, x, y)
                    && (polygon == null || p.getZIndex() >= polygon.getZIndex())) {
                polygon = p;
            }
        }
        if (polygon != null) {
            if (polygonClickListener != null) {
                polygonClickListener.onPolygonClick(polygon);
            }
            return;
        }

        LatLng point = projection.fromScreen(x, y);
        Circle circle = null;
        for (Circle c : circles) {
            float[] metres = new float[1];
            Location.distanceBetween(point.latitude, point.longitude,
                    c.getCenter().latitude, c.getCenter().longitude, metres);
            if (c.isClickable() && metres[0] <= c.getRadius()) {
                circle = c;
            }
        }
        if (circle != null) {
            if (circleClickListener != null) {
                circleClickListener.onCircleClick(circle);
            }
            return;
        }

        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** A drag has begun. */
    void startGesture() {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    /** The finger moved by (dx, dy) pixels: the map follows it. */
    void pan(float dx, float dy) {
        LatLng target = getProjection().fromScreen(width() / 2.0 - dx, height() / 2.0 - dy);
        camera = clamped(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    /** The drag has ended. */
    void endGesture() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private void changeCamera(CameraUpdate update, int reason, CancelableCallback callback) {
        camera = clamped(update.move.apply(camera, width(), height(), density()));
        mainHandler.post(() -> {
            if (cameraMoveStartedListener != null) {
                cameraMoveStartedListener.onCameraMoveStarted(reason);
            }
            if (cameraMoveListener != null) {
                cameraMoveListener.onCameraMove();
            }
            if (callback != null) {
                callback.onFinish();
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    private static CameraPosition clamped(CameraPosition position) {
        double latitude = Math.max(-Projection.MAX_LATITUDE, Math.min(Projection.MAX_LATITUDE, position.target.latitude));
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        return new CameraPosition(new LatLng(latitude, position.target.longitude), zoom, position.tilt, position.bearing);
    }

    /** The view's size, or the display's while the view has not been laid out. */
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** Whether (x, y) lies within distance pixels of the path through the points. */
    private static boolean nearPath(Projection projection, List<LatLng> points, float x, float y, float distance) {
        double[] previous = null;
        for (LatLng point : points) {
            double[] current = projection.toScreen(point);
            double[] start = previous != null ? previous : current;
            double segX = current[0] - start[0];
            double segY = current[1] - start[1];
            double lengthSquared = segX * segX + segY * segY;
            double t = lengthSquared == 0 ? 0 : ((x - start[0]) * segX + (y - start[1]) * segY) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            if (Math.hypot(x - (start[0] + t * segX), y - (start[1] + t * segY)) <= distance) {
                return true;
            }
            previous = current;
        }
        return false;
    }

    /** Whether (x, y) lies inside the polygon's outline and outside its holes. */
    private static boolean insidePolygon(Projection projection, Polygon polygon, float x, float y) {
        if (!insideRing(projection, polygon.getPoints(), x, y)) {
            return false;
        }
        for (List<LatLng> hole : polygon.getHoles()) {
            if (insideRing(projection, hole, x, y)) {
                return false;
            }
        }
        return true;
    }

    /** Even-odd test of (x, y) against the ring through the points. */
    private static boolean insideRing(Projection projection, List<LatLng> ring, float x, float y) {
        boolean inside = false;
        int n = ring.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double[] a = projection.toScreen(ring.get(i));
            double[] b = projection.toScreen(ring.get(j));
            if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** Returns true when the tap is consumed; otherwise the map centres the marker. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circle);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        /**
         * Never called here, as every camera change ends at once; the real map calls it when
         * another camera change or a gesture interrupts the animation.
         */
        void onCancel();
    }

    /**
     * Has no methods here; the real adapter declares getInfoWindow and getInfoContents, each given
     * a Marker.
     */
    public interface InfoWindowAdapter {
    }
}
