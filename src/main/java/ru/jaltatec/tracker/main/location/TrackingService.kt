/*
 * Collects one location per start and hands it off for sending. TrackingService takes the last
 * known fix, stores it through LocationLocalRepository, logs it, enqueues SendCoordinatesWorker
 * and stops itself. storeChangedZones and startGeoFenceInitService handle zones: a sync response
 * with new zones replaces the stored ZoneWrapper and starts GeoFenceInitService to register them.
 * Subclasses can change the log text, the foreground notification and what happens after a fix is
 * saved.
 */
package ru.jaltatec.tracker.main.location

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location as FixLocation
import android.os.IBinder

import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

import ru.jaltatec.locallog.LocalLog
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.db.entity.Location
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.core.utils.NotificationUtils
import ru.jaltatec.tracker.core.workManager.SendCoordinatesWorker
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository

/**
 * Registers the stored zones as geofences again (GeoFenceInitService).
 */
fun startGeoFenceInitService(context: Context) {
    // Android expects a service started this way to call startForeground shortly afterwards, as
    // TrackingService does in onStartCommand.
    ContextCompat.startForegroundService(context, Intent(context, GeoFenceInitService::class.java))
}

/**
 * Stores zones that differ from the stored ones (ZoneWrapper equality) and registers them as
 * geofences again; true when they changed.
 */
fun storeChangedZones(context: Context, zones: List<Zone>?): Boolean {
    // A null list counts as no change rather than clearing the stored zones.
    if (zones == null || ZoneWrapper(zones) == Storage.userZones) return false
    // Zones are stored before the service is started, so the stored list is already the new one
    // when GeoFenceInitService runs.
    Storage.storeUserZones(ZoneWrapper(zones))
    startGeoFenceInitService(context)
    return true
}

/**
 * Foreground service that takes one location fix, saves it, logs it, asks SendCoordinatesWorker to
 * send it and stops. Without a fix it shows the location collect error.
 */
open class TrackingService : Service() {

    @Inject
    lateinit var localRepository: LocationLocalRepository

    @Inject
    lateinit var remoteRepository: LocationRemoteRepository

    /**
     * This is created in onCreate, so subclasses can use it from onStartCommand onwards.
     */
    protected lateinit var notificationUtils: NotificationUtils

    /**
     * Holds the single location request so that onDestroy can cancel it if the service is
     * destroyed first.
     */
    private val compositeDisposable = CompositeDisposable()

    /** Начало строки LocalLog о полученной точке */
    protected open val logTitle = "Получены координаты"

    override fun onCreate() {
        super.onCreate()
        AppComponentManager.appComponent.inject(this)
        notificationUtils = NotificationUtils(applicationContext)
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Each start shows the notification before asking for a fix. START_NOT_STICKY means a killed
     * service stays stopped until something starts it again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()
        requestLocation()
        return START_NOT_STICKY
    }

    /**
     * Runs on every start before the fix request; the notification stays until stopService removes
     * it.
     */
    protected open fun showForegroundNotification() {
        startForeground(
            NotificationUtils.trackingNotificationId,
            notificationUtils.getTrackingServiceNotification()
        )
    }

    /**
     * Runs on the main thread after the fix is saved and logged, before the service stops.
     */
    protected open fun onLocationSaved(location: FixLocation) {}

    private fun requestLocation() {
        // firstElement turns the lookup into a Maybe that completes empty when there is no last
        // known location, which reaches the third callback. The chain saves the fix, with time in
        // milliseconds divided by 1000 (12345 becomes 12), then writes the log line only if the
        // save succeeded and maps back to the original fix. The lookup, save and log run on the io
        // scheduler, while the callbacks and doFinally run on the main thread. doFinally stops the
        // service after the success, error or empty callback.
        compositeDisposable.add(ReactiveLocationProvider(this).getLastKnownLocation()
            .firstElement()
            .flatMap { fix ->
                localRepository.saveLocation(
                    Location(latitude = fix.latitude, longitude = fix.longitude, timestamp = fix.time / 1000)
                )
                    .flatMap { LocalLog.logI(text = "$logTitle: ${fix.latitude}, ${fix.longitude}") }
                    .map { fix }
                    .toMaybe()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { stopService() }
            .subscribe({
                // The sync is enqueued only after a successful save; the empty and error paths
                // leave the queue as it was.
                scheduleLocationsSynchronization()
                onLocationSaved(it)
            }, {
                it.printStackTrace()
                // A failed lookup, save or log shows the same error notification as having no fix
                // at all.
                notificationUtils.showLocationCollectError()
            }, {
                // Нет координат
                notificationUtils.showLocationCollectError()
            })
        )
    }

    private fun scheduleLocationsSynchronization() {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val worker = OneTimeWorkRequest.Builder(SendCoordinatesWorker::class.java)
            .setConstraints(constraints)
            .addTag("SendCoordinatesWorker")
            .build()
        // KEEP with a fixed unique name means that if a sync is already queued or running, this
        // request is ignored. A queued sync still picks up this fix because the worker reads the
        // store when it runs, while one already past that read leaves the fix for the next sync.
        WorkManager.getInstance(this)
            .enqueueUniqueWork("SendCoordinatesWorkerImmediate", ExistingWorkPolicy.KEEP, worker)
    }

    private fun stopService() {
        // Passing true also removes the tracking notification before the service stops.
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        // Cancels a fix request still in flight when the service is destroyed, so its callbacks do
        // not run afterwards.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }
}
