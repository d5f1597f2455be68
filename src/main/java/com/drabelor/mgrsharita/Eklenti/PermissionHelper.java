/*
 * Wraps ContextCompat checks and ActivityCompat requests for location and storage in a static
 * Companion singleton, so callers write
 * PermissionHelper.Companion.hasLocationPermission(activity). Checks answer at once, while
 * requests only open the system prompt and report back asynchronously.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the location and storage permissions. Requests use code 33, whose answers
 * MapActivity.onRequestPermissionsResult takes.
 */
public class PermissionHelper {
    public static final Companion Companion = new Companion();

    public static final int requestCode = 33;

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        public boolean hasLocationPermission(Activity activity) {
            // Only fine location is checked, though the request asks for coarse as well, so a
            // grant of coarse alone still reads as missing.
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        public void requestLocationPermission(Activity activity) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
        }

        public boolean hasStoragePermission(Activity activity) {
            // Both read and write must be granted; either one alone gives false.
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        public void requestStoragePermission(Activity activity) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }
}
