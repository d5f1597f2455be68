/*
 * Drives MapActivity through MapScreen to check the features that follow the device. The
 * my-location button cycles through following, rotating with the compass, and off. The tests also
 * cover the permission and location-settings prompts and the distance and bearing from the user to
 * the map centre. Further cases are the centre's altitude from an elevation server, the compass
 * and bearing readout, and GPS track recording across pause and resume. Locations come from
 * MapScreen.fix and headings from heading(), and each idles the main looper before assertions read
 * views or the camera. Every test starts its own MapScreen, which resets MapActivity's statics
 * first.
 */
package com.drabelor.mgrsharita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.Eklenti.CompassHelper;
import com.drabelor.mgrsharita.Eklenti.ForegroundService;
import com.drabelor.mgrsharita.Room.RouteEntity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;

import elevation.ElevationServer;

/** My location, distance to the centre, altitude, compass, GPS track. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /** A rotation-vector event of a device lying flat with the given azimuth, in degrees. */
    static void heading(double azimuth) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // The device turns about the z axis by the negated azimuth, halved for the quaternion; x
        // and y stay 0 because it lies flat. For 40° the half angle is -20°, giving values 0, 0,
        // -0.342, 0.940.
        double half = Math.toRadians(-azimuth) / 2;
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {0, 0, (float) Math.sin(half), (float) Math.cos(half)})
                .setTimestamp(System.nanoTime()).build(), sensor);
        // Idles so the activity has handled the event before the caller asserts.
        MapScreen.idle();
    }

    static String tag(MapScreen screen) {
        // The button's tag holds its mode as text, one of on, rotate or off.
        return screen.view(R.id.btnMyLocation).getTag().toString();
    }

    static void assertAt(double lat, double lng, LatLng point) {
        // A tolerance of 1e-6 degrees is about a tenth of a metre, enough to absorb camera
        // round-off.
        assertEquals(lat, point.latitude, 1e-6);
        assertEquals(lng, point.longitude, 1e-6);
    }

    @Test
    public void myLocationGoesOffOnRotateOff() {
        MapScreen screen = MapScreen.start(true);
        MapScreen.fix(41.0, 29.0);
        // The camera is first moved off the location, so following must visibly bring it back.
        screen.moveTo(41.001, 29.001, 17);

        screen.click(R.id.btnMyLocation);
        // The first tap turns following on and centres on the last location at once.
        assertEquals("on", tag(screen));
        assertAt(41.0, 29.0, screen.centre());
        MapScreen.fix(41.0003, 29.0002);
        assertAt(41.0003, 29.0002, screen.centre());
        // Away and back: following goes on with the next fix.
        screen.controller.pause().resume();
        // After pause and resume the next location still moves the camera.
        MapScreen.fix(41.0004, 29.0003);
        assertAt(41.0004, 29.0003, screen.centre());

        screen.click(R.id.btnMyLocation);
        assertEquals("rotate", tag(screen));
        // In rotate mode the camera bearing is the heading plus MapActivity.declination, which the
        // earlier locations have set; 0.5° covers float rounding.
        heading(40);
        assertEquals(40 + MapActivity.declination, MapActivity.map.getCameraPosition().bearing, 0.5);

        screen.click(R.id.btnMyLocation);
        assertEquals("off", tag(screen));
        // In off mode the location at 41.0006 leaves the camera where the previous one put it.
        MapScreen.fix(41.0006, 29.0004);
        assertAt(41.0004, 29.0003, screen.centre());
    }

    @Test
    public void followingStopsOnlyWhenDraggedFarFromTheUser() {
        MapScreen screen = MapScreen.start(true);
        MapScreen.fix(41.0, 29.0);
        screen.click(R.id.btnMyLocation);
        // A 20-pixel drag keeps following on; a drag of 150 by 100 pixels, about 180 in all, turns
        // it off, and later locations no longer move the camera.
        screen.dragMap(20, 0);
        assertEquals("on", tag(screen));
        screen.dragMap(150, 100);
        assertEquals("off", tag(screen));
        MapScreen.fix(41.0003, 29.0002);
        assertNotEquals(41.0003, screen.centre().latitude, 1e-6);
    }

    @Test
    public void myLocationAsksForPermissionOrLocation() {
        MapScreen denied = MapScreen.start(false);
        // Without granted permissions nothing is requested at start; only the tap asks for fine
        // location, and the mode stays off.
        assertNull(shadowOf(denied.activity).getLastRequestedPermission());
        denied.click(R.id.btnMyLocation);
        assertEquals("off", tag(denied));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(denied.activity).getLastRequestedPermission().requestedPermissions[0]);

        MapScreen noLocation = MapScreen.start(true);
        LocationManager lm = (LocationManager) noLocation.activity.getSystemService(Context.LOCATION_SERVICE);
        // With both providers disabled the tap opens a dialog instead of following.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        noLocation.click(R.id.btnMyLocation);
        assertEquals("off", tag(noLocation));
        // In the dialog content, child 1 is the message and child 3 the button that opens the
        // location settings screen.
        ViewGroup content = (ViewGroup) ((ViewGroup) MapScreen.dialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(noLocation.activity.getString(R.string.gps_network_not_disabled),
                ((TextView) content.getChildAt(1)).getText().toString());
        content.getChildAt(3).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void distanceAndBearingToTheCentreWithTheRedLine() throws Exception {
        MapScreen screen = MapScreen.start(true);
        MapScreen.fix(41.0, 29.0);
        screen.moveTo(41.0, 29.01, 15);
        // 0.01° of longitude at latitude 41° is about 839 m. The great-circle bearing from the
        // user toward the east is just under 90°, and the readout keeps whole degrees, so it shows
        // 89.
        assertEquals("839 m ∡89 °", screen.text(R.id.tvDistance));
        // distanceLine is private and is read by reflection; it exists but holds no points until
        // the red line is switched on.
        java.lang.reflect.Field field = MapActivity.class.getDeclaredField("distanceLine");
        field.setAccessible(true);
        Polyline redLine = (Polyline) field.get(screen.activity);
        assertTrue(redLine.getPoints().isEmpty());

        // Once keyRedline_free is true, the next location draws the line. The user is now east of
        // the centre, so the bearing just over 270° reads 270.
        AppSettings.putBoolean("keyRedline_free", true);
        MapScreen.fix(41.0, 29.02);
        assertEquals("839 m ∡270 °", screen.text(R.id.tvDistance));
        // The line runs from the user's location to the map centre, in that order.
        assertAt(41.0, 29.02, redLine.getPoints().get(0));
        assertAt(41.0, 29.01, redLine.getPoints().get(1));
    }

    static String awaitAltitude(MapScreen screen) throws InterruptedException {
        // Polls for up to ten seconds while the text still holds an ellipsis, idling the looper so
        // an answer from another thread can reach the view.
        long end = System.currentTimeMillis() + 10_000;
        while (screen.text(R.id.tvAltitude).contains("...") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            MapScreen.idle();
        }
        return screen.text(R.id.tvAltitude);
    }

    @Test
    public void altitudeOfTheCentreInMetresAndFeet() throws Exception {
        // The grid spans 41.00 to 41.01 and 29.00 to 29.01 if 0.01 is the step. The expected 150 m
        // for 41.01, 29.01 is its last value, and 130 m, about 426.5 ft, lies near the 426 ft
        // expected for 41.0, 29.01.
        ElevationServer server = new ElevationServer(41.0, 29.0, 0.01, new double[][] {{120, 130}, {140, 150}});
        try {
            MapScreen screen = MapScreen.start(true);
            AppSettings.putString(AppSettings.keyElevationUrl, server.getUrl());
            screen.moveTo(41.01, 29.01, 15);
            // Tapping the altitude text asks for the centre's height, and awaitAltitude waits for
            // the answer.
            screen.click(R.id.tvAltitude);
            assertEquals("150 m", awaitAltitude(screen));

            // The unit preference holds the localised Feet string, so it is read from resources.
            AppSettings.putString(AppSettings.keyDistanceUnit, screen.activity.getString(R.string.Feet));
            screen.moveTo(41.0, 29.01, 15);
            screen.click(R.id.tvAltitude);
            assertEquals("426 ft", awaitAltitude(screen));
        } finally {
            server.stop();
        }
    }

    @Test
    public void compassShowsTheHeadingAndCanHideTheMap() {
        MapScreen screen = MapScreen.start(true);
        heading(30.4);
        assertEquals("30 °", screen.text(R.id.tvBearing));
        // The arrows turn against the heading, so they point north.
        android.view.animation.Animation turn = screen.view(R.id.centerplus).getAnimation();
        android.view.animation.Transformation end = new android.view.animation.Transformation();
        // An animation must be initialised and then stepped from its start to a time past its end
        // before its final transform can be read.
        turn.initialize(10, 10, 10, 10);
        turn.getTransformation(0, end);
        turn.getTransformation(10_000, end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // A rotation matrix's angle is atan2 of its y skew and x scale, so -30.4° means the arrows
        // turned back by exactly the heading.
        assertEquals(-30.4, Math.toDegrees(Math.atan2(m[android.graphics.Matrix.MSKEW_Y], m[android.graphics.Matrix.MSCALE_X])), 0.1);
        MapScreen.fix(41.0, 29.0);
        // After a location at 41, 29 the declination is more than a degree away from 0, and the
        // readout adds it and keeps whole degrees.
        assertNotEquals(0, MapActivity.declination, 1);
        heading(30.4);
        assertEquals((int) (30.4 + MapActivity.declination) + " °", screen.text(R.id.tvBearing));

        // The compass button shows the compass image, with the degree face while the unit is
        // degrees.
        screen.click(R.id.btnCompass);
        ImageView compass = screen.view(R.id.imgCompass);
        assertEquals(View.VISIBLE, compass.getVisibility());
        assertEquals(R.drawable.ic_compass_degree, shadowOf(compass.getDrawable()).getCreatedFromResId());
        // Compass-only hides the map view and sets CompassHelper.compassOnly; a second tap shows
        // the map again, and a second compass tap hides the image.
        screen.click(R.id.btnOnlyCompass);
        assertEquals(View.GONE, screen.view(R.id.mapView).getVisibility());
        assertTrue(CompassHelper.compassOnly);
        screen.click(R.id.btnOnlyCompass);
        assertEquals(View.VISIBLE, screen.view(R.id.mapView).getVisibility());
        screen.click(R.id.btnCompass);
        assertEquals(View.GONE, compass.getVisibility());
    }

    @Test
    public void bearingTapSwitchesMilsAndDegreesAndMagneticNorthDropsDeclination() {
        MapScreen screen = MapScreen.start(true);
        // With magnetic north the declination from the location is not added, so a heading of
        // 100.3 reads 100.
        AppSettings.putString(AppSettings.keyNorthReference, screen.activity.getString(R.string.magneticNorth));
        MapScreen.fix(41.0, 29.0);
        heading(100.3);
        assertEquals("100 °", screen.text(R.id.tvBearing));
        // The tap switches to mils, 100.3 × 6400 / 360 = 1783.1, shown as 1783, with the NATO mils
        // face. heading is sent again after each tap so the text is redrawn in the new unit.
        screen.click(R.id.tvBearing);
        heading(100.3);
        assertEquals("1783 mil", screen.text(R.id.tvBearing));
        ImageView compass = screen.view(R.id.imgCompass);
        assertEquals(R.drawable.ic_compass_natomils, shadowOf(compass.getDrawable()).getCreatedFromResId());
        screen.click(R.id.tvBearing);
        heading(100.3);
        assertEquals("100 °", screen.text(R.id.tvBearing));
        assertEquals(R.drawable.ic_compass_degree, shadowOf(compass.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void trackRecordsInFrontAndBehindAndIsStored() {
        MapScreen screen = MapScreen.start(true);
        Application app = RuntimeEnvironment.getApplication();
        // The button's tag turns to on when tracking starts, and each later location adds a point.
        screen.click(R.id.btnAutoTrack);
        assertEquals("on", screen.view(R.id.btnAutoTrack).getTag());
        MapScreen.fix(41.0, 29.0);
        MapScreen.fix(41.0005, 29.0);
        Polyline track = MapActivity.trackPolyline;
        assertEquals(2, track.getPoints().size());

        // Pausing while tracking starts ForegroundService. The service is then created by hand,
        // because Robolectric does not run a started service by itself.
        screen.controller.pause();
        assertEquals(ForegroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();
        MapScreen.fix(41.001, 29.0);
        MapScreen.fix(41.0015, 29.0);
        // The paused activity's own request takes each fix once; the service only shows it.
        assertEquals(4, track.getPoints().size());
        assertAt(41.001, 29.0, track.getPoints().get(2));
        assertAt(41.0015, 29.0, track.getPoints().get(3));
        // After the location at 41.0015, 29.0 the service's last foreground notification shows
        // this text.
        Notification note = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("35T PF 68204 40850", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Resuming stops the service again.
        screen.controller.resume();
        assertEquals(ForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Turning tracking off stores the track in layer Main under an id beginning with track and
        // clears trackPolyline; the stored points equal the drawn ones.
        screen.click(R.id.btnAutoTrack);
        assertNull(MapActivity.trackPolyline);
        RouteEntity stored = MapActivity.database.polylineDao().getByLayer("Main").get(0);
        assertTrue(stored.id.startsWith("track"));
        assertEquals(track.getPoints(), stored.getPoints());
    }
}
