/*
 * Starts MainActivity with nothing stored, taps Continue on the intro and checks both the
 * navigation to code entry and the analytics log lines. Logged actions are read from Robolectric's
 * ShadowLog and matched by message prefix, screen and control name.
 */
package ru.jaltatec.tracker.main.welcome

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.main.view.MainActivity
import ru.jaltatec.tracker.waitFor

/** The intro's Continue opens code entry, and the tap reaches both analytics stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AppAnnotationFragmentTest {

    @Test
    fun continueOpensCodeEntryAndIsLoggedToAnalytics() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // With nothing stored, the intro is the start destination.
        waitFor { nav.currentDestination?.id == R.id.appAnnotationFragment }

        activity.findViewById<View>(R.id.continueButton).performClick()

        waitFor { nav.currentDestination?.id == R.id.enterCodeFragment }
        // Only action lines for this screen and button are kept; their tags must be exactly the
        // two analytics tags, each appearing once and in this order.
        val tags = ShadowLog.getLogs()
            .filter { it.msg.startsWith("action {") && "screen=AppAnnotationFragment" in it.msg && "controlName=continueButton" in it.msg }
            .map { it.tag }
        assertEquals(listOf("FirebaseAnalytics", "YandexMetrica"), tags)
    }
}
