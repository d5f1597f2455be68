/*
 * Drives MapActivity through the MapScreen helper and checks what the user sees and what is
 * stored. This covers the centre label in the chosen format, the clipboard copy, the format and
 * map type dialogs with their saved settings, the search panel for each input format, and the zoom
 * limits. Starting a second MapScreen within a test checks that stored choices come back on a new
 * start. Dialog picks go through choose, and searches go through search, which first parks the
 * camera at (1, 1) zoom 5.
 */
package com.drabelor.mgrsharita;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.Address;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.drabelor.lib.geo.CoordinateConverter;
import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The centre coordinate and its copy, the coordinate format and map type dialogs,
 * the search panel and the zoom buttons, each driven through MapActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinateTest {
    static final String MGRS_ISTANBUL = "35T PF 66370 41552";

    /** Picks an entry of the dialog that the last tap opened. */
    static void choose(int which) {
        // Takes MapScreen.dialog() as an AlertDialog, clicks the list item at that position, then
        // calls MapScreen.idle so the choice has taken effect before the next assertion.
        shadowOf((AlertDialog) MapScreen.dialog()).clickOnItem(which);
        MapScreen.idle();
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; with nothing copied, getPrimaryClip is null
        // and this throws.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void centreIsShownOnEveryMoveAndATapCopiesIt() {
        MapScreen screen = MapScreen.start(true);
        screen.moveTo(41.0082, 28.9784, 12);
        assertEquals(MGRS_ISTANBUL, screen.text(R.id.tvMgrs));
        // After a drag the label must match the new centre, not the old one, which shows it
        // updates on every move.
        screen.dragMap(60, -40);
        LatLng c = screen.centre();
        assertEquals(CoordinateConverter.toMgrs(c.latitude, c.longitude), screen.text(R.id.tvMgrs));
        // Returns to the known point so the copied text below can be compared with a fixed string.
        screen.moveTo(41.0082, 28.9784, 12);

        screen.click(R.id.tvMgrs);
        // The copy joins the zone and square groups: "35T PF" becomes "35TPF".
        assertEquals("35TPF 66370 41552", clipboard());
        assertEquals(string(R.string.coordinate_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenFormatIsStoredAndShownAlsoAfterARestart() {
        MapScreen screen = MapScreen.start(true);
        screen.moveTo(41.0082, 28.9784, 12);
        screen.click(R.id.btnCoordinateUnit);
        // Position 0 of the format dialog is stored under keyCoordinateFormat as DMS.
        choose(0);
        assertEquals("DMS", AppSettings.getString(AppSettings.keyCoordinateFormat, null));
        assertEquals("41°00'29.520\"N 28°58'42.240\"E", screen.text(R.id.tvMgrs));
        // A format of two groups is copied as shown.
        screen.click(R.id.tvMgrs);
        assertEquals("41°00'29.520\"N 28°58'42.240\"E", clipboard());

        // btn_LL_MGRSY opens the same format dialog as btnCoordinateUnit; position 2 is decimal
        // degrees.
        screen.click(R.id.btn_LL_MGRSY);
        choose(2);
        assertEquals("41.008200N 28.978400E", screen.text(R.id.tvMgrs));
        screen.moveTo(-33.8688, -70.6693, 12);
        assertEquals("33.868800S 70.669300W", screen.text(R.id.tvMgrs));

        // A fresh start reads the stored decimal format rather than falling back to MGRS.
        MapScreen again = MapScreen.start(true);
        again.moveTo(41.0082, 28.9784, 12);
        assertEquals("41.008200N 28.978400E", again.text(R.id.tvMgrs));
        again.click(R.id.btnCoordinateUnit);
        choose(5);
        assertEquals(MGRS_ISTANBUL, again.text(R.id.tvMgrs));
    }

    @Test
    public void chosenMapTypeIsAppliedStoredAndCredited() {
        MapScreen screen = MapScreen.start(true);
        assertEquals(string(R.string.attribution_map), screen.text(R.id.tvMapLisance));
        screen.click(R.id.btn_mapType);
        choose(1);
        // Dialog positions are not the GoogleMap constants: position 1 gives MAP_TYPE_SATELLITE
        // and position 3 gives MAP_TYPE_HYBRID, and the credit line changes with the type.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, MapActivity.map.getMapType());
        assertEquals(string(R.string.attribution_imagery), screen.text(R.id.tvMapLisance));
        screen.click(R.id.btn_mapType);
        choose(3);
        // Stored as the GoogleMap constant under keyMapType, which the next start applies.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, AppSettings.getInt(AppSettings.keyMapType, 0));

        MapScreen again = MapScreen.start(true);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, MapActivity.map.getMapType());
        assertEquals(string(R.string.attribution_hybrid), again.text(R.id.tvMapLisance));
    }

    /** Selects the spinner's format, types the text and taps the search button. */
    static void search(MapScreen screen, int format, String text) {
        // Parks the camera at (1, 1) zoom 5, so a search that works must move it and one that
        // fails leaves it there.
        screen.moveTo(1, 1, 5);
        Spinner spinner = screen.view(R.id.spnrFindAdress);
        spinner.setSelection(format);
        // Idles so the format chosen in the spinner is in effect before the text is searched.
        MapScreen.idle();
        ((EditText) screen.view(R.id.etSearchAll)).setText(text);
        screen.click(R.id.btnSearchAll);
    }

    static void assertCentre(MapScreen screen, double lat, double lng) {
        assertEquals(lat, screen.centre().latitude, 1e-4);
        assertEquals(lng, screen.centre().longitude, 1e-4);
        // Every successful search also sets the zoom to exactly 15.
        assertEquals(15, MapActivity.map.getCameraPosition().zoom, 0);
    }

    @Test
    public void searchOpensWithTheCentreAndMovesToEachFormat() {
        MapScreen screen = MapScreen.start(true);
        screen.moveTo(41.0082, 28.9784, 12);
        screen.click(R.id.btnCoordinateUnit);
        choose(1);
        screen.click(R.id.btnSearch);
        assertEquals(View.VISIBLE, screen.view(R.id.llfindAdress).getVisibility());
        // Opening the panel fills the field with the centre in the current DDM format.
        assertEquals("41°00.492'N 28°58.704'E", screen.text(R.id.etSearchAll));
        Spinner spinner = screen.view(R.id.spnrFindAdress);
        assertEquals(string(R.string.address), spinner.getAdapter().getItem(5));

        search(screen, 0, "41°00'29.520\"N 28°58'42.240\"E");
        assertCentre(screen, 41.0082, 28.9784);
        search(screen, 1, "33°52.128'S 70°40.158'W");
        assertCentre(screen, -33.8688, -70.6693);
        search(screen, 2, "33.868800S 70.669300W");
        assertCentre(screen, -33.8688, -70.6693);
        // Format 2 also takes a bare number pair without hemisphere letters.
        search(screen, 2, "41.0082 28.9784");
        assertCentre(screen, 41.0082, 28.9784);
        search(screen, 3, "35 N 666371 4541552");
        assertCentre(screen, 41.0082, 28.9784);
        search(screen, 4, CoordinateConverter.toOlc(-33.8688, -70.6693));
        assertCentre(screen, -33.8688, -70.6693);

        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Sultanahmet, Istanbul");
        address.setLatitude(41.0054);
        // The stub address sits apart from the earlier point, so the centre shows that the
        // geocoder's answer was used.
        address.setLongitude(28.9768);
        shadowOf(CoordinateConverter.geocoder()).setFromLocation(Collections.singletonList(address));
        search(screen, 5, "Sultanahmet, Istanbul");
        assertCentre(screen, 41.0054, 28.9768);
    }

    @Test
    public void badSearchTextToastsAndStays() {
        MapScreen screen = MapScreen.start(true);
        screen.click(R.id.btnSearch);
        shadowOf(CoordinateConverter.geocoder()).setFromLocation(new ArrayList<>());
        String[][] bad = {{"0", "abc"}, {"1", ""}, {"2", "41.0082N"}, {"3", "35 N abc"}, {"4", "not a code"}, {"5", "nowhere"}};
        for (String[] b : bad) {
            // Cleared each round so the latest toast comes from this attempt.
            ShadowToast.reset();
            search(screen, Integer.parseInt(b[0]), b[1]);
            assertEquals(b[1], string(R.string.enterValidFormat), ShadowToast.getTextOfLatestToast());
            // Exact equality: a refused search must not move the camera at all.
            assertEquals(new LatLng(1, 1), screen.centre());
        }
    }

    @Test
    public void zoomStepsOneLevelBetweenTwoAndTwentyOne() {
        MapScreen screen = MapScreen.start(true);
        screen.moveTo(41.0082, 28.9784, 10);
        screen.click(R.id.btnZoomIn);
        assertEquals(11, MapActivity.map.getCameraPosition().zoom, 0);
        screen.click(R.id.btnZoomOut);
        screen.click(R.id.btnZoomOut);
        assertEquals(9, MapActivity.map.getCameraPosition().zoom, 0);

        // From 20.5, two steps in would pass 21, and from 2.5, two steps out would pass 2; the
        // expected zooms show both ends held at the limit.
        screen.moveTo(41.0082, 28.9784, 20.5f);
        screen.click(R.id.btnZoomIn);
        screen.click(R.id.btnZoomIn);
        assertEquals(21, MapActivity.map.getCameraPosition().zoom, 0);
        screen.moveTo(41.0082, 28.9784, 2.5f);
        screen.click(R.id.btnZoomOut);
        screen.click(R.id.btnZoomOut);
        assertEquals(2, MapActivity.map.getCameraPosition().zoom, 0);
    }
}
