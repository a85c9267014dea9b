/*
 * Checks which destination MainActivity opens first, depending on the launch intent and on the
 * zones held in Storage.
 */
package ru.jaltatec.tracker.main.view

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.waitFor

/** The start destination MainActivity picks. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A view intent whose code query parameter is XY1.
     */
    private val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/?code=XY1"))

    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): NavController {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // Waits until the graph has chosen a start destination.
        waitFor { nav.currentDestination != null }
        return nav
    }

    @Test
    fun nothingStoredStartsOnTheIntro() {
        assertEquals(R.id.appAnnotationFragment, start().currentDestination?.id)
    }

    @Test
    fun linkWithCodeStartsDeepLinkActivationWithThatCode() {
        val nav = start(link)
        assertEquals(R.id.deeplinkActivationFragment, nav.currentDestination?.id)
        // The code query parameter is passed on as the activationCode argument of the destination.
        assertEquals("XY1", nav.currentBackStackEntry?.arguments?.getString("activationCode"))
    }

    @Test
    fun storedZonesWinOverALinkAndStartOnTheLocationScreen() {
        // With zones stored, the location screen opens even though the intent carries a code.
        Storage.storeUserZones(ZoneWrapper(listOf(Zone(1, "School", "Школа", 100.0, 44.5, 34.1))))
        assertEquals(R.id.locationFragment, start(link).currentDestination?.id)
    }
}
