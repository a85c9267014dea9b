/*
 * Starts GeoFenceInitService against zones held in Storage and checks which geofences end up in
 * GeofencingClient.registered. Zones lacking an id or a latitude are skipped; the rest keep their
 * stored order, with the id as request id, and the service stops itself after requesting them.
 * Without fine location permission it posts the permission notification instead, and with no
 * stored zones it stops without registering anything.
 */
package ru.jaltatec.tracker.main.location

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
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
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.core.utils.NotificationUtils
import ru.jaltatec.tracker.waitFor

@RunWith(RobolectricTestRunner::class)
class GeoFenceInitServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() = synchronized(GeofencingClient.registered) { GeofencingClient.registered.clear() }

    private fun start() =
        Robolectric.buildService(GeoFenceInitService::class.java).create().startCommand(0, 1).get()

    @Test
    fun storedZonesWithIdAndCoordinatesBecomeGeofences() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Of these four zones, the third has no id and the fourth no latitude, so only ids 1 and 2
        // are expected as geofences.
        Storage.storeUserZones(ZoneWrapper(listOf(
            Zone(id = 1, zoneType = "School", radius = 200.0, latitude = 44.5, longitude = 34.1),
            Zone(id = 2, latitude = 44.6, longitude = 34.2),
            Zone(id = null, latitude = 44.7, longitude = 34.3),
            Zone(id = 4, latitude = null, longitude = 34.4)
        )))

        val service = start()

        // Both the Storage flag and the self-stop are polled, since neither has to be set by the
        // time startCommand returns.
        waitFor { Storage.geoFencesRequested && shadowOf(service).isStoppedBySelf }
        val registered = GeofencingClient.registered
        assertEquals(listOf("1", "2"), registered.map { it.requestId })
        // Zone 1's radius of 200.0 is carried as a float and widened back to a double for the
        // comparison.
        assertEquals(listOf(44.5, 34.1, 200.0), registered[0].run { listOf(latitude, longitude, radius.toDouble()) })
    }

    @Test
    fun withoutFinePermissionNotifiesAndWithoutZonesStops() {
        Storage.storeUserZones(ZoneWrapper(listOf(Zone(id = 1, latitude = 44.5, longitude = 34.1))))
        // No permission has been granted yet in this test, so this first start must post the
        // notification and stop.
        val denied = start()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertNotNull(notifications.getNotification(NotificationUtils.locationPermissionNotificationId))
        assertTrue(shadowOf(denied).isStoppedBySelf)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Storage keeps its state within the test, so the zone stored above is removed before the
        // second start.
        Storage.storeUserZones(null)
        assertTrue(shadowOf(start()).isStoppedBySelf)
        assertTrue(GeofencingClient.registered.isEmpty())
    }
}
