/*
 * Builds the app's notifications and posts its permission and error alerts. On Android O and
 * later, construction registers two channels: a high-importance one and a silent low-importance
 * one. Every notification is then built on one of these channels through a shared builder that
 * sets the icon, auto-cancel, sound, lights and vibration. Ongoing service notifications are only
 * returned to the caller. The three alert notifications are posted directly under fixed ids and
 * open MainActivity when tapped.
 */
package ru.jaltatec.tracker.core.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.main.view.MainActivity

class NotificationUtils(private val applicationContext: Context) {

    /**
     * Posting again under the same id replaces the earlier notification instead of adding a second
     * one, so each kind of notification needs its own distinct value here.
     */
    companion object {

        private const val prefix = "ru.jaltatec.tracker"

        const val geoFenceNotificationId = 2
        const val geoFenceChannelId = "$prefix.geoFenceChannel"

        const val trackingNotificationId = 3
        const val trackingChannelId = "$prefix.trackingChannel"

        const val locationPermissionNotificationId = 4
        const val trackingControlNotificationId = 5
        const val activityControlNotificationId = 6
        const val activityRecognitionPermissionNotificationId = 7
        const val locationCollectNotAvailableNotificationId = 8

        /**
         * Ids of both channels this class creates, geo-fence first, then tracking.
         */
        val appChannels = listOf(geoFenceChannelId, trackingChannelId)
    }

    /**
     * Channels exist only from Android O on, so older versions skip this step and rely on the
     * builder's per-notification settings. Creating a channel whose id already exists only updates
     * its name and description, so constructing this class again keeps the importance, sound and
     * vibration the user last chose.
     */
    init {
        val notificationManager = getNotificationManager()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createGeoFenceNotificationChannel(notificationManager)
            createTrackingNotificationChannel(notificationManager)
        }
    }

    /**
     * Fetched anew on each call rather than stored; the cast assumes the system returns a
     * NotificationManager for this service name.
     */
    private fun getNotificationManager(): NotificationManager {
        return applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun createGeoFenceNotificationChannel(
        notificationManager: NotificationManager
    ): NotificationChannel {
        val name = applicationContext.getString(R.string.geo_fences_service)
        val description = applicationContext.getString(R.string.geo_fences_service_descr)
        // IMPORTANCE_HIGH lets notifications on this channel peek on screen. The null sound below
        // keeps the channel silent, while lights and vibration stay on.
        val channel = NotificationChannel(
            geoFenceChannelId,
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.setSound(null, null)
        channel.description = description
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.enableVibration(true)
        // Times in milliseconds alternate between off and on: wait 0, vibrate 100, pause 50,
        // vibrate 200, so one alert lasts 350 ms.
        channel.vibrationPattern = longArrayOf(
            0, 100, 50, 200
        )
        // VISIBILITY_PUBLIC shows the full content on a locked screen.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        notificationManager.createNotificationChannel(channel)
        return channel
    }

    private fun createTrackingNotificationChannel(
        notificationManager: NotificationManager
    ): NotificationChannel {
        val name = applicationContext.getString(R.string.tracking_service)
        val description = applicationContext.getString(R.string.tracking_service_descr)
        // IMPORTANCE_LOW shows notifications without sound, and lights and vibration are switched
        // off below as well.
        val channel = NotificationChannel(
            trackingChannelId,
            name,
            NotificationManager.IMPORTANCE_LOW
        )
        channel.setSound(null, null)
        channel.description = description
        channel.enableLights(false)
        channel.lightColor = Color.RED
        channel.enableVibration(false)
        notificationManager.createNotificationChannel(channel)
        return channel
    }

    /**
     * Shared base for every notification built here; callers add the title, text, category and
     * either ongoing status or a tap target. On Android O and later the channel's settings decide
     * sound, lights and vibration, so these values apply only on older versions.
     */
    private fun getDefaultNotificationBuilder(
        context: Context,
        channel: String
    ): NotificationCompat.Builder {
        // The builder gets the default notification sound, unlike the channels, which both have
        // sound turned off.
        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Lights stay on 5000 ms, then off 5000 ms, and the vibration pattern waits 1000 ms, then
        // vibrates 1000 ms. setDefaults(DEFAULT_ALL) comes last and asks for the system default
        // sound, vibration and lights, which on pre-O devices take the place of the explicit
        // values.
        return NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setLights(Color.RED, 5000, 5000)
            .setVibrate(
                longArrayOf(
                    1000, 1000
                )
            )
            .setDefaults(Notification.DEFAULT_ALL)
    }

    /**
     * Ongoing, so the user cannot swipe it away. It is returned rather than posted, which leaves
     * the caller to show it under an id of its own choosing.
     */
    fun getGeoFenceServiceNotification(): Notification {
        return getDefaultNotificationBuilder(
            applicationContext,
            geoFenceChannelId
        )
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.geo_fences_service))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
    }

    fun getTrackingServiceNotification(): Notification {
        return getDefaultNotificationBuilder(
            applicationContext,
            trackingChannelId
        )
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.find_you_location))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
    }

    /**
     * Uses the tracking channel like getTrackingServiceNotification and differs from it only in
     * its text.
     */
    fun getWakeUpTrackingServiceNotification(): Notification {
        return getDefaultNotificationBuilder(
            applicationContext,
            trackingChannelId
        )
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.user_activity_control))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
    }

    /**
     * Built exactly like getGeoFenceServiceNotification, with the same channel, title and text.
     */
    fun getGeoFenceHandleServiceNotification(): Notification {
        return getDefaultNotificationBuilder(
            applicationContext,
            geoFenceChannelId
        )
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.geo_fences_service))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
    }

    /**
     * Unlike the service notifications, this one is not ongoing. With auto-cancel from the base
     * builder, a tap opens MainActivity and dismisses the notification.
     */
    private fun getLocationPermissionDeniedNotification(): Notification {
        val notifyIntent = Intent(applicationContext, MainActivity::class.java)
        // SINGLE_TOP reuses MainActivity when it is already on top of its task instead of stacking
        // a second copy.
        notifyIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_IMMUTABLE exists only from API 23, so older versions fall back to
        // FLAG_UPDATE_CURRENT. All three alert builders use request code 0 and an equal intent, so
        // they resolve to the same PendingIntent.
        val notifyPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                applicationContext, 0, notifyIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                applicationContext, 0, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // Goes to the high-importance geo-fence channel. PRIORITY_MAX only affects ranking on
        // versions before O, where channels do not exist.
        return getDefaultNotificationBuilder(applicationContext, geoFenceChannelId)
            .setContentTitle(applicationContext.getString(R.string.geo_fences_service))
            .setContentText(applicationContext.getString(R.string.location_permission_denied))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setContentIntent(notifyPendingIntent)
            .setPriority(Notification.PRIORITY_MAX)
            .build()
    }

    /**
     * Follows the same steps as getLocationPermissionDeniedNotification, but with the
     * tracking-service title, the activity recognition text and PRIORITY_HIGH, still on the
     * geo-fence channel.
     */
    private fun getActivityRecognitionPermissionDeniedNotification(): Notification {
        val notifyIntent = Intent(applicationContext, MainActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val notifyPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                applicationContext, 0, notifyIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                applicationContext, 0, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return getDefaultNotificationBuilder(applicationContext, geoFenceChannelId)
            .setContentTitle(applicationContext.getString(R.string.tracking_service))
            .setContentText(applicationContext.getString(R.string.activity_recognition_permission_denied))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setContentIntent(notifyPendingIntent)
            .setPriority(Notification.PRIORITY_HIGH)
            .build()
    }

    /**
     * Posting under a fixed id means repeated calls update one notification rather than piling up.
     */
    fun showLocationPermissionDenied() {
        getNotificationManager().notify(
            locationPermissionNotificationId,
            getLocationPermissionDeniedNotification()
        )
    }

    /**
     * Uses its own id, so this alert can appear alongside the location alert rather than replacing
     * it.
     */
    fun showActivityRecognitionPermissionDenied() {
        getNotificationManager().notify(
            activityRecognitionPermissionNotificationId,
            getActivityRecognitionPermissionDeniedNotification()
        )
    }

    /**
     * Ongoing service notification on the geo-fence channel, returned for the caller to post.
     */
    fun getInitActivityRecognitionServiceNotification(): Notification {
        return getDefaultNotificationBuilder(
            applicationContext,
            geoFenceChannelId
        )
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.init_activity_recognition_service))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .build()
    }

    /**
     * Posted under locationCollectNotAvailableNotificationId, so a later call replaces the earlier
     * alert.
     */
    fun showLocationCollectError() {
        getNotificationManager().notify(
            locationCollectNotAvailableNotificationId,
            getLocationCollectUnavailableNotification()
        )
    }

    private fun getLocationCollectUnavailableNotification(): Notification {
        val notifyIntent = Intent(applicationContext, MainActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val notifyPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                applicationContext, 0, notifyIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                applicationContext, 0, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // Unlike the two permission alerts, this one goes to the low-importance tracking channel,
        // so on Android O and later it appears without sound or vibration.
        return getDefaultNotificationBuilder(applicationContext, trackingChannelId)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.cant_start_location_service))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setContentIntent(notifyPendingIntent)
            .setPriority(Notification.PRIORITY_HIGH)
            .build()
    }

}
