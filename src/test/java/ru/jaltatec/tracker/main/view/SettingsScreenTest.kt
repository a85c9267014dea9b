/*
 * Opens the settings screen with a given set of stored zones and checks the school card, the
 * emergency dial row and the privacy link. Zones are stored before MainActivity starts, and the
 * settings destination is navigated to directly. Started activities are read back from the
 * application shadow one at a time.
 */
package ru.jaltatec.tracker.main.view

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper
import ru.jaltatec.tracker.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openSettings(vararg zones: Zone): View {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Stored before the activity is built, so the zones are present from its first screen on.
        Storage.storeUserZones(ZoneWrapper(zones.toList()))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitFor { host.navController.currentDestination != null }
        host.navController.navigate(R.id.settingsFragment)
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? SettingsFragment)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun settingsShowSchoolDialRowNumberAndOpenPrivacyLink() {
        // The zone type "school" is lowercase here and still counts as the school; the card shows
        // that zone's name.
        val view = openSettings(Zone(1, "Home", "Дом"), Zone(2, "school", "Школа №5"))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.schoolCard).visibility)
        assertEquals("Школа №5", view.findViewById<TextView>(R.id.schoolName).text.toString())
        // Drops activities started while the screen was opening, so the next popped intent comes
        // from the click.
        shadowOf(app).clearNextStartedActivities()

        view.findViewById<View>(R.id.police).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the number as a tel: URI; ACTION_DIAL opens the dialer without
        // placing a call.
        assertEquals("tel:102", dial.dataString)

        view.findViewById<View>(R.id.privacyPolicyButton).performClick()
        val privacy = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // The privacy button views the URI held in the privacy_policy_link string resource.
        assertEquals(app.getString(R.string.privacy_policy_link), privacy.dataString)
    }

    @Test
    fun settingsHideSchoolCardWithoutSchool() {
        val view = openSettings(Zone(1, "Home", "Дом"))
        // Without a school zone the card is GONE, so it takes no space, rather than merely
        // INVISIBLE.
        assertEquals(View.GONE, view.findViewById<View>(R.id.schoolCard).visibility)
    }
}
