/*
 * Launches MainActivity with a VIEW intent whose URI carries code=XY1, answers its one request
 * with a success body holding one zone, and checks where navigation ends, which code was sent and
 * what Storage kept. The code goes from the URI query into the request JSON and into Storage.code,
 * and the answer's zones go into Storage.userZones.
 */
package ru.jaltatec.tracker.main.welcome

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.main.view.MainActivity
import ru.jaltatec.tracker.waitFor

/** A link's code is activated with no input and leads to the location step. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkActivationFragmentTest {

    /**
     * The server is started while the instance is built, before any activity exists. The port is
     * fixed and EnterCodeFragmentTest uses the same one, so the shutdown after each test frees it
     * for the next.
     */
    private val server = MockWebServer().apply { start(18089) }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun linkCodeIsActivatedAndLeadsToTheLocationStep() {
        server.enqueue(MockResponse().setBody("""{"type":"Success","zones":[{"id":2,"zoneType":"Home","name":"Дом"}]}"""))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/?code=XY1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

        waitFor { nav.currentDestination?.id == R.id.locationAnnotationFragment }
        // takeRequest blocks until a request arrives, and the body must be JSON whose code is
        // exactly XY1.
        assertEquals("XY1", JSONObject(server.takeRequest().body.readUtf8()).getString("code"))
        assertEquals("XY1", Storage.code)
        // single() throws unless exactly one zone was stored.
        assertEquals("Дом", Storage.userZones?.zones?.single()?.name)
    }
}
