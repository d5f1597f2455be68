/*
 * Runs MapActivity's screens end to end through MapScreen and the helpers here. It covers the top
 * menu spinner, KML import from a picker or another app, the list screen with its layers, and the
 * menu and settings screens. It also checks the back button's exit and rate prompts and the layout
 * in each orientation. Screens are fragments in R.id.rlMain and counted on the back stack; open
 * and back let a second of looper time pass before assertions. Rows from an earlier run go into
 * the same Room database before start, and KML files go under the external storage root.
 */
package com.drabelor.mgrsharita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.room.Room;

import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.Eklenti.ToastUtils;
import com.drabelor.mgrsharita.Fragment.ListFragment;
import com.drabelor.mgrsharita.Fragment.MenuFragment;
import com.drabelor.mgrsharita.Fragment.SettingsFragment;
import com.drabelor.mgrsharita.Room.AppDatabase;
import com.drabelor.mgrsharita.Room.AreaEntity;
import com.drabelor.mgrsharita.Room.RouteEntity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Predicate;

/** The top menu, KML files, the list, menu and settings screens, back and rotation. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    /**
     * A single placemark. KML puts longitude first, so Well lies at latitude 41.05, longitude
     * 29.05.
     */
    static final String KML = "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><Placemark><name>Well</name>"
            + "<Point><coordinates>29.05,41.05,0</coordinates></Point></Placemark></Document></kml>";

    /** Starts the app as for a user who agreed to the terms on an earlier run. */
    static MapScreen start(Intent intent) {
        // commit writes synchronously, so the flag is stored before the activity starts and reads
        // it.
        prefs().edit().putBoolean("keyIsNeedsConfirmed_free", true).commit();
        return MapScreen.start(true, intent);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** A KML file put in a folder of the external storage. */
    static File kmlFile(String folder, String name) throws Exception {
        // mkdirs makes the folder path under the storage root when it does not exist yet.
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), KML.getBytes());
        return file;
    }

    /** storeEarlierRun's rows, with the titles that the route and area editors always give. */
    static void storeTitledRun() {
        StartTest.storeEarlierRun();
        // Same database name as the app's, so the activity started afterwards reads the titled
        // rows.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mgrsutmmap6")
                .allowMainThreadQueries().build();
        RouteEntity route = db.polylineDao().getByLayer("Main").get(0);
        route.title = "Ridge";
        db.polylineDao().insert(route);
        AreaEntity area = db.polygonDao().getByLayer("Main").get(0);
        area.title = "Lake";
        db.polygonDao().insert(area);
        db.close();
    }

    /** A tap on an entry of the spinner's drop-down (which selects it). */
    static void pick(Spinner spinner, int position) {
        // Selecting and then idling lets the spinner's listener act as it would for a tap.
        spinner.setSelection(position);
        MapScreen.idle();
    }

    /** Lets a second go by: the screens' slide animations and the camera moves end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A tap that opens a screen; returns the screen on top. */
    static Fragment open(MapScreen s, int id) {
        s.click(id);
        settle();
        // The fragment in R.id.rlMain is the screen on top.
        return s.activity.getSupportFragmentManager().findFragmentById(R.id.rlMain);
    }

    static void back(MapScreen s) {
        s.activity.onBackPressed();
        settle();
    }

    static int screens(MapScreen s) {
        // 0 means only the map is showing, and each open screen adds one.
        return s.activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    static ListView rows(Fragment list, int id) {
        return list.getView().findViewById(id);
    }

    static void tapRow(ListView rows, int position) {
        // performItemClick needs a row view, so one is built from the adapter for that position.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        settle();
    }

    /** The PrettyDialog's views: 0 icon, 1 title, 2 message, then its field and buttons. */
    static View pretty(int i) {
        return ((ViewGroup) ((ViewGroup) MapScreen.dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }

    static void tapButton(int i) {
        pretty(i).performClick();
        MapScreen.idle();
    }

    static void addLayer(MapScreen s, String name) {
        s.click(R.id.btnAddLayer);
        ((EditText) pretty(3)).setText(name);
        // In the add-layer dialog child 3 is the name field and child 4 the button that confirms
        // it.
        tapButton(4);
    }

    static View find(View view, Predicate<View> match) {
        // Depth-first search over the view tree that returns the first match in child order, or
        // null.
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean shows(Dialog dialog, String text) {
        // Only a dialog that is showing counts, and the text only has to be contained in some
        // TextView's text.
        return dialog.isShowing() && find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null;
    }

    static Intent started(MapScreen s) {
        return shadowOf(s.activity).getNextStartedActivity();
    }

    @Test
    public void topMenuCopiesSharesExportsImportsAndClears() throws Exception {
        storeTitledRun();
        MapScreen s = start(null);
        Spinner menu = s.view(R.id.spnrTopMenu);
        // Entry 0 copies the MGRS text to the clipboard, and entry 1 shares the same text.
        pick(menu, 0);
        ClipboardManager clipboard = s.activity.getSystemService(ClipboardManager.class);
        assertEquals(s.text(R.id.tvMgrs), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        pick(menu, 1);
        assertEquals(s.text(R.id.tvMgrs), started(s).getStringExtra(Intent.EXTRA_TEXT));

        // Entry 2 writes a file under ExportedKML and shares it. The file holds the stored marker,
        // route and area, each named and with its geometry.
        pick(menu, 2);
        File exported = new File(((Uri) started(s).getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(ToastUtils.storagePath + "/MgrsUtmMap/ExportedKML", exported.getParent());
        String kml = new String(Files.readAllBytes(exported.toPath()));
        assertTrue(kml.contains("<name>Camp</name>") && kml.contains("<Point>"));
        assertTrue(kml.contains("<name>Ridge</name>") && kml.contains("<LineString>"));
        assertTrue(kml.contains("<name>Lake</name>") && kml.contains("<Polygon>"));

        // Entry 3 starts a picker with request code 333. Its result is faked with a content URI
        // whose stream the resolver is told to serve.
        pick(menu, 3);
        ShadowActivity.IntentForResult picker = shadowOf(s.activity).getNextStartedActivityForResult();
        assertEquals(333, picker.requestCode);
        Uri picked = Uri.parse("content://com.example.files/well.kml");
        shadowOf(s.activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(KML.getBytes()));
        shadowOf(s.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        MapScreen.idle();
        // The import puts an overlay on the map and keeps a copy named after the URI's last
        // segment in ImportedKML.
        assertTrue(s.activity.overlays.get(0).isLayerOnMap());
        assertTrue(new File(ToastUtils.storagePath + "/MgrsUtmMap/ImportedKML/well.kml").exists());
        // Entry 4 takes the imported overlay off the map.
        pick(menu, 4);
        assertFalse(s.activity.overlays.get(0).isLayerOnMap());
    }

    @Test
    public void aKmlFileOpenedFromAnotherAppIsImported() throws Exception {
        File file = kmlFile("Download", "trail.kml");
        // A VIEW intent for a KML file imports it during start-up, without any tap.
        MapScreen s = start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.google-earth.kml+xml"));
        assertEquals(1, s.activity.overlays.size());
        assertTrue(s.activity.overlays.get(0).isLayerOnMap());
        assertTrue(new File(ToastUtils.storagePath + "/MgrsUtmMap/ImportedKML/trail.kml").exists());
    }

    @Test
    public void listScreenShowsTheLayerMovesThereImportsKmlAndAddsSwitchesAndDeletesLayers() throws Exception {
        StartTest.storeEarlierRun();
        MapScreen s = start(null);
        // One file goes in each KML folder, so the KML lists each have a row.
        kmlFile("MgrsUtmMap/ImportedKML", "well.kml");
        kmlFile("MgrsUtmMap/ExportedKML", "MgrsMap0101120000.kml");
        Fragment list = open(s, R.id.btn_List);
        assertEquals(1, rows(list, R.id.listview1).getCount());
        assertEquals(1, rows(list, R.id.listview2).getCount());
        assertEquals(1, rows(list, R.id.listview3).getCount());
        assertEquals(1, rows(list, R.id.listviewKML).getCount());
        // Tapping the first row centres the map on it at zoom 15 and closes the list.
        tapRow(rows(list, R.id.listview1), 0);
        assertEquals(new LatLng(41.01, 28.97), s.centre());
        assertEquals(15f, MapActivity.map.getCameraPosition().zoom, 0);
        assertEquals(0, screens(s));
        // A row of listviewKML2 puts that file on the map and also closes the list.
        tapRow(rows(open(s, R.id.btn_List), R.id.listviewKML2), 0);
        assertTrue(s.activity.overlays.get(0).isLayerOnMap());
        assertEquals(0, screens(s));

        list = open(s, R.id.btn_List);
        // A name of only spaces adds nothing, so after Other the spinner holds two layers, Main
        // and Other.
        addLayer(s, "  ");
        addLayer(s, "Other");
        Spinner layers = list.getView().findViewById(R.id.spinner);
        assertEquals(2, layers.getCount());
        // Switching to Other redraws the markers of that layer, whose overlays are tagged m-
        // followed by the layer name.
        pick(layers, 1);
        assertEquals("m-Other", MapActivity.markerOverlays.get(0).getTag());
        // Deleting the current layer, confirmed with child 3, brings back Main.
        s.click(R.id.btnDeleteLayer);
        tapButton(3);
        assertEquals(1, layers.getCount());
        assertEquals("m-Main", MapActivity.markerOverlays.get(0).getTag());
        // The first row of listview2 centres the map at latitude 41.05 and closes the list.
        tapRow(rows(list, R.id.listview2), 0);
        assertEquals(41.05, s.centre().latitude, 0.001);
        assertEquals(0, screens(s));
    }

    @Test
    public void theMainLayerCannotBeDeleted() {
        StartTest.storeEarlierRun();
        MapScreen s = start(null);
        open(s, R.id.btn_List);
        s.click(R.id.btnDeleteLayer);
        tapButton(3);
        // Deleting Main only shows a toast, and its markers stay drawn.
        assertEquals(s.activity.getString(R.string.main_not_delete), ShadowToast.getTextOfLatestToast());
        assertEquals("m-Main", MapActivity.markerOverlays.get(0).getTag());
    }

    @Test
    public void menuScreenOffersItsEntriesAndClosesOnATapOutside() {
        MapScreen s = start(null);
        open(s, R.id.btn_Menu);
        s.click(R.id.btnGoPro);
        // Go Pro shows an alert listing the pro features, and Rate us opens the store page for
        // this package.
        assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog(), s.activity.getString(R.string.pro_features_list)));
        s.click(R.id.tvRateUs);
        assertEquals("http://market.android.com/details?id=" + s.activity.getPackageName(), started(s).getDataString());
        s.click(R.id.tvContactUs);
        // Contact starts a chooser whose inner intent is a SENDTO with a mailto address.
        Intent mail = started(s).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        s.click(R.id.tvTryNew);
        tapButton(3);
        assertTrue(started(s).getDataString().contains("hawkmap"));
        s.click(R.id.tvAboutUs);
        assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog(), s.activity.getString(R.string.app_name) + " 1.0"));
        // Settings opened from the menu makes two screens. Back returns to the menu, and a tap on
        // llMenu outside its entries closes it.
        assertTrue(open(s, R.id.tvSettings) instanceof SettingsFragment);
        back(s);
        assertEquals(1, screens(s));
        s.click(R.id.llMenu);
        assertEquals(0, screens(s));
    }

    @Test
    public void settingsAreStoredAndTheMapTextsFollowThem() {
        MapScreen s = start(null);
        open(s, R.id.btn_Menu);
        open(s, R.id.tvSettings);
        // Each control stores its choice at once. The altitude box starts checked, so one tap
        // hides llAltitude.
        s.click(R.id.radioFeet);
        s.click(R.id.radioMils);
        s.click(R.id.chbShowAltitude);
        assertEquals(s.activity.getString(R.string.Feet), AppSettings.getString(AppSettings.keyDistanceUnit, ""));
        assertEquals(s.activity.getString(R.string.Mils), AppSettings.getString(AppSettings.keyAngleUnit, ""));
        assertEquals(View.GONE, s.view(R.id.llAltitude).getVisibility());
        back(s);
        back(s);
        MapScreen.fix(41.0, 29.0);
        s.moveTo(41.01, 29.0, 15);
        // 0.01° of latitude is about 1111 m, or about 3,645 ft with a grouping comma, and due
        // north reads 0 mil.
        assertTrue(s.text(R.id.tvDistance), s.text(R.id.tvDistance).matches("3,6\\d\\d ft ∡0 mil"));

        // A second start reads the stored setting, so altitude stays hidden until it is checked
        // again.
        MapScreen again = start(null);
        assertEquals(View.GONE, again.view(R.id.llAltitude).getVisibility());
        open(again, R.id.btn_Menu);
        open(again, R.id.tvSettings);
        again.click(R.id.chbShowAltitude);
        assertEquals(View.VISIBLE, again.view(R.id.llAltitude).getVisibility());
    }

    @Test
    public void backPopsAScreenFirstThenAsksBeforeEndingAndStoresTheTrack() {
        MapScreen s = start(null);
        open(s, R.id.btn_List);
        // With a screen open, back only pops that screen and no dialog appears.
        back(s);
        assertEquals(0, screens(s));
        assertNull(MapScreen.dialog());

        // With no screen left, back asks before ending; button 4 cancels and button 3 confirms.
        back(s);
        assertTrue(shows(MapScreen.dialog(), s.activity.getString(R.string.sure_exit)));
        tapButton(4);
        assertFalse(MapScreen.dialog().isShowing());

        MapScreen.fix(41.0, 29.0);
        s.click(R.id.btnAutoTrack);
        MapScreen.fix(41.001, 29.0);
        MapScreen.fix(41.002, 29.0);
        // Ending while a track is recording stores it in Main and kills the process.
        back(s);
        tapButton(3);
        assertTrue(MapActivity.database.polylineDao().getByLayer("Main").get(0).id.startsWith("track"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** The prompt comes on the tenth start since it was last shown, until the app is rated. */
    @Test
    public void theRatePromptComesAfterTenStartsUntilRated() {
        // With 8 stored, the first start here gets the exit question and the second gets the
        // rating dialog. After a 5-star rating opens the store, even a count of 9 gives the exit
        // question again.
        prefs().edit().putInt("keyStartCount", 8).commit();
        MapScreen s = start(null);
        back(s);
        assertTrue(shows(MapScreen.dialog(), s.activity.getString(R.string.sure_exit)));

        s = start(null);
        back(s);
        View window = MapScreen.dialog().getWindow().getDecorView();
        String ok = s.activity.getString(R.string.ok);
        ((RatingBar) find(window, v -> v instanceof RatingBar)).setRating(5);
        find(window, v -> v instanceof TextView && ((TextView) v).getText().equals(ok)).performClick();
        assertTrue(started(s).getDataString().contains(s.activity.getPackageName()));

        prefs().edit().putInt("keyStartCount", 9).commit();
        s = start(null);
        back(s);
        assertTrue(shows(MapScreen.dialog(), s.activity.getString(R.string.sure_exit)));
    }

    @Test
    public void landscapeShowsTheLeftToolbarAndPortraitTheBottomOne() {
        // Qualifiers are set before the start, so the activity first lays out in landscape with
        // the left toolbar.
        RuntimeEnvironment.setQualifiers("+land");
        MapScreen s = start(null);
        assertEquals(View.VISIBLE, s.view(R.id.llLeft).getVisibility());
        assertEquals(View.GONE, s.view(R.id.llBottom).getVisibility());
        assertTrue(open(s, R.id.btn_ListY) instanceof ListFragment);
        back(s);
        assertTrue(open(s, R.id.btn_MenuY) instanceof MenuFragment);

        RuntimeEnvironment.setQualifiers("+port");
        // The controller keeps the same activity instance, so it is not recreated, yet the
        // toolbars swap for portrait.
        s.controller.configurationChange();
        assertEquals(s.activity, s.controller.get());
        assertEquals(View.GONE, s.view(R.id.llLeft).getVisibility());
        assertEquals(View.VISIBLE, s.view(R.id.llBottom).getVisibility());
    }
}
