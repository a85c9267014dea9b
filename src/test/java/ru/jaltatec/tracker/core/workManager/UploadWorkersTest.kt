/*
 * Runs the upload workers and the push-token path against a MockWebServer, with WorkManager
 * executing synchronously, and checks the posted JSON, the worker results and what stays stored. A
 * success must leave the data sent, the coordinates deleted and the settings and zones stored; an
 * error must give retry and keep the points.
 */
package ru.jaltatec.tracker.core.workManager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.db.entity.Location
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.core.network.data.Settings
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.main.app.MessagingService
import ru.jaltatec.tracker.main.location.GeoFenceInitService

@RunWith(RobolectricTestRunner::class)
class UploadWorkersTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Each test starts a new server on the same port; shutting it down in tearDown frees the
        // port for the next test.
        server.start(18089)
        // With SynchronousExecutor, enqueued work runs on the calling thread, so the token work
        // runs inside setAllConstraintsMet.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Every request below must carry this code.
        Storage.storeCode("TEST1")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun respond(body: String) = server.enqueue(MockResponse().setBody(body))

    /**
     * Waits up to 5 s for the next request, checks its path and parses its body; a missing request
     * ends the test at the !!.
     */
    private fun request(path: String) = server.takeRequest(5, TimeUnit.SECONDS)!!.let {
        assertEquals("/$path", it.path)
        JSONObject(it.body.readUtf8())
    }

    /**
     * The worker is built directly and run through doWork, without scheduling; only four of its
     * body fields are checked.
     */
    private fun zoneEventWorker() = TestListenableWorkerBuilder<GeoFenceTriggerWorker>(app)
        .setInputData(workDataOf("zoneId" to 7L, "zoneType" to "School", "transitionType" to "Leave")).build()

    /** A coordinates worker with its repositories injected and two points stored. */
    private fun coordinatesWorker() = TestListenableWorkerBuilder<SendCoordinatesWorker>(app).build().also {
        // The test builder does not inject anything, so the location component fills the
        // repositories before the points are saved.
        AppComponentManager.initLocationComponent(app)!!.inject(it)
        // Timestamps 100 and 200 let the upload order be checked.
        it.locationLocalRepository.saveLocation(Location(latitude = 44.5, longitude = 34.1, timestamp = 100)).blockingGet()
        it.locationLocalRepository.saveLocation(Location(latitude = 44.6, longitude = 34.2, timestamp = 200)).blockingGet()
    }

    private fun stored(worker: SendCoordinatesWorker) = worker.locationLocalRepository.getLocationsToSend().blockingGet()

    @Test
    fun zoneEventIsPostedWithApiTime() {
        respond("""{"type":"Success"}""")

        assertEquals(Result.success(), zoneEventWorker().doWork())

        val body = request("geofence")
        assertEquals(listOf("TEST1", Storage.getAppInstanceId(), "School", "Leave"),
            listOf("code", "deviceId", "zoneType", "actionType").map(body::getString))
        // The date must have the yyyy-MM-dd HH:mm:ss shape of the API format.
        assertTrue(body.getString("changeZoneDate").matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d""")))
    }

    @Test
    fun coordinatesAreSentThenDeletedAndSettingsAndChangedZonesKept() {
        // One response carries both settings and a zone list, so a single upload must update both
        // in Storage.
        respond("""{"type":"Success","settings":{"desiredAccuracy":10,"distanceFilter":300},
            "zones":[{"id":5,"zoneType":"Home","name":"Дом","radius":100.0,"latitude":44.5,"longitude":34.1}]}""")
        val worker = coordinatesWorker()

        assertEquals(Result.success(), worker.doWork())

        val body = request("coordinates")
        assertEquals("TEST1", body.getString("code"))
        // The points are sent oldest first.
        assertEquals(listOf(100L, 200L), body.getJSONArray("locations").let { a -> (0 until a.length()).map { a.getJSONObject(it).getLong("timestamp") } })
        assertTrue(stored(worker).isEmpty())
        assertEquals(Settings(10, 300), Storage.settings)
        // The response has no seventh zone field, so the stored zone must equal one built with the
        // constructor default for it.
        assertEquals(ZoneWrapper(listOf(Zone(5, "Home", "Дом", 100.0, 44.5, 34.1))), Storage.userZones)
        // Changed zones must start GeoFenceInitService so they are registered as geofences.
        assertEquals(GeoFenceInitService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun newPushTokenIsSentToBackend() {
        respond("""{"type":"Success"}""")
        // onNewToken must enqueue work tagged SendDeviceTokenWorker instead of posting at once;
        // the test releases its constraints so it runs.
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("token-1")

        // single() also checks that exactly one such work item was enqueued.
        val work = WorkManager.getInstance(app).getWorkInfosByTag("SendDeviceTokenWorker").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        val body = request("token")
        assertEquals(listOf("TEST1", Storage.getAppInstanceId(), "token-1"),
            listOf("code", "deviceId", "token").map(body::getString))
    }

    @Test
    fun errorResponsesAreRetriedAndPointsKept() {
        // There is one error response per worker. Each must answer retry, and three requests in
        // all show that no worker sent twice.
        repeat(3) { respond("""{"type":"Error","description":"fail"}""") }
        val coordinates = coordinatesWorker()

        assertEquals(Result.retry(), zoneEventWorker().doWork())
        assertEquals(Result.retry(), coordinates.doWork())
        assertEquals(Result.retry(), TestListenableWorkerBuilder<SendDeviceTokenWorker>(app)
            .setInputData(workDataOf("token" to "token-1")).build().doWork())
        // Both points must still be stored after the failed upload.
        assertEquals(2, stored(coordinates).size)
        assertEquals(3, server.requestCount)
    }
}
