/*
 * Opens the app's Room database under its device name, with main-thread queries allowed, and
 * checks each DAO. Markers and circles are filtered by layer, and routes and areas keep their
 * points and derived distance across a delete-and-reinsert update. Layers keep unique names, and
 * rows survive closing and reopening. JUnit makes a new instance per test, so the field opens a
 * database for each test and @After closes it; aSecondStartReadsTheFirstStartsRows replaces it
 * mid-test, and close() then closes the second one.
 */
package com.drabelor.mgrsharita.Room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stores, updates, lists and deletes each kind of row through Room as MapActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db = open();

    private static AppDatabase open() {
        // ScreenTest prepares rows for MapActivity under the same name.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mgrsutmmap6")
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void markersAndCirclesAreListedByLayerAndDeleted() {
        MarkerEntity m = new MarkerEntity();
        m.id = "m1";
        m.title = "Well";
        m.latitude = 39.92;
        m.longitude = 32.85;
        m.iconName = "pin_red";
        m.layer = "Main";
        db.markerDao().insert(m);
        CircleEntity c = new CircleEntity();
        c.setId("c1");
        c.setRadius(250.0);
        // The circle goes to another layer, so getByLayer must filter and not just list
        // everything.
        c.setLayer("Other");
        db.bufferDao().insert(c);

        List<MarkerEntity> markers = db.markerDao().getByLayer("Main");
        assertEquals(1, markers.size());
        assertEquals("pin_red", markers.get(0).getIconName());
        assertEquals(32.85, markers.get(0).longitude, 0);
        assertTrue(db.bufferDao().getByLayer("Main").isEmpty());
        assertEquals(250.0, db.bufferDao().getByLayer("Other").get(0).getRadius(), 0);

        // The row read back is the one deleted, and both layers then come back empty.
        db.markerDao().delete(markers.get(0));
        db.bufferDao().delete(c);
        assertTrue(db.markerDao().getByLayer("Main").isEmpty());
        assertTrue(db.bufferDao().getByLayer("Other").isEmpty());
    }

    @Test
    public void routesAndAreasKeepTheirPointsAcrossAnUpdate() {
        Locale saved = Locale.getDefault();
        // Germany writes decimals with a comma, and the points must still come back equal with
        // that as the default locale. The finally block restores the old default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            List<LatLng> first = Arrays.asList(new LatLng(41.0082, 28.9784),
                    new LatLng(41.0151, 28.9795));
            List<LatLng> second = Arrays.asList(new LatLng(-33.8688, 151.2093), new LatLng(-33.8568, 151.2153),
                    new LatLng(-33.8523, 151.2108));
            RouteEntity route = new RouteEntity();
            route.id = "r1";
            route.layer = "Main";
            route.setPoints(first);
            db.polylineDao().insert(route);
            // saveRoute's update: delete the row, change it, insert it again under the same id.
            RouteEntity stored = db.polylineDao().getByLayer("Main").get(0);
            db.polylineDao().delete(stored);
            stored.setPoints(second);
            stored.title = "Harbour";
            db.polylineDao().insert(stored);

            List<RouteEntity> routes = db.polylineDao().getByLayer("Main");
            assertEquals(1, routes.size());
            assertEquals("Harbour", routes.get(0).title);
            assertEquals(second, routes.get(0).getPoints());
            // distance is derived from the points, as the rounded spherical length of the second
            // list, so it must follow the update rather than keep the first list's length.
            assertEquals(Math.round(SphericalUtil.computeLength(second)), routes.get(0).distance);

            AreaEntity area = new AreaEntity();
            area.id = "a1";
            area.layer = "Main";
            area.setPoints(first);
            db.polygonDao().insert(area);
            assertEquals(first, db.polygonDao().getByLayer("Main").get(0).getPoints());
            db.polygonDao().delete(area);
            db.polylineDao().delete(routes.get(0));
            assertTrue(db.polygonDao().getByLayer("Main").isEmpty());
            assertTrue(db.polylineDao().getByLayer("Main").isEmpty());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void layersAreAddedOnceListedAndDeleted() {
        // Roads is inserted twice, yet only two rows result, so a repeated name is not stored
        // again.
        for (String name : new String[] {"Roads", "Rivers", "Roads"}) {
            LayerEntity layer = new LayerEntity();
            layer.setName(name);
            db.layerDao().insert(layer);
        }
        assertEquals(2, db.layerDao().getAll().size());
        // Deleting the first listed layer leaves one, whichever order getAll returns.
        db.layerDao().delete(db.layerDao().getAll().get(0));
        assertEquals(1, db.layerDao().getAll().size());
    }

    @Test
    public void aSecondStartReadsTheFirstStartsRows() {
        LayerEntity layer = new LayerEntity();
        layer.setName("Trips");
        db.layerDao().insert(layer);
        RouteEntity route = new RouteEntity();
        route.id = "track-1";
        route.layer = "Trips";
        route.setPoints(Arrays.asList(new LatLng(1, 2), new LatLng(3, 4)));
        db.polylineDao().insert(route);
        // Closing and opening a new instance under the same name shows that the rows are in the
        // database file and not held by one connection.
        db.close();

        db = open();
        assertEquals("Trips", db.layerDao().getAll().get(0).getName());
        assertEquals(Arrays.asList(new LatLng(1, 2), new LatLng(3, 4)),
                db.polylineDao().getByLayer("Trips").get(0).getPoints());
    }
}
