/*
 * Starts MainActivity with stored zones, a stored code, granted permissions, a GPS fix and a local
 * mock HTTP server, then follows the location screen from its first render through its buttons.
 * The server answers every request with the same zone list. That list must replace the stored
 * zones, appear as titled map markers and lead to GeoFenceInitService being started. The Geocoder
 * shadow fixes the address shown for the fix. The test then checks that the tune button starts
 * TrackingService, the zoom button steps the camera, and the history and settings buttons
 * navigate.
 */
package ru.jaltatec.tracker.main.view

import android.Manifest
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.MapView
import com.google.gson.Gson
import java.util.Locale
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.main.location.GeoFenceInitService
import ru.jaltatec.tracker.main.location.TrackingService
import ru.jaltatec.tracker.waitFor

/** Robolectric's ShadowGeocoder keeps its addresses per instance; the provider makes its own Geocoder. */
@Implements(Geocoder::class)
class OneAddressGeocoder {
    /**
     * Ignores its arguments and always returns one address with a single line, so every Geocoder
     * instance resolves any fix to that line.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.ROOT).apply { setAddressLine(0, "Ялта, ул. Пушкина, 1") })
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OneAddressGeocoder::class])
class LocationScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Started in the initializer, so a new server listens on this fixed port before each test
     * builds the activity; stopServer frees the port after each test.
     */
    private val server = MockWebServer().apply { start(18089) }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun locationScreenShowsZonesLocationAddressAndLeadsOn() {
        // The server's list moves zone 1 from latitude 44.4 to 44.5 and adds zone 2, so it can be
        // told apart from the stored list.
        val fresh = listOf(Zone(1, "School", "Школа", 150.0, 44.5, 34.1), Zone(2, "Home", "Дом", 100.0, 44.6, 34.2))
        val body = Gson().toJson(mapOf("type" to "Success", "zones" to fresh))
        server.dispatcher = object : Dispatcher() {
            // Every request gets the same body whatever its path; the path is checked later
            // through takeRequest.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body)
        }
        Storage.storeCode("TEST1")
        // With zones stored, MainActivity starts on the location screen.
        Storage.storeUserZones(ZoneWrapper(listOf(Zone(1, "School", "Школа", 150.0, 44.4, 34.1))))
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 44.49; longitude = 34.16; time = 1_000
        })

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        waitFor { navController.currentDestination?.id == R.id.locationFragment }
        val map = activity.findViewById<MapView>(R.id.map).map
        // Markers follow the server's zone order with the zone names as titles, followed by one
        // marker without a title.
        waitFor { map.markers.map { it.title } == listOf("Школа", "Дом", null) }
        waitFor { activity.findViewById<TextView>(R.id.address).text.toString() == "Ялта, ул. Пушкина, 1" }
        assertEquals(fresh, Storage.userZones?.zones)
        assertEquals("/zones", server.takeRequest().path)
        // nextStartedService removes the intent it returns, so this checks the first service that
        // was started.
        assertEquals(GeoFenceInitService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // Drains the remaining started-service intents until null comes back; count() forces the
        // lazy sequence to run, so the next check sees only what the button starts.
        generateSequence { shadowOf(app).nextStartedService }.count()
        activity.findViewById<View>(R.id.tuneLocationButton).performClick()
        assertEquals(TrackingService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        val zoom = map.cameraPosition.zoom
        activity.findViewById<View>(R.id.incFab).performClick()
        // Each tap on incFab raises the zoom by 0.5.
        assertEquals(zoom + 0.5f, map.cameraPosition.zoom)

        activity.findViewById<View>(R.id.historyFab).performClick()
        waitFor { navController.currentDestination?.id == R.id.serviceModeFragment }
        navController.popBackStack()
        // After popping back, the location screen's view is recreated, so the settings button is
        // looked up again only once it exists.
        waitFor { activity.findViewById<View>(R.id.settingsFab) != null }
        activity.findViewById<View>(R.id.settingsFab).performClick()
        waitFor { navController.currentDestination?.id == R.id.settingsFragment }
    }
}
