/*
 * The constructor opens the default preferences into the static prefs, loads the current choices
 * and registers the listener. The static getters and setters therefore work only after one
 * AppSettings has been made. Each put applies the write, and the listener reloads all values and
 * asks MapActivity to update its display. showDialog offers two of the settings as single-choice
 * lists that store the item picked.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;

import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.R;
import com.google.android.gms.maps.GoogleMap;

import java.util.Arrays;

/**
 * The settings store behind every screen, over the default SharedPreferences. The static values
 * hold the current choices as the texts the screens compare against (an entry of
 * coordinateFormats, Meter or Feet, an angle unit, a north reference). Any change reloads them and
 * brings the map screen up to date through updateCoordinateDisplay.
 */
public class AppSettings {
    public static final String keyCoordinateFormat = "keyCoordinateFormat";
    public static final String keyDistanceUnit = "keyDistanceUnit";
    public static final String keyAngleUnit = "keyAngleUnit";
    public static final String keyNorthReference = "keyNorthReference";
    public static final String keyMapType = "keyMapType";
    public static final String keyShowAltitude = "keyShowAltitude";
    public static final String keyLayer = "keyLayer";
    public static final String layerIndexKey = "keyLayerIndex";
    /** The address of the elevation web service that AltitudeFetcher asks. */
    public static final String keyElevationUrl = "keyElevationUrl";

    /**
     * Null until the first load. They hold the texts of the choices rather than indexes, because
     * the formatters compare them with resource texts.
     */
    public static String coordinateFormat;
    public static String distanceUnit;
    public static String angleUnit;
    public static String northReference;

    /**
     * Static so the get and put helpers can be called from anywhere. The constructor sets it, and
     * a call made before that meets null.
     */
    static SharedPreferences prefs;

    final MapActivity activity;
    /**
     * Used only to take the focus in showDialog.
     */
    final LinearLayout llFake;
    // SharedPreferences keeps its listeners weakly, so this one is held here.
    final SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public AppSettings(MapActivity activity, LinearLayout llFake) {
        this.activity = activity;
        this.llFake = llFake;
        // A later AppSettings replaces the static prefs and reloads every static value.
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // load runs before the listener is registered, so the static values are set even if no
        // setting ever changes.
        load();
        changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Every change reloads everything, whatever the key was.
                load();
                AppSettings.this.activity.updateCoordinateDisplay();
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(changeListener);
    }

    void load() {
        String[] formats = activity.getResources().getStringArray(R.array.coordinateFormats);
        // With nothing stored, the format is the last entry of coordinateFormats. showCoordinate
        // writes it as MGRS when the array has more than five entries.
        coordinateFormat = prefs.getString(keyCoordinateFormat, formats[formats.length - 1]);
        distanceUnit = prefs.getString(keyDistanceUnit, activity.getString(R.string.Meter));
        angleUnit = prefs.getString(keyAngleUnit, activity.getString(R.string.Degree));
        northReference = prefs.getString(keyNorthReference, activity.getString(R.string.trueNorth));
        // The layout must have R.id.llAltitude. Its visibility follows keyShowAltitude, and the
        // row is shown when the key is unset.
        View altitude = activity.findViewById(R.id.llAltitude);
        altitude.setVisibility(getBoolean(keyShowAltitude, true) ? View.VISIBLE : View.GONE);
    }

    /**
     * 4: the coordinate format of the centre text; 5: the map type. The choice is stored, and the
     * change listener applies it.
     */
    public void showDialog(int id) {
        // Takes the focus from the text fields, so the keyboard closes under the dialog.
        llFake.requestFocus();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (id == 4) {
            final String[] formats = activity.getResources().getStringArray(R.array.coordinateFormats);
            builder.setTitle(R.string.coordinate_format);
            // indexOf gives -1 when the stored text matches none of the entries, and then no item
            // starts checked.
            builder.setSingleChoiceItems(formats, Arrays.asList(formats).indexOf(coordinateFormat), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the entry's text, not its index, since the rest of the code compares
                    // texts.
                    putString(keyCoordinateFormat, formats[which]);
                    dialog.dismiss();
                }
            });
        } else if (id == 5) {
            // The entries are the map types 1 to 4: normal, satellite, terrain, hybrid.
            builder.setTitle(R.string.map_type);
            // The stored type 1 to 4 maps to item 0 to 3, hence the -1 here and the +1 when
            // storing.
            builder.setSingleChoiceItems(R.array.mapTypes, getInt(keyMapType, GoogleMap.MAP_TYPE_NORMAL) - 1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    putInt(keyMapType, which + 1);
                    dialog.dismiss();
                }
            });
        } else {
            // Any other id shows nothing.
            return;
        }
        builder.show();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values before it returns, so the change listener's load
        // reads the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
