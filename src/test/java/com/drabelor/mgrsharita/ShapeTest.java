/*
 * Drives the map screen under Robolectric to make each kind of shape at the camera centre with its
 * editor buttons. It then checks the Room rows on layer "Main", the overlay lists on MapActivity,
 * and what a restarted screen redraws and shows on a tap. Every test starts by restarting at A and
 * accepting the consent dialog. restart() replaces the shared screen field, so later helpers act
 * on the new screen, while the database keeps what the last start stored. Helpers move the camera,
 * press add buttons, pick icons and colours, and fill the circle dialog.
 */
package com.drabelor.mgrsharita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.drabelor.lib.adapter.IconAdapter;
import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.Room.AreaEntity;
import com.drabelor.mgrsharita.Room.CircleEntity;
import com.drabelor.mgrsharita.Room.MarkerEntity;
import com.drabelor.mgrsharita.Room.RouteEntity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Markers, routes, areas and circles made at the map's centre, stored, drawn again
 * by the next start, tapped and deleted; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeTest {
    /**
     * A, C, D and E are the corners of a square 0.01° on a side: C lies east of A, D north of C,
     * and E west of D, about 839 m east to west and 1,111 m north to south.
     */
    static final LatLng A = new LatLng(41.0, 29.0);
    static final LatLng C = new LatLng(41.0, 29.01);
    static final LatLng D = new LatLng(41.01, 29.01);
    static final LatLng E = new LatLng(41.01, 29.0);
    /**
     * Replaced on every restart(), so helpers always act on the latest screen.
     */
    private MapScreen screen;

    @Before
    public void begin() {
        restart();
        // Consent is accepted once per test; restart() does not press it again.
        MapScreen.dialog().findViewById(R.id.btnNeedsConfirm).performClick();
        MapScreen.idle();
    }

    /** The picked marker colour is a static; a new process starts with the button's colour. */
    @After
    public void end() {
        IconAdapter.selectedColor = 0xFF8FBC8F;
    }

    @Test
    public void markerIsStoredDrawnSwitchedAndDeleted() {
        // The title and colour are set before an icon is picked, and both go into the stored row.
        screen.click(R.id.btn_addPin);
        ((EditText) screen.view(R.id.etMarkerTag)).setText("Camp");
        int colour = pickColour(R.id.btnPingreen);
        // Proves the pick changed the colour, so the stored colour check can't pass on the
        // default.
        assertNotEquals(0xFF8FBC8F, colour);
        pickIcon(2);
        // Picking an icon closes the marker panel and stores the marker at the current centre, A.
        assertEquals(View.GONE, screen.view(R.id.rlMarkerInfo).getVisibility());
        go(C);
        screen.click(R.id.btn_addPin);
        // The second marker, at C, gets icon 0 and no title; it is the one left after the delete
        // below.
        pickIcon(0);
        List<MarkerEntity> rows = MapActivity.database.markerDao().getByLayer("Main");
        assertEquals(2, rows.size());
        // Row 0 is the first marker added, and grid position 2 stores the icon name marker_ring.
        assertEquals(Arrays.asList("Camp", colour, "marker_ring", A), Arrays.asList(rows.get(0).title,
                rows.get(0).color, rows.get(0).iconName, new LatLng(rows.get(0).latitude, rows.get(0).longitude)));
        assertEquals(2, MapActivity.markerOverlays.size());

        // The mode button flips its tag between "icon" and "info" and toasts the new mode;
        // switching must neither add nor drop overlays.
        screen.click(R.id.btnMarkerMode);
        assertEquals("info", screen.view(R.id.btnMarkerMode).getTag());
        assertEquals(screen.activity.getString(R.string.marker_mode_info), ShadowToast.getTextOfLatestToast());
        assertEquals(2, MapActivity.markerOverlays.size());
        screen.click(R.id.btnMarkerMode);
        assertEquals("icon", screen.view(R.id.btnMarkerMode).getTag());

        // After a restart, the overlays can come only from stored rows.
        restart();
        assertEquals(2, MapActivity.markerOverlays.size());
        // The tap at A selects its marker and shows the delete button; deleting it leaves the
        // untitled marker at C.
        screen.tapMap(A);
        screen.click(R.id.btnDelete);
        rows = MapActivity.database.markerDao().getByLayer("Main");
        assertEquals(1, rows.size());
        assertEquals("", rows.get(0).title);
        // A second tap where nothing remains must not bring the delete button back.
        screen.tapMap(A);
        assertEquals(View.GONE, screen.view(R.id.btnDelete).getVisibility());
    }

    @Test
    public void routeIsMeasuredStoredUpdatedAndDeleted() {
        screen.click(R.id.btn_Rota);
        ((EditText) screen.view(R.id.etRouteTitle)).setText("Trail");
        // A then C make a route of about 839 m heading east.
        add(R.id.btn_RotaAdd, A, C);
        go(D);
        // 839 m of route and 1,111 m more to the centre, due north.
        assertEquals("1,950 m ∡0 °", screen.text(R.id.tvMeasure));
        // Adding at D and then removing the last point leaves A, C stored; the measure above
        // counted D only as the live centre.
        screen.click(R.id.btn_RotaAdd);
        screen.click(R.id.btn_RotaRemove);
        // The colour picked while the editor is open is saved on the same route row.
        int colour = pickColour(R.id.btnRotaColor);
        List<RouteEntity> rows = MapActivity.database.polylineDao().getByLayer("Main");
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList(A, C), rows.get(0).getPoints());
        assertEquals("Trail", rows.get(0).title);
        assertEquals(colour, rows.get(0).getColor());
        screen.click(R.id.btn_Rota);

        restart();
        assertEquals(colour, MapActivity.polylines.get(0).getColor());
        // A tap halfway along A-C selects the route: it shows the route's length, centres the
        // camera on the tap, and keeps the zoom above 13.
        screen.tapMap(new LatLng(41.0, 29.005));
        assertEquals(" 839 m", screen.text(R.id.tvMeasure));
        assertNear(new LatLng(41.0, 29.005), screen.centre());
        assertTrue(MapActivity.map.getCameraPosition().zoom > 13);
        // Deleted with the editor open on it: the editor's next adds make a new route.
        screen.click(R.id.btn_Rota);
        screen.click(R.id.btnDelete);
        assertEquals(0, MapActivity.database.polylineDao().getByLayer("Main").size());
        // Gone from the routes that the list screen and Share KML read too.
        assertTrue(MapActivity.routes.isEmpty());
        screen.click(R.id.btn_Rota);
        // With the old route deleted, D and E go into a fresh row.
        add(R.id.btn_RotaAdd, D, E);
        rows = MapActivity.database.polylineDao().getByLayer("Main");
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList(D, E), rows.get(0).getPoints());
        screen.click(R.id.btn_Rota);
        // A tap where the deleted route ran selects nothing, so no measure shows.
        screen.tapMap(new LatLng(41.0, 29.005));
        assertEquals(View.GONE, screen.view(R.id.tvMeasure).getVisibility());
    }

    @Test
    public void areaIsMeasuredStoredUpdatedAndDeleted() {
        screen.click(R.id.btnPolygon);
        ((EditText) screen.view(R.id.etAreaTitle)).setText("Field");
        // Four corners, then removing E, leave triangle A, C, D, stored closed by repeating A.
        add(R.id.btnPolygonAdd, A, C, D, E);
        screen.click(R.id.btnPolygonRemove);
        // The area is about half of 839 m × 1,111 m, and the perimeter is 839 + 1,111 + the
        // diagonal of about 1,392 m.
        assertEquals("▨ 466,574.54m² □ 3,344 m", screen.text(R.id.tvMeasure));
        int colour = pickColour(R.id.btnAreaColor);
        assertEquals(Arrays.asList(A, C, D, A), storedArea());
        AreaEntity row = MapActivity.database.polygonDao().getByLayer("Main").get(0);
        assertEquals("Field", row.title);
        assertEquals(colour, row.color);
        screen.click(R.id.btnPolygon);

        restart();
        // A tap inside the triangle selects it and centres the camera on 41.005, 29.005, the
        // middle of its bounds.
        screen.tapMap(new LatLng(41.003, 29.007));
        assertEquals("▨ 466,574.54m² □ 3,344 m", screen.text(R.id.tvMeasure));
        assertNear(new LatLng(41.005, 29.005), screen.centre());
        // Deleted with the editor open on it: the editor's next add makes a new area.
        screen.click(R.id.btnPolygon);
        screen.click(R.id.btnDelete);
        assertEquals(0, MapActivity.database.polygonDao().getByLayer("Main").size());
        assertTrue(MapActivity.areas.isEmpty());
        screen.click(R.id.btnPolygon);
        // A single point after the delete starts a new area; storedArea also proves only one row
        // exists.
        add(R.id.btnPolygonAdd, E);
        assertEquals(Arrays.asList(E), storedArea());
        screen.click(R.id.btnPolygon);
        // A tap inside the deleted triangle selects nothing.
        screen.tapMap(new LatLng(41.003, 29.007));
        assertEquals(View.GONE, screen.view(R.id.tvMeasure).getVisibility());
    }

    @Test
    public void circleTakesADiameterAndIsStoredAndDeleted() {
        // An empty diameter stores nothing and shows no toast, while text that isn't a number
        // toasts the format message; both close the dialog.
        assertEquals(0, circle(""));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(0, circle("abc"));
        assertEquals(screen.activity.getString(R.string.enterValidFormat), ShadowToast.getTextOfLatestToast());
        // The field takes a diameter, so 100 is stored as radius 50 at A.
        assertEquals(1, circle("100"));
        go(C);
        assertEquals(2, circle("40"));
        CircleEntity big = MapActivity.database.bufferDao().getByLayer("Main").get(0);
        assertEquals(Arrays.asList(A, 50.0), Arrays.asList(new LatLng(big.getLatitude(), big.getLongitude()), big.getRadius()));

        restart();
        assertEquals(2, MapActivity.circleOverlays.size());
        screen.tapMap(A);
        // The area is π × 50² ≈ 7,853.98 m², and the diameter, not the radius, is shown back.
        assertEquals("▨ 7,853.98m² ⊖100 m", screen.text(R.id.tvMeasure));
        assertNear(A, screen.centre());
        // Deleting the tapped circle at A leaves the circle of diameter 40 at C, with radius 20.
        screen.click(R.id.btnDelete);
        List<CircleEntity> rows = MapActivity.database.bufferDao().getByLayer("Main");
        assertEquals(1, rows.size());
        assertEquals(20.0, rows.get(0).getRadius(), 1e-9);
    }

    @Test
    public void areaPointsGoBeforeTheClosingPointAndComeOffDownToOne() {
        screen.click(R.id.btnPolygon);
        // Three adds give A, C, D plus a closing A; each remove takes off the point just before
        // the closing A.
        add(R.id.btnPolygonAdd, A, C, D);
        assertEquals(Arrays.asList(A, C, D, A), storedArea());
        screen.click(R.id.btnPolygonRemove);
        assertEquals(Arrays.asList(A, C, A), storedArea());
        screen.click(R.id.btnPolygonRemove);
        screen.click(R.id.btnPolygonRemove);
        // Down at one point, the closing copy is gone as well, leaving only A.
        assertEquals(Arrays.asList(A), storedArea());
        // The last point takes the area off the map: the editor, closed and opened, starts anew.
        screen.click(R.id.btnPolygonRemove);
        screen.click(R.id.btnPolygon);
        screen.click(R.id.btnPolygon);
        add(R.id.btnPolygonAdd, E);
        // Index 1 is read because the first area's row is still stored after its last point came
        // off the map.
        assertEquals(Arrays.asList(E), MapActivity.database.polygonDao().getByLayer("Main").get(1).getPoints());
    }

    @Test
    public void routeOfTwoMetresOrLessIsNotStored() {
        screen.click(R.id.btn_Rota);
        // The second point lies 0.000015° north, about 1.7 m, so the route is too short to store.
        add(R.id.btn_RotaAdd, A, new LatLng(41.000015, 29.0));
        assertEquals(0, MapActivity.database.polylineDao().getByLayer("Main").size());
        // Gone from the routes that the list screen and Share KML read too.
        assertTrue(MapActivity.routes.isEmpty());
        // A point another 0.000015° north brings the length to about 3.3 m, so all three points
        // are stored.
        add(R.id.btn_RotaAdd, new LatLng(41.00003, 29.0));
        assertEquals(3, MapActivity.database.polylineDao().getByLayer("Main").get(0).getPoints().size());
    }

    @Test
    public void feetDiameterGivesHalfOfItInMetres() {
        // The unit is switched to feet before the dialog opens, so 100 ft, or 30.48 m, is stored
        // as radius 15.24 m.
        AppSettings.putString(AppSettings.keyDistanceUnit, screen.activity.getString(R.string.Feet));
        assertEquals(1, circle("100"));
        assertEquals("Diameter (ft)", input().getHint().toString());
        assertEquals(15.24, MapActivity.database.bufferDao().getByLayer("Main").get(0).getRadius(), 0.001);
        screen.tapMap(A);
        // The measure reports the area in square feet and gives back the entered diameter in feet.
        assertEquals("▨ 7,854.17ft² ⊖100 ft", screen.text(R.id.tvMeasure));
    }

    /** The app started again: it reads what the last start stored. */
    void restart() {
        // Each start recentres on A, so a test's first shape lands there.
        screen = MapScreen.start(true);
        go(A);
    }

    void go(LatLng p) {
        // Every move uses zoom 15.
        screen.moveTo(p.latitude, p.longitude, 15);
    }

    /** Moves the centre to each point in turn and taps the editor's add button there. */
    void add(int button, LatLng... points) {
        for (LatLng p : points) {
            go(p);
            screen.click(button);
        }
    }

    void pickIcon(int position) {
        ((GridView) screen.view(R.id.gridview)).performItemClick(null, position, position);
        MapScreen.idle();
    }

    List<LatLng> storedArea() {
        List<AreaEntity> rows = MapActivity.database.polygonDao().getByLayer("Main");
        // Fails unless exactly one area row exists, so callers also prove no stray row was made.
        assertEquals(1, rows.size());
        return rows.get(0).getPoints();
    }

    static EditText input() {
        // The field is found as child 3 of the dialog's content layout, and OK as child 4 of the
        // same parent, so a layout change breaks both.
        ViewGroup content = (ViewGroup) ((ViewGroup) MapScreen.dialog().findViewById(android.R.id.content)).getChildAt(0);
        return (EditText) content.getChildAt(3);
    }

    /** Enters a diameter in the circle dialog and presses OK; returns the stored circles. */
    int circle(String diameter) {
        screen.click(R.id.btnBuffer);
        input().setText(diameter);
        ((ViewGroup) input().getParent()).getChildAt(4).performClick();
        MapScreen.idle();
        // Every outcome, valid or not, must leave the dialog closed.
        assertTrue(!MapScreen.dialog().isShowing());
        return MapActivity.database.bufferDao().getByLayer("Main").size();
    }

    /** Opens the colour picker, touches its wheel's rim, presses OK; returns the button's colour. */
    int pickColour(int button) {
        screen.click(button);
        AlertDialog picker = (AlertDialog) MapScreen.dialog();
        View wheel = ((ViewGroup) picker.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        int w = wheel.getWidth();
        // Down then up at x = w − 2 and y = w/2 makes one touch at the wheel's right rim, taking
        // the wheel as square.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w - 2, w / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w - 2, w / 2f, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MapScreen.idle();
        // The colour is read back from the button's background, so this returns what the app
        // applied.
        return ((ColorDrawable) screen.view(button).getBackground()).getColor();
    }

    static void assertNear(LatLng expected, LatLng actual) {
        // 1e-4° of latitude is about 11 m.
        assertEquals(expected.latitude, actual.latitude, 1e-4);
        assertEquals(expected.longitude, actual.longitude, 1e-4);
    }
}
