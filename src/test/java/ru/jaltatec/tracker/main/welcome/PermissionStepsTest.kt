/*
 * Opens MainActivity, jumps straight to one permission step with chosen permissions already
 * granted on Robolectric's shadow application, and checks which destination that step moves on to.
 * openAt sets the activity field, so it must run before any findViewById. Grants last for the rest
 * of a test, so the second navigation in the first test sees both the earlier grants and the new
 * ones.
 */
package ru.jaltatec.tracker.main.welcome

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.content.ComponentName
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.main.view.MainActivity
import ru.jaltatec.tracker.waitFor

/** Each permission step moves on to the first step still needed. */
@RunWith(RobolectricTestRunner::class)
class PermissionStepsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    /**
     * Navigating needs a current destination, hence the wait. The returned controller is used to
     * watch where the step leads.
     */
    private fun openAt(destination: Int): NavController {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        waitFor { nav.currentDestination != null }
        nav.navigate(destination)
        return nav
    }

    @Test
    fun grantedLocationStepSkipsToTheFirstMissingStep() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val nav = openAt(R.id.locationAnnotationFragment)
        // With only fine location granted, the location step moves on to the background location
        // step.
        waitFor { nav.currentDestination?.id == R.id.backgroundLocationAnnotationFragment }

        // All granted and no vendor autostart screen: straight to the location screen
        shadowOf(app).grantPermissions(ACCESS_BACKGROUND_LOCATION, ACTIVITY_RECOGNITION)
        // Re-entering makes the location step check the permissions again, now with the new
        // grants.
        nav.navigate(R.id.locationAnnotationFragment)
        waitFor { nav.currentDestination?.id == R.id.locationFragment }
    }

    @Test
    fun backgroundStepGoesToAutorunWhereAVendorScreenResolves() {
        shadowOf(app.packageManager).addActivityIfNotPresent(
            ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
        shadowOf(app).grantPermissions(ACCESS_BACKGROUND_LOCATION, ACTIVITY_RECOGNITION)
        val nav = openAt(R.id.backgroundLocationAnnotationFragment)
        waitFor { activity.findViewById<View?>(R.id.grantButton) != null }

        // Both permissions are already granted, and the test expects this tap to lead to the
        // autorun step because a vendor screen resolves.
        activity.findViewById<View>(R.id.grantButton).performClick()

        waitFor { nav.currentDestination?.id == R.id.autorunAnnotationFragment }
    }
}
