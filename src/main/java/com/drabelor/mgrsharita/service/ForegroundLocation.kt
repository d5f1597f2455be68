/*
 * Runs a foreground service that records device positions into the shared route held by
 * TrackingHolder and keeps a persistent notification showing the formatted route. onCreate starts
 * a LocationClient with this service as its callback, creates the channel, configures one reusable
 * builder and enters the foreground. Each onLocationChanged appends a point and re-posts the
 * notification under the same id. onDestroy stops the client and reports the stop to the shared
 * listener.
 */
package com.drabelor.mgrsharita.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.drabelor.mgrsharita.MainActivity
import com.drabelor.mgrsharita.R
import ac.GeoUtils
import j1.q_2
import ld.TrackingHolder
import qd.TrackingListener
import vd.RouteFormatter
import wd.LocationCallback
import wd.LocationClient

class ForegroundLocation : Service(), LocationCallback {


    private val channelId = "sampleco.mgrsharita"
    private val notificationId = 1453

    private var notificationManager: NotificationManager? = null
    /**
     * One builder is shared by onCreate and every location update, so settings applied in onCreate
     * carry into each re-posted notification.
     */
    private val notificationBuilder = NotificationCompat.Builder(this, channelId)

    override fun onBind(intent: Intent?): IBinder? = null

    private var locationClient: LocationClient? = null

    companion object {
        /**
         * Companion members outlive any one service instance; the listener is called at the end of
         * onCreate and onDestroy.
         */
        var trackingCallback: TrackingListener? = null
        var isRunning = false
    }

    override fun onLocationChanged(location: Location) {
        // With no route in TrackingHolder, fixes are dropped and the notification is not
        // refreshed.
        TrackingHolder.route?.let { route ->
            val points = route.points
            points.add(LatLng(location.latitude, location.longitude))
            // Assigns the list back so the route's points setter runs even though the same list
            // was mutated in place.
            route.points = points
            // Reusing notificationId replaces the shown notification instead of adding another.
            notificationManager?.notify(
                notificationId,
                buildNotification(
                    RouteFormatter.format(
                        GeoUtils.toPolyline(
                            points = route.points
                        )
                    )
                ).build()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        // Location updates stop before listeners hear that tracking stopped.
        locationClient!!.stop()
        trackingCallback?.onTrackingStopped()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    override fun onCreate() {
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        isRunning = true

        val client = LocationClient(this, this)
        locationClient = client
        client.start()
        // Notification channels exist only from API 26; recreating an existing channel id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = android.app.NotificationChannel(
                channelId,
                "Track Recording",
                android.app.NotificationManager.IMPORTANCE_DEFAULT
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel
            )
        }

        notificationBuilder.apply {
            setSmallIcon(R.drawable.ic_autotrack)
            setStyle(q_2())
            // Frequent updates from onLocationChanged then refresh without sound or vibration each
            // time.
            setOnlyAlertOnce(true)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            color = ContextCompat.getColor(this@ForegroundLocation, R.color.colorPrimary)

            val contentIntent = Intent(this@ForegroundLocation, MainActivity::class.java)
            // Tapping the notification opens MainActivity in a fresh task, clearing any existing
            // one.
            contentIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            setContentIntent(
                PendingIntent.getActivity(
                    this@ForegroundLocation,
                    0,
                    contentIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )

            // Attaches the custom view and stop button before the first build.
            buildNotification("")
            NotificationManagerCompat.from(this@ForegroundLocation).notify(
                notificationId,
                build()
            )
            // From API 29 the service declares the location type when entering the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    notificationId,
                    build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(notificationId, build())
            }
        }

        trackingCallback?.onTrackingStarted()
    }

    /**
     * Mutates and returns the shared builder; each call makes a new RemoteViews with the given
     * text and replaces the previous content view.
     */
    fun buildNotification(text: String): NotificationCompat.Builder =
        notificationBuilder.apply {
            val root = RemoteViews(
                applicationContext.packageName,
                R.layout.layout_notification
            )
            root.setTextViewText(R.id.tvNotMeasure, text)
            val stopButton = Intent(this@ForegroundLocation, NotificationReceiver::class.java)

            stopButton.putExtra(
                "button",
                "stop"
            )
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one broadcast PendingIntent across
            // calls; its "button" extra tells NotificationReceiver this is the stop action.
            val stopPendingIntent = PendingIntent.getBroadcast(
                this@ForegroundLocation,
                1,
                stopButton,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            root.setOnClickPendingIntent(
                R.id.imgStop,
                stopPendingIntent
            )
            setCustomContentView(root)
        }
}
