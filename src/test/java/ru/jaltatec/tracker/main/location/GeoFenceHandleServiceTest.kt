/*
 * Drives GeoFenceHandleService with a synthetic geofence exit intent and checks what it leaves
 * behind: queued WorkManager jobs, the next started service, a local log line and whether the
 * service stopped itself. setUp installs a synchronous test WorkManager and stores one zone with
 * id 7, so an exit for request id "7" resolves to that zone's type. Work inputs and delays are
 * read from WorkManager's own spec table, and log lines are filtered by the test's start time.
 */
package ru.jaltatec.tracker.main.location

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.locallog.LocalLog
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.waitFor

@RunWith(RobolectricTestRunner::class)
class GeoFenceHandleServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val workManager get() = WorkManager.getInstance(app)
    private val started = System.currentTimeMillis()

    @Before
    fun setUp() {
        // Each test gets a new test WorkManager, so jobs from one test are not counted in the
        // next; its synchronous executor runs WorkManager's tasks inline.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // The registered list is shared across tests, so it is emptied under its own lock before
        // each run.
        synchronized(GeofencingClient.registered) { GeofencingClient.registered.clear() }
        Storage.storeUserZones(ZoneWrapper(listOf(Zone(id = 7, zoneType = "School", latitude = 44.5, longitude = 34.1))))
    }

    /**
     * Transition 2 is the exit code carried in GeofencingEvent's transition extra, which matches
     * the "Leave" type asserted below; startCommand(0, 1) delivers the intent with no flags as
     * start id 1, and get() returns the service instance.
     */
    private fun exit(id: String) = Robolectric.buildService(
        GeoFenceHandleService::class.java,
        Intent(app, GeoFenceHandleService::class.java)
            .putExtra(GeofencingEvent.EXTRA_TRANSITION, 2)
            .putStringArrayListExtra(GeofencingEvent.EXTRA_REQUEST_IDS, arrayListOf(id))
    ).create().startCommand(0, 1).get()

    // LocalLog's database outlives a test, so only this test's lines count
    private fun logged(line: String) =
        LocalLog.database.logDao().all().blockingFirst().any { it.text == line && it.timestamp >= started }

    /**
     * The spec row holds the enqueued request's input data and initial delay and is looked up by
     * the WorkInfo id; !! fails the test if no row exists.
     */
    private fun spec(id: java.util.UUID) =
        WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id.toString())!!

    @Test
    fun zoneExitQueuesZoneEventAndSyncAndWakesTracking() {
        val service = exit("7")

        // single() requires exactly one trigger job for one exited zone; its input carries the
        // stored zone's type and the transition as Leave.
        val trigger = workManager.getWorkInfosByTag("GeoFenceTriggerWorker").get().single()
        val input = spec(trigger.id).input
        assertEquals(listOf("School", "Leave"), listOf(input.getString("zoneType"), input.getString("transitionType")))
        val sync = workManager.getWorkInfosForUniqueWork("SendCoordinatesWorkerImmediate").get().single()
        // The immediate coordinate sync is unique work delayed by three minutes, that is 180000
        // ms.
        assertEquals(TimeUnit.MINUTES.toMillis(3), spec(sync.id).initialDelay)
        assertEquals(WakeUpTrackingService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // The expected line is the exit string resource, a colon and the request id; it is polled,
        // so the write need not have landed when startCommand returns.
        waitFor { logged(app.getString(R.string.geofence_transition_exited) + ": 7") }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun controlPointExitLogsAndWakesTrackingWithoutZoneEvent() {
        // The wake-up geofence id matches no stored zone, so the service logs a control-point exit
        // and wakes tracking but queues no zone event; the sync job is still enqueued exactly
        // once.
        exit(WakeUpTrackingService.WAKE_UP_GEOFENCE_ID)

        waitFor { logged("Выход из контрольной точки") }
        assertEquals(WakeUpTrackingService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertTrue(workManager.getWorkInfosByTag("GeoFenceTriggerWorker").get().isEmpty())
        assertEquals(1, workManager.getWorkInfosForUniqueWork("SendCoordinatesWorkerImmediate").get().size)
    }
}
