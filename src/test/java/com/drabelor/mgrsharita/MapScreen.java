/*
 * Test driver shared by the screen tests. start resets MapActivity's statics, grants permissions,
 * makes sure a rotation-vector sensor exists and runs the activity through its start-up. The
 * instance methods then act on that activity's views and on the static MapActivity.map. Every
 * action ends by idling the main looper, so clicks, camera moves and location and sensor callbacks
 * have run before a test asserts. The statics must be reset before the activity is built, because
 * they live in the class and not in any one activity.
 */
package com.drabelor.mgrsharita;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabelor.mgrsharita.Activity.MapActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;

/**
 * Starts MapActivity from the launcher intent, as Android does, in a fresh process (MapActivity's
 * statics as a new process has them), and drives it as a user would: taps, the map, location
 * fixes and sensor events.
 */
public class MapScreen {
    /**
     * Kept for lifecycle steps such as pause, resume and configuration changes.
     */
    public final ActivityController<MapActivity> controller;
    public final MapActivity activity;
    /**
     * Offset in milliseconds added to each location's times. It is never reset, so every location
     * is newer than all before it.
     */
    static long fixTime = 0;

    MapScreen(ActivityController<MapActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the app; grant=true answers the permission requests with yes beforehand. */
    public static MapScreen start(boolean grant) {
        return start(grant, null);
    }

    public static MapScreen start(boolean grant, Intent intent) {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the activity is built means its start-up checks already find the
        // permissions.
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager may have no rotation-vector sensor. One is added only when
        // missing, so heading() and the app's compass always find one.
        if (sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) == null) {
            shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        }
        if (intent == null) {
            // Without an intent the app starts as the launcher would start it.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        // setup() runs create, start, post-create, resume and visible, as a real launch does.
        MapScreen screen = new MapScreen(Robolectric.buildActivity(MapActivity.class, intent).setup());
        idle();
        return screen;
    }

    /** The statics of MapActivity as a newly started process has them. */
    static void newProcess() {
        // Each list gets a new instance and layerName goes back to Main, so nothing an earlier
        // test drew or selected remains.
        MapActivity.map = null;
        MapActivity.database = null;
        MapActivity.layerName = "Main";
        MapActivity.markers = new ArrayList<>();
        MapActivity.routes = new ArrayList<>();
        MapActivity.areas = new ArrayList<>();
        MapActivity.circles = new ArrayList<>();
        MapActivity.polylines = new ArrayList<>();
        MapActivity.polygons = new ArrayList<>();
        MapActivity.markerOverlays = new ArrayList<>();
        MapActivity.circleOverlays = new ArrayList<>();
        MapActivity.selectedRoute = null;
        MapActivity.selectedPolygon = null;
        MapActivity.selectedMarker = null;
        MapActivity.trackPolyline = null;
        MapActivity.kmlStream = null;
        MapActivity.interstitialAd = null;
        MapActivity.rewardedAd = null;
        // Declination starts at 0 until a location arrives.
        MapActivity.declination = 0;
        com.drabelor.mgrsharita.Eklenti.CompassHelper.compassOnly = false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A tap on the view; ButterKnife's debounce lets the next one through after the looper idles. */
    public void click(int id) {
        view(id).performClick();
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public LatLng centre() {
        // Reads the static map, so it works only after the activity has set MapActivity.map.
        return MapActivity.map.getCameraPosition().target;
    }

    /** Moves the map as a program would (the app's own moves go the same way). */
    public void moveTo(double lat, double lng, float zoom) {
        MapActivity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
        idle();
    }

    /** A finger tap on the map at a point. */
    public void tapMap(LatLng point) {
        // The point is projected to screen pixels, and a down and an up at the same spot 50 ms
        // apart make a tap.
        Point p = MapActivity.map.getProjection().toScreenLocation(point);
        View mapView = view(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }

    /** A finger drag on the map by dx, dy pixels. */
    public void dragMap(int dx, int dy) {
        View mapView = view(R.id.mapView);
        // The drag starts at the map view's centre and moves in four even steps 10 ms apart. With
        // dx 20 the moves land at +5, +10, +15 and +20 pixels, and the up comes at t+60 on the
        // final spot.
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y + dy * i / 4f, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** A GPS fix from the device, a few seconds after the previous one. */
    public static void fix(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled on every call because a test may have turned it off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Each location is 5 s after the previous one in both wall time and elapsed realtime, so
        // the locations stay ordered and spaced on either clock.
        fixTime += 5_000;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis() + fixTime);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + fixTime * 1_000_000L);
        shadowOf(lm).simulateLocation(location);
        idle();
    }
}
