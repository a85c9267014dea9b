/*
 * Runs TrackingService and its WakeUpTrackingService subclass against a GPS last-known location
 * set through Robolectric's location manager shadow, then checks what each run leaves behind. A
 * fix is stored through the service's local repository with its time cut to whole seconds, logged
 * with its coordinates and queued for an immediate upload. Without a fix the location-collect
 * notification is posted instead. The wake-up variant also registers a control-point geofence
 * centred on the fix, with a radius taken from Storage.settings. Every run waits for the service
 * to stop itself before anything is asserted.
 */
package ru.jaltatec.tracker.main.location

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.gms.location.GeofencingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.locallog.LocalLog
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.db.entity.Location
import ru.jaltatec.tracker.core.network.data.Settings
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.utils.NotificationUtils
import ru.jaltatec.tracker.waitFor

@RunWith(RobolectricTestRunner::class)
class TrackingServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val started = System.currentTimeMillis()

    @Before
    fun setUp() {
        // A new synchronous test WorkManager per test, so the unique-work count below starts from
        // zero.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        synchronized(GeofencingClient.registered) { GeofencingClient.registered.clear() }
        // Fine location is granted for every test here, so the no-fix case fails only for lack of
        // a location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun fix(latitude: Double, longitude: Double) {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        // The provider must be enabled and must also have a last known location; the fix time is
        // given in milliseconds.
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, android.location.Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = 1_700_000_000_123L
        })
    }

    /**
     * The bound on TrackingService lets either service class be started; callers assert only after
     * the service has stopped itself.
     */
    private fun <T : TrackingService> run(service: Class<T>): T =
        Robolectric.buildService(service).create().startCommand(0, 1).get().also {
            waitFor { shadowOf(it).isStoppedBySelf }
        }

    private fun logLines() = LocalLog.database.logDao().all().blockingFirst()
        .filter { it.timestamp >= started }.map { it.text }

    @Test
    fun fixIsSavedLoggedAndQueuedForUpload() {
        fix(44.5, 34.1)

        val service = run(TrackingService::class.java)

        val saved = service.localRepository.getAllLocations().blockingFirst().single()
        // The stored time is 1_700_000_000, the fix time of 1_700_000_000_123 ms divided by 1000
        // with the 123 ms dropped; the generated id is copied from the saved row.
        assertEquals(Location(saved.id, 44.5, 34.1, 1_700_000_000L), saved)
        assertTrue(logLines().contains("Получены координаты: 44.5, 34.1"))
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("SendCoordinatesWorkerImmediate").get().size)
    }

    @Test
    fun noFixPostsLocationCollectError() {
        // No fix was set in this test, so there is no last known GPS location.
        run(TrackingService::class.java)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertNotNull(notifications.getNotification(NotificationUtils.locationCollectNotAvailableNotificationId))
    }

    @Test
    fun wakeUpRegistersControlPointWithBackendRadiusElseDefault() {
        fix(44.5, 34.1)
        Storage.settings = Settings(distanceFilter = 300)
        run(WakeUpTrackingService::class.java)
        val point = GeofencingClient.registered.single()
        // The control point uses the fixed request id, the fix coordinates and a radius of 300f
        // taken from distanceFilter 300.
        assertEquals(listOf("WakeUpGeofenceId", 44.5, 34.1, 300f), point.run { listOf(requestId, latitude, longitude, radius) })
        assertTrue(logLines().any { it.startsWith("Движение вне зон") })

        // With no settings the radius falls back to Zone.DEFAULT_RADIUS; single() also requires
        // this registration to replace the first one, because the list is not cleared between the
        // two runs.
        Storage.settings = null
        run(WakeUpTrackingService::class.java)
        assertEquals(Zone.DEFAULT_RADIUS.toFloat(), GeofencingClient.registered.single().radius)
    }
}
