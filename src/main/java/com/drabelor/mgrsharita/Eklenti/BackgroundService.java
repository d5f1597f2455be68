/*
 * Runs as a started foreground service that keeps a notification on screen and receives fused
 * location updates for as long as it lives. onCreate posts the notification first and then
 * registers a LocationUpdateCallback built with this service. onDestroy unregisters that same
 * callback. showNotification builds its notification once and on later calls only passes it a new
 * subtitle before posting it again.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.R;

public class BackgroundService extends Service {

    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    final String channelId="mgrsharitaChannelID";
    final String channelName="Mgrs & Utm Map";
    final int notificationId=100;
    NotificationCompat.Builder notificationBuilder;

    public BackgroundService() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // ignored because all work starts in onCreate.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showNotification(getString(R.string.footprind_record_active),"");


        startLocationUpdates();


    }

    /**
     * Keeps the client and callback in fields so onDestroy can remove exactly this registration.
     */
    private void startLocationUpdates(){
        locationClient= LocationServices.getFusedLocationProviderClient(this);
        locationCallback=new LocationUpdateCallback(this);

        LocationRequest request=LocationRequest.create();

        request.h(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Moves of less than 1 metre from the last reported position are not delivered.
        request.setSmallestDisplacement(1.0F);
        request.b(1000L);
        request.c(1000L);

        // onCreate runs on the main thread, so Looper.myLooper() is the main looper and callbacks
        // arrive there.
        locationClient.requestLocationUpdates(request,locationCallback, Looper.myLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Depends on onCreate having set both fields; without it they would be null here.
        locationClient.removeLocationUpdates(locationCallback);
    }
    /**
     * altBaslik must not be null, since it is trimmed.
     */
    final void showNotification(String baslik,String altBaslik){
        Intent intent=new Intent(this, MapActivity.class);
        PendingIntent contentIntent= PendingIntent.getActivity(this,0,intent,0);


        // Channels exist only from Android O; creating one again with the same id is harmless.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel=new NotificationChannel(
                    channelId,channelName,NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Once the builder exists, only the subtitle is passed again, so the title stays the one
        // from the first call.
        if(notificationBuilder==null){
            notificationBuilder=new NotificationCompat.Builder(this,channelId);
            notificationBuilder.c(baslik);
            notificationBuilder.b(altBaslik.trim());
            notificationBuilder.e(R.drawable.ic_notification);
            notificationBuilder.d(true);
            notificationBuilder.b(false);
            notificationBuilder.a(ContextCompat.getColor(getApplicationContext(),R.color.Splash));
            notificationBuilder.a(contentIntent);
        }else{
            notificationBuilder.b(altBaslik.trim());
        }

        // Reusing notificationId replaces the shown notification instead of adding another.
        startForeground(notificationId,notificationBuilder.a());
    }
}
