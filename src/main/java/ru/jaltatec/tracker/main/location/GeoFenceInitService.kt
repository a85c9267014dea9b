/*
 * Registers the user's stored zones as circular geofences with Google Play services while running
 * as a foreground service. Each start command reads the zones from Storage. With no zones, or
 * without location permission, it stops at once. Otherwise it builds Geofence objects and submits
 * them in one request tied to a PendingIntent for GeoFenceHandleService, then stops itself when
 * that request completes. Storage.geoFencesRequested is set true on success, false on failure and
 * left unchanged on cancel.
 */
package ru.jaltatec.tracker.main.location

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.utils.NotificationUtils

class GeoFenceInitService: Service() {

    companion object {
        const val TAG = "GeoFenceInitService"
    }

    private lateinit var geofencingClient: GeofencingClient

    lateinit var notificationUtils: NotificationUtils

    /** Задержка активации перехода зоны, после которой будет гененировано событие */
    private val defaultLoiteringDelay = TimeUnit.MINUTES.toMillis(2).toInt()

    // A PendingIntent for the service that handles geofence transitions.
    private val geoFencePendingIntent: PendingIntent by lazy {
        // Built lazily on first use with request code 0, so every registration in this instance
        // reuses the same PendingIntent. FLAG_MUTABLE lets Play services add the transition
        // details to the intent it delivers.
        val intent = Intent(this, GeoFenceHandleService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the handler is started as a foreground service, so it can run
            // while the app is in the background.
            PendingIntent.getForegroundService(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppComponentManager.appComponent.inject(this)
        notificationUtils = NotificationUtils(applicationContext)

        // Показать уведомление
        showNotification()

        // The client is created after the notification is shown, so the foreground promotion is
        // not delayed by this setup.
        geofencingClient = LocationServices.getGeofencingClient(this)
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The zone list may be absent (null) as well as empty, and either case ends the service
        // without touching Play services.
        val geoFences = Storage.userZones?.zones
        if (geoFences.isNullOrEmpty()) {
            stopService()
        } else {
            // onCreate runs only once per instance, so the notification is shown again on each
            // later start command to keep the service in the foreground.
            showNotification()
            runGeoFencesInit(geoFences)
        }
        // START_STICKY lets the system recreate the service after a kill. Normal completion still
        // ends it through stopSelf.
        return Service.START_STICKY
    }

    /**
     * Запуск инициализации геометок
     *
     * @param geoFences - что инициализировать
     */
    private fun runGeoFencesInit(geoFences: List<Zone>) {
        // Without permission nothing is registered, and the user gets a permission notification
        // instead.
        val hasAllPermission = isAllPermissionsGranted(this)
        if (hasAllPermission) {
            initGeoFences(geoFences) {
                stopService()
            }
        } else {
            notificationUtils.showLocationPermissionDenied()
            stopService()
        }
    }

    /**
     * Стартует отслеживание геометок
     *
     * @param finallyAction - функция, которая выполнится в финале
     */
    private fun initGeoFences(geoFences: List<Zone>, finallyAction: () -> Unit = {}) {
        // Zones missing an id, latitude or longitude, or rejected by the builder, are dropped
        // here. The success log below still lists all the original zones.
        val geofences = geoFences
            .mapNotNull {
                buildGeoFence(
                    id = it.id,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    radius = it.radius,
                    loiteringDelayMillis = it.loiteringDelayMillis
                )
            }
        // When every zone was dropped, no request is sent and the service stops right away.
        if (geofences.isEmpty()) {
            finallyAction()
            return
        }

        // With INITIAL_TRIGGER_ENTER and INITIAL_TRIGGER_DWELL, a device already inside a zone at
        // registration gets an enter event, and then a dwell event once the loitering delay
        // passes.
        val geofencingRequest = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_DWELL)
            .addGeofences(geofences)
            .build()
        // Exactly one of the cancel, success and failure listeners runs.
        geofencingClient.addGeofences(geofencingRequest, geoFencePendingIntent).run {
            addOnCanceledListener {
                finallyAction()
            }
            addOnSuccessListener {
                Storage.geoFencesRequested = true
                handleGeoFencesInit(geoFences)
                finallyAction()
            }
            addOnFailureListener {
                Storage.geoFencesRequested = false
                // Ошибка инициализации геометок
                handleGeoFencesInitError(it)
                finallyAction()
            }
        }
    }

    private fun isAllPermissionsGranted(context: Context): Boolean {
        return mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        ).map {
            // Only fine location is checked. The result is true only when it is
            // PERMISSION_GRANTED.
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        }.all {
            it == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Callback сработавший при удачной инициализации геометок
     *
     * @param geoFences - инициализируемые зоны
     */
    private fun handleGeoFencesInit(geoFences: List<Zone>) {
        Log.i(TAG, "Инициализация геометок: " + geoFences.joinToString(
            separator = "\n",
            prefix = "\n",
            postfix = "\n"
        ) { "${it.id}: ${it.name}" })
    }

    /**
     * Callback сработавший при ошибке инициализации геометок
     *
     * @param it - исключение
     */
    private fun handleGeoFencesInitError(it: Throwable) {
        Log.i(TAG, "Инициализация геометок: ошибка (${it.message})")
        it.printStackTrace()
    }

    /**
     * Returns null instead of a geofence when a required value is missing. For example, a zone
     * with radius null and loiteringDelayMillis null gets Zone.DEFAULT_RADIUS and the 2-minute
     * default delay of 120000 ms.
     */
    private fun buildGeoFence(
        id: Long?,
        latitude: Double?,
        longitude: Double?,
        radius: Double?,
        loiteringDelayMillis: Long?
    ) = if (id == null || latitude == null || longitude == null) {
        null
    } else {
        // Builder errors are caught, so one bad zone is skipped and does not stop the others from
        // being registered.
        try {
            Geofence.Builder()
                // Set the request ID of the geofence. This is a string to identify this
                // geofence.
                .setRequestId(id.toString())
                .setCircularRegion(
                    latitude,
                    longitude,
                    (radius ?: Zone.DEFAULT_RADIUS).toFloat()
                )
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(
                    Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL
                )
                .setLoiteringDelay(loiteringDelayMillis?.toInt() ?: defaultLoiteringDelay)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Показать уведомление */
    private fun showNotification() {
        // Below Android O no foreground notification is posted, and the service runs as an
        // ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = notificationUtils.getGeoFenceServiceNotification()
            startForeground(NotificationUtils.geoFenceNotificationId, notification)
        }
    }

    private fun stopService() {
        Log.i(TAG, "stopService")
        // Passing true also removes the foreground notification before the service stops itself.
        stopForeground(true)
        stopSelf()
    }
}
