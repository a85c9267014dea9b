/*
 * Takes a fix the way TrackingService does for movement outside zones, then builds one exit
 * geofence around each saved fix and registers it with the Play services geofencing client. The
 * exit is delivered through a PendingIntent to GeoFenceHandleService. Each saved fix replaces the
 * previous circle, so the device is watched by a single moving circle until it crosses its edge.
 */
package ru.jaltatec.tracker.main.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.utils.NotificationUtils

/**
 * Started on any geofence exit: takes a fix as TrackingService does, then registers the control
 * point, a geofence around the fix whose exit wakes the tracking up again.
 */
class WakeUpTrackingService : TrackingService() {

    companion object {
        /**
         * A fixed request ID matters because adding a geofence whose ID is already registered
         * replaces the old one, so only the latest fix is watched.
         */
        const val WAKE_UP_GEOFENCE_ID = "WakeUpGeofenceId"

        fun getLaunchIntent(context: Context) = Intent(context, WakeUpTrackingService::class.java)
    }

    override val logTitle = "Движение вне зон"

    override fun showForegroundNotification() {
        startForeground(
            NotificationUtils.trackingControlNotificationId,
            notificationUtils.getWakeUpTrackingServiceNotification()
        )
    }

    override fun onLocationSaved(location: Location) {
        // The radius is in metres and comes from the server's distanceFilter: 300 gives a 300 m
        // circle. With no settings stored, Zone.DEFAULT_RADIUS is used instead.
        val radius = Storage.settings?.distanceFilter?.toDouble() ?: Zone.DEFAULT_RADIUS
        val geofence = Geofence.Builder()
            .setRequestId(WAKE_UP_GEOFENCE_ID)
            .setCircularRegion(location.latitude, location.longitude, radius.toFloat())
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
        // INITIAL_TRIGGER_EXIT fires at once if the device is already outside the circle when it
        // is added.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
            .addGeofences(listOf(geofence))
            .build()
        // The same PendingIntent as GeoFenceInitService's, so GeoFenceHandleService gets the exit.
        val intent = Intent(this, GeoFenceHandleService::class.java)
        // From Android O on, a background start has to go through a foreground service, hence
        // getForegroundService. FLAG_MUTABLE lets Play services put the geofencing event into the
        // intent.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        }
        try {
            LocationServices.getGeofencingClient(this).addGeofences(request, pendingIntent)
                .addOnFailureListener { it.printStackTrace() }
        } catch (e: Exception) {
            // Например, нет разрешения на геолокацию
            e.printStackTrace()
        }
    }
}
