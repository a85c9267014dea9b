/*
 * Handles geofence events delivered to this service as intents, running briefly as a foreground
 * service and turning each event into background work. Each start shows the notification, parses
 * the GeofencingEvent and then stops the service. For zone geofences it looks up the zone in
 * Storage, enqueues a GeoFenceTriggerWorker that needs a network connection, and writes a log
 * entry. The control-point geofence only writes a log entry. Every accepted enter, exit or dwell
 * event also enqueues one unique coordinate sync, and an exit also starts WakeUpTrackingService.
 */
package ru.jaltatec.tracker.main.location

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.jaltatec.locallog.LocalLog
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.utils.NotificationUtils
import ru.jaltatec.tracker.core.workManager.GeoFenceTriggerWorker
import ru.jaltatec.tracker.core.workManager.SendCoordinatesWorker

class GeoFenceHandleService : Service() {

    private lateinit var notificationUtils: NotificationUtils

    /**
     * Holds the log subscriptions so that onDestroy can dispose any that are still running.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        notificationUtils = NotificationUtils(applicationContext)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Runs before the intent is handled so that a start via startForegroundService gets its
        // startForeground call. Below Android O no notification is shown.
        showForegroundNotification()
        intent?.let { handleIntent(it) }
        // If the process dies before stopSelf, the system restarts the service and redelivers the
        // last intent, so the same event may be handled twice.
        return START_REDELIVER_INTENT
    }

    private fun handleIntent(intent: Intent) {
        // A null result or an event with an error skips handling, but the service still stops.
        GeofencingEvent.fromIntent(intent)?.let {
            if (!it.hasError()) {
                handleGeoFenceEvent(it)
            }
        }
        stopService()
    }

    private fun handleGeoFenceEvent(geoFencingEvent: GeofencingEvent) {
        val triggeringGeofences: List<Geofence>? = geoFencingEvent.triggeringGeofences
        val geoFenceTransition = geoFencingEvent.geofenceTransition
        // Any other transition returns here, before the sync and the wake-up are scheduled.
        if (geoFenceTransition !in arrayOf(
                Geofence.GEOFENCE_TRANSITION_ENTER,
                Geofence.GEOFENCE_TRANSITION_EXIT,
                Geofence.GEOFENCE_TRANSITION_DWELL
            )
        ) { // не интересуют другие виды transition
            return
        }

        triggeringGeofences?.forEach {

            // проверяет, от какой геозоны пришло событие
            when (it.requestId) {

                // A geofence with this request id is treated as the control point. It gets only a
                // log entry and no backend notification.
                WakeUpTrackingService.WAKE_UP_GEOFENCE_ID -> {
                    //для контрольной точки
                    compositeDisposable.add(
                        LocalLog.logI(text = "Выход из контрольной точки")
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                {},
                                {}
                            )
                    )
                }

                else -> {

                    //для зон
                    val zoneType = Zone.mapTransition(geoFenceTransition)
                    // The string from Zone.mapTransition goes to the worker input, and logEvent
                    // maps it again to choose a label.
                    sendBackendNotification(zoneType, it)
                    logEvent(geoFenceTransition, geofence = it)
                }
            }

        }

        // Runs once per event, not once per triggering geofence.
        scheduleLocationsSynchronization(geoFenceTransition)
        if (geoFenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            // Starts WakeUpTrackingService with startForegroundService, so on Android O and later
            // that service must call startForeground soon after it starts.
            runLocationWakeUp() // для контрольной точки
        }

    }

    private fun runLocationWakeUp() {
        ContextCompat.startForegroundService(
            this@GeoFenceHandleService,
            WakeUpTrackingService.getLaunchIntent(this@GeoFenceHandleService)
        )
    }

    private fun logEvent(transition: Int, geofence: Geofence) {
        compositeDisposable.add(
            LocalLog.logS(
                text = getTransitionName(
                    Zone.mapTransition(
                        transition
                    )
                ) + ": " + geofence.requestId
            )
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {},
                    {}
                )
        )
    }

    private fun showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(
                NotificationUtils.geoFenceNotificationId,
                notificationUtils.getGeoFenceHandleServiceNotification()
            )
        }
    }

    private fun sendBackendNotification(transition: String, geofence: Geofence) {

        // Matches by the zone id as a string: a zone with id 42 matches requestId "42". If
        // userZones is null, or no zone matches, the event is logged as an error and dropped.
        val zone =
            Storage.userZones?.zones?.firstOrNull { it.id.toString() == geofence.requestId }

        if (zone == null) {
            Log.e(TAG, "triggered zone undefined: ${geofence.requestId}")
            return
        }

        scheduleNotification(transition, zone)
    }

    /**
     * The request is not unique, so repeated events each send their own notification once the
     * network is connected.
     */
    private fun scheduleNotification(geoFenceTransition: String, zone: Zone) {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val worker: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(GeoFenceTriggerWorker::class.java)
                .setConstraints(constraints)
                .addTag("GeoFenceTriggerWorker")
                .setInputData(
                    buildData(
                        geoFenceTransition,
                        zone
                    )
                )
                .build()
        WorkManager.getInstance(this@GeoFenceHandleService).enqueue(worker)
    }

    private fun buildData(geoFenceTransition: String, zone: Zone): Data {
        return Data.Builder()
            .putLong("zoneId", zone.id ?: 0)
            .putString("zoneType", zone.zoneType)
            .putString("transitionType", geoFenceTransition)
            .build()
    }

    @SuppressLint("EnqueueWork")
    private fun scheduleLocationsSynchronization(transition: Int) {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val builder = OneTimeWorkRequest.Builder(SendCoordinatesWorker::class.java)
            .setConstraints(constraints)
            .addTag("SendCoordinatesWorker")
        // An exit waits three minutes before syncing. Enter and dwell sync as soon as the network
        // is connected.
        if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            builder.setInitialDelay(3, TimeUnit.MINUTES)
        }
        val worker: OneTimeWorkRequest = builder.build()
        // With KEEP, any pending or running work under this name wins and the new request is
        // discarded. For example, if an exit queues a delayed sync and an enter follows within
        // three minutes, the enter's immediate sync is dropped.
        WorkManager.getInstance(this@GeoFenceHandleService)
            .enqueueUniqueWork(
                "SendCoordinatesWorkerImmediate",
                ExistingWorkPolicy.KEEP,
                worker
            )
    }

    private fun getTransitionName(transitionType: String): String {
        // Only the strings "Enter", "Leave" and "Dwells" get their own labels. Any other string
        // gets the unknown-transition label.
        val transitionStringId = when (transitionType) {
            "Enter" -> R.string.geofence_transition_entered
            "Leave" -> R.string.geofence_transition_exited
            "Dwells" -> R.string.geofence_transition_dwell
            else -> R.string.unknown_geofence_transition
        }
        return getString(transitionStringId)
    }

    private fun stopService() {
        // Passing true also removes the foreground notification.
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? = null

    companion object {
        const val TAG = "GeoFenceHandleService"
    }
}
