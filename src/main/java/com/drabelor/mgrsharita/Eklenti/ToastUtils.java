/*
 * Static state, filled in by the constructor, that the other methods read. context backs toasts,
 * resources, the clipboard and dp conversion. The stored start count links the constructor's
 * increment to the reset in shouldShow. Every static helper needs the constructor to have run
 * first, since until then context is null.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.drabelor.mgrsharita.Activity.MapActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * App-wide helpers reached statically: the running MapActivity and its context, the storage root
 * under which MgrsUtmMap keeps its KML folders, analytics, toasts, resources, the clipboard and the
 * start count behind the rate prompt.
 */
public class ToastUtils {
    public static Context context;
    public static MapActivity mapActivity;
    public static String storagePath;
    public static FirebaseAnalytics analytics;

    /**
     * Preference key shared by the constructor's increment and by the check and reset in
     * shouldShow.
     */
    static final String keyStartCount = "keyStartCount";

    /**
     * Runs in MapActivity.onCreate, so each start of the map screen is counted once.
     */
    public ToastUtils(MapActivity activity) {
        mapActivity = activity;
        context = activity;
        // The external storage root, to which callers append the /MgrsUtmMap/ folders.
        storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        analytics = FirebaseAnalytics.getInstance(activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Reads the stored count with 0 as the default and writes count plus one. apply saves in
        // the background, but the in-memory value changes at once, so a shouldShow right after
        // sees it.
        prefs.edit().putInt(keyStartCount, prefs.getInt(keyStartCount, 0) + 1).apply();
    }

    /**
     * A short toast; a non-null icon goes left of the text and a non-zero colour tints the
     * background.
     */
    public static void show(String message, Drawable icon, int color) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // getView can return null, and then the toast shows plain, with neither icon nor tint.
        View view = toast.getView();
        if (view != null) {
            if (color != 0 && view.getBackground() != null) {
                // mutate gives this background its own drawable state, so the tint does not spread
                // to other views that share it. SRC_IN keeps the background's shape and fills it
                // with the colour.
                view.getBackground().mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
            TextView text = view.findViewById(android.R.id.message);
            if (icon != null && text != null) {
                text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                // Eight dp of gap between icon and text, for example 21 px at density 2.625.
                text.setCompoundDrawablePadding(dpToPx(8));
            }
        }
        toast.show();
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(context, res);
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(context, res);
    }

    public static String getStringRes(int res) {
        return context.getString(res);
    }

    public static void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static int dpToPx(int dp) {
        // Scales by screen density and rounds: 8 dp at density 2.625 is 21.0, which rounds to 21;
        // at density 1.5 it is 12.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A copy of the bitmap painted in the colour wherever the bitmap is not transparent.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        // A new ARGB_8888 bitmap of the same size, so the source stays untouched and its
        // transparency carries over.
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }

    public static void log(String message) {
        Log.d("MgrsUtmMap", message);
    }

    /**
     * True once the map screen has been started the given number of times since the prompt was
     * last shown; the count then starts again.
     */
    public static boolean shouldShow(Context ctx, int starts) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // With starts 5 and a count of 4 this returns false. On the fifth start the count reaches
        // 5, the check passes, the count is set back to 0 and true is returned.
        if (prefs.getInt(keyStartCount, 0) < starts) {
            return false;
        }
        prefs.edit().putInt(keyStartCount, 0).apply();
        return true;
    }
}
