/*
 * Starts the map screen under Robolectric with native graphics and checks the first start. It
 * checks that stored shapes of the current layer are drawn, the consent dialog's accept and exit
 * paths, and the unlicensed dialog on a fresh install. storeEarlierRun writes rows before the
 * start so the screen has something to draw. show and list then print the visible texts and
 * buttons and draw the window into target/screen.png.
 */
package com.drabelor.mgrsharita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.room.Room;

import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.Room.AppDatabase;
import com.drabelor.mgrsharita.Room.AreaEntity;
import com.drabelor.mgrsharita.Room.CircleEntity;
import com.drabelor.mgrsharita.Room.MarkerEntity;
import com.drabelor.mgrsharita.Room.RouteEntity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The start. Also the README's start command: it prints what the map screen shows and
 * writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Rows that an earlier run of the app stored, on the current layer and on another one. */
    static void storeEarlierRun() {
        // The database name must match the one the app opens, or the start would find none of
        // these rows; main-thread queries let the test insert directly.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "mgrsutmmap6")
                .allowMainThreadQueries().build();
        // Each kind is stored on both "Main" and "Other", so a count of 1 after the start proves
        // only one layer is drawn.
        for (String layer : new String[] {"Main", "Other"}) {
            MarkerEntity m = new MarkerEntity();
            m.id = "m-" + layer;
            m.title = "Camp";
            m.latitude = 41.01;
            m.longitude = 28.97;
            m.layer = layer;
            db.markerDao().insert(m);
            RouteEntity r = new RouteEntity();
            r.id = "r-" + layer;
            r.layer = layer;
            r.setPoints(Arrays.asList(new LatLng(41.0, 28.9), new LatLng(41.1, 29.0)));
            db.polylineDao().insert(r);
            AreaEntity a = new AreaEntity();
            a.id = "a-" + layer;
            a.layer = layer;
            a.setPoints(Arrays.asList(new LatLng(41.0, 28.9), new LatLng(41.1, 29.0), new LatLng(41.0, 29.0)));
            db.polygonDao().insert(a);
            CircleEntity c = new CircleEntity();
            c.setId("c-" + layer);
            c.setLayer(layer);
            c.setLatitude(41.0);
            c.setLongitude(29.0);
            c.setRadius(50.0);
            db.bufferDao().insert(c);
        }
        db.close();
    }

    @Test
    public void startOpensTheMapAndDrawsTheCurrentLayer() throws Exception {
        storeEarlierRun();
        MapScreen screen = MapScreen.start(true);
        Dialog consent = MapScreen.dialog();
        assertNotNull(consent.findViewById(R.id.tvPriPol));
        consent.findViewById(R.id.btnNeedsConfirm).performClick();
        MapScreen.idle();

        assertNotNull(MapActivity.map);
        // The coordinate line must have the MGRS layout: zone digits and band letter, two square
        // letters, then easting and northing digits.
        assertTrue(screen.text(R.id.tvMgrs).trim().matches("\\d+[A-Z] [A-Z]{2} \\d+ \\d+"));
        assertEquals(1, MapActivity.markerOverlays.size());
        assertEquals(1, MapActivity.polylines.size());
        assertEquals(1, MapActivity.polygons.size());
        assertEquals(1, MapActivity.circleOverlays.size());
        // The marker overlay's tag is the stored row id, which proves the "Main" row was the one
        // drawn.
        assertEquals("m-Main", MapActivity.markerOverlays.get(0).getTag());

        show(screen.activity);
    }

    @Test
    public void consentIsAskedOnceAndExitEnds() {
        MapScreen screen = MapScreen.start(false);
        MapScreen.dialog().findViewById(R.id.btnNeedsConfirm).performClick();
        MapScreen.idle();
        // Accepting stores the consent flag and asks for a permission.
        assertTrue(com.drabelor.mgrsharita.Eklenti.AppSettings.getBoolean("keyIsNeedsConfirmed_free", false));
        assertNotNull(shadowOf(screen.activity).getLastRequestedPermission());

        MapScreen again = MapScreen.start(false);
        // On the second start, no consent dialog may show: there is no dialog, a hidden one, or
        // one without the exit button.
        assertTrue(MapScreen.dialog() == null || !MapScreen.dialog().isShowing()
                || MapScreen.dialog().findViewById(R.id.btnNeedsExit) == null);

        // Clearing the flag brings the dialog back, and pressing its exit kills the process.
        com.drabelor.mgrsharita.Eklenti.AppSettings.putBoolean("keyIsNeedsConfirmed_free", false);
        MapScreen third = MapScreen.start(false);
        MapScreen.dialog().findViewById(R.id.btnNeedsExit).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void aNewInstallFromOutsideThePlayStoreGetsTheUnlicensedDialog() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A first install time of now marks the install as new; the shown dialogs are then
        // searched for a PrettyDialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        MapScreen.start(true);
        Dialog unlicensed = null;
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof libs.mjn.prettydialog.PrettyDialog) {
                unlicensed = d;
            }
        }
        assertNotNull(unlicensed);
        ViewGroup content = (ViewGroup) ((ViewGroup) unlicensed.findViewById(android.R.id.content)).getChildAt(0);
        // Pressing the dialog's last child must end the process.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Prints the texts and tools the screen shows and writes its picture. */
    static void show(MapActivity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Map screen:\n");
        list(root, out);
        System.out.println(out);
        // The bitmap takes the decor view's laid-out size, and drawing into it needs the class's
        // native graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and target must exist or opening the
        // stream fails.
        File png = new File(System.getProperty("user.dir"), "target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture of the screen: " + png);
    }

    static void list(View view, StringBuilder out) {
        // Views that aren't visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of 0 or less, and id 1, print as empty; other ids print as resource entry names.
        String id = view.getId() > 0 && view.getId() != 1 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // TextViews, buttons included, print their id and text when the text isn't empty; image
        // buttons print their id in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(id).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageButton) {
            out.append("  [").append(id).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
