/*
 * Checks three KML-side helpers on Robolectric's device storage. KmlExporter writes markers, an
 * area and a route to a file and starts a share intent, and that file is parsed again to compare
 * coordinates. FileCopier copies a picked file into the ImportedKML folder. AltitudeFetcher asks
 * the elevation URL kept in AppSettings and answers through a callback. setUp sets the ToastUtils
 * statics before each test, and the tests look for files under the storage root given there.
 */
package com.drabelor.mgrsharita.Eklenti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.drabelor.lib.storage.FileCopier;
import com.drabelor.mgrsharita.Room.AreaEntity;
import com.drabelor.mgrsharita.Room.MarkerEntity;
import com.drabelor.mgrsharita.Room.RouteEntity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.kml.KmlContainer;
import com.google.maps.android.data.kml.KmlLayer;
import com.google.maps.android.data.kml.KmlPlacemark;
import com.google.maps.android.data.kml.KmlPolygon;

import elevation.ElevationServer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * KML export read back by the importer's KmlLayer, the copy kept in ImportedKML, and the altitude
 * asked from the elevation service (its stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
public class KmlTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets this field afresh.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both statics are set before any code under test runs, and the expected file paths below
        // are built from storagePath.
        ToastUtils.context = app;
        ToastUtils.storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Test
    public void exportedKmlIsReadBackWithTheSamePoints() throws Exception {
        RouteEntity route = new RouteEntity();
        route.title = "road";
        route.color = Color.RED;
        route.setPoints(Arrays.asList(new LatLng(39.9, 32.8), new LatLng(39.95, 32.85), new LatLng(40.0, 32.9)));
        AreaEntity area = new AreaEntity();
        area.title = "field";
        area.color = 0x5047EBF7;
        area.setPoints(Arrays.asList(new LatLng(41.0, 29.0), new LatLng(41.1, 29.0), new LatLng(41.1, 29.1)));
        // One marker has negative latitude and longitude, so signs must survive the round trip as
        // well as values.
        new KmlExporter(app, new ArrayList<>(Arrays.asList(marker("well", 39.5, 32.5), marker("camp", -12.25, -77.125))),
                new ArrayList<>(Arrays.asList(area)), new ArrayList<>(Arrays.asList(route))).export();

        // listFiles returns null if the folder was never made, so a missing export fails here with
        // an exception rather than on the count.
        File[] exported = new File(ToastUtils.storagePath + "/MgrsUtmMap/ExportedKML").listFiles();
        assertEquals(1, exported.length);
        // The share intent must carry the URI of the very file that was written.
        Intent shared = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(Uri.fromFile(exported[0]), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // The map for the layer comes from map(), which waits for getMapAsync.
        KmlLayer layer = new KmlLayer(map(), new FileInputStream(exported[0]), app);
        layer.addLayerToMap();
        // Placemarks are keyed by name, so four distinct titles give four entries; a repeated
        // title would overwrite an earlier one.
        Map<String, Geometry> shapes = new HashMap<>();
        for (KmlContainer container : layer.getContainers()) {
            for (KmlPlacemark placemark : container.getPlacemarks()) {
                shapes.put(placemark.getProperty("name"), placemark.getGeometry());
            }
        }
        assertEquals(4, shapes.size());
        assertEquals(new LatLng(39.5, 32.5), shapes.get("well").getGeometryObject());
        assertEquals(new LatLng(-12.25, -77.125), shapes.get("camp").getGeometryObject());
        // The route compares as a list of LatLng, so the order and exact values of all three
        // points must match.
        assertEquals(route.getPoints(), shapes.get("road").getGeometryObject());
        // For the area only the outer boundary is compared, against the three points it was given.
        assertEquals(area.getPoints(), ((KmlPolygon) shapes.get("field")).getOuterBoundaryCoordinates());
    }

    @Test
    public void fileCopierKeepsTheFileInImportedKml() throws Exception {
        File picked = new File(app.getCacheDir(), "trip");
        Files.write(picked.toPath(), "<kml/>".getBytes());

        // The picked file has no extension; the test expects the third argument to supply it,
        // giving trip.kml.
        FileCopier.Companion.copy(app, Uri.fromFile(picked), "kml");

        File copy = new File(ToastUtils.storagePath + "/MgrsUtmMap/ImportedKML/trip.kml");
        assertArrayEquals("<kml/>".getBytes(), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void altitudeComesFromTheElevationService() throws Exception {
        // The expected 1201 below is the grid value 1200.6 rounded to whole metres.
        ElevationServer server = new ElevationServer(39.0, 32.0, 0.5, new double[][]{{800, 850}, {910.4, 1200.6}});
        AppSettings.prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AppSettings.putString(AppSettings.keyElevationUrl, server.getUrl());
        // -1 remains if the callback never runs; the latch then times out and the first assertion
        // fails.
        final int[] altitude = {-1};
        final CountDownLatch answered = new CountDownLatch(1);

        // fetch may answer off the test thread, hence the latch and the one-element array that the
        // callback writes into.
        new AltitudeFetcher().fetch(new LatLng(39.55, 32.45), new AltitudeFetcher.Callback() {
            @Override
            public void onResult(int metres) {
                altitude[0] = metres;
                answered.countDown();
            }
        });

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(1201, altitude[0]);
        server.stop();
    }

    private static MarkerEntity marker(String title, double lat, double lng) {
        MarkerEntity marker = new MarkerEntity();
        marker.title = title;
        marker.latitude = lat;
        marker.longitude = lng;
        return marker;
    }

    /**
     * Builds a MapView with no activity around it and returns its map.
     */
    private GoogleMap map() {
        final GoogleMap[] map = new GoogleMap[1];
        MapView view = new MapView(app, null);
        view.onCreate(null);
        view.getMapAsync(ready -> map[0] = ready);
        // Idling the main looper lets the getMapAsync callback run before map[0] is read; without
        // it the method could return null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }
}
