/*
 * Keeps a location track running as a foreground service. onCreate first posts an ongoing
 * notification through showNotification, then asks the fused location client for high-accuracy
 * fixes. Each fix delivered to the callback is appended to MapActivity's shared track polyline
 * when one exists, and CoordinateConverter turns it into the notification's body text. The builder
 * made for the first notification is reused, so later fixes change only the text. onDestroy
 * unregisters the callback, and onBind returns null, so the service is driven only by start and
 * stop calls.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.drabelor.lib.geo.CoordinateConverter;
import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.R;

public class ForegroundService extends Service {
    /**
     * Both are assigned in startLocationUpdates, and onDestroy needs this same callback instance
     * to unregister it.
     */
    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    /**
     * Built on the first showNotification call and reused afterwards; later calls change only the
     * content text, so a different title passed later is not applied.
     */
    NotificationCompat.Builder notificationBuilder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.locationClient.removeLocationUpdates(this.locationCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posting the notification before requesting updates puts the service in the foreground
        // with an empty body until the first fix arrives.
        showNotification(getString(R.string.footprind_record_active), "");
        startLocationUpdates();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startLocationUpdates() {
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        // A batch may hold several locations, and each is handled in order, so the notification
        // ends up showing the last one.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Without fine location permission the whole batch is dropped.
                if (locationResult != null && ContextCompat.checkSelfPermission(ForegroundService.this.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    for (Location location : locationResult.getLocations()) {
                        com.google.android.gms.maps.model.Polyline polyline = MapActivity.trackPolyline;
                        // With no track polyline set on MapActivity, the point is not added but
                        // the notification is still updated.
                        if (polyline != null) {
                            polyline.getPoints().add(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                        // This EditText is never shown. It only receives the text
                        // CoordinateConverter writes, and that text becomes the notification body.
                        EditText editText = new EditText(ForegroundService.this.getApplicationContext());
                        CoordinateConverter.showCoordinate(editText, location.getLatitude(), location.getLongitude());
                        showNotification(getString(R.string.footprind_record_active), editText.getText().toString());
                    }
                }
            }
        };
        LocationRequest request = LocationRequest.create();
        // Fixes are requested every 1000 ms and at most every 1000 ms, and one is delivered only
        // after a movement of at least 1 metre, so standing still yields no new points or
        // notification updates.
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setSmallestDisplacement(1.0f);
        request.setFastestInterval(1000L);
        request.setInterval(1000L);
        // Looper.myLooper() is the looper of the thread running onCreate, the main thread, so the
        // callback runs there, where it creates the EditText and touches the polyline.
        this.locationClient.requestLocationUpdates(request, this.locationCallback, Looper.myLooper());
    }

    private void showNotification(String title, String text) {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MapActivity.class), 0);
        // Notification channels exist only from API 26. Calling this again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("mgrsharitaChannelID", "Mgrs & Utm Map", NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (this.notificationBuilder == null) {
            this.notificationBuilder = new NotificationCompat.Builder(this, "mgrsharitaChannelID").setContentTitle(title).setContentText(text.trim()).setSmallIcon(R.drawable.ic_notification).setOngoing(true).setAutoCancel(false).setColor(ContextCompat.getColor(getApplicationContext(), R.color.Splash)).setContentIntent(contentIntent);
        } else {
            this.notificationBuilder.setContentText(text.trim());
        }
        // The same id 100 is used on every call, so each call replaces the single notification
        // instead of adding another.
        startForeground(100, this.notificationBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may recreate the service after killing it.
        return START_STICKY;
    }
}
