/*
 * Drives MainActivity's code-entry step against a local MockWebServer. Setup navigates to that
 * step, enter() types a code and taps activate, and the tests then read the toast, dialog, request
 * and navigation that follow. One test follows an accepted code through the /register request into
 * Storage and the location step. The other walks through every refusal in a single activity and
 * dismisses each dialog so the next check reads a new one.
 */
package ru.jaltatec.tracker.main.welcome

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.network.data.Zone
import ru.jaltatec.tracker.main.view.MainActivity
import ru.jaltatec.tracker.waitFor

/** Code entry against the backend, and the codes and answers it refuses. */
@RunWith(RobolectricTestRunner::class)
class EnterCodeFragmentTest {

    private val server = MockWebServer().apply { start(18089) }
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun openCodeEntry() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // NavController.navigate throws while there is no current destination, so the start
        // destination must be in place first.
        waitFor { nav.currentDestination != null }
        nav.navigate(R.id.enterCodeFragment)
        // The fragment's views exist only after the navigation's fragment transaction has run, and
        // the clicks in the tests need activateButton to be present.
        waitFor { activity.findViewById<View?>(R.id.activateButton) != null }
    }

    @After
    fun stopServer() = server.shutdown()

    private fun enter(code: String) {
        activity.findViewById<EditText>(R.id.code).setText(code)
        activity.findViewById<View>(R.id.activateButton).performClick()
        // Runs the work the click posted to the main looper, so a toast or dialog it shows already
        // exists when the next assertion reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fails with a cast error when no dialog has been shown yet, because getLatestDialog then
     * gives null.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * A dialog with no message view yields the text "null", which no expected string equals.
     */
    private fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun codeEndingIn1IsRegisteredStoredAndLeadsToTheLocationStep() {
        server.enqueue(MockResponse().setBody(
            """{"type":"Success","zones":[{"id":1,"zoneType":"School","name":"Школа","radius":100.0,"latitude":44.5,"longitude":34.1}]}"""))

        // The surrounding spaces must be trimmed before sending, because the request body below
        // must hold exactly AB1.
        enter("  AB1 ")

        waitFor { nav.currentDestination?.id == R.id.locationAnnotationFragment }
        val request = server.takeRequest()
        assertEquals("/register", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("AB1", body.getString("code"))
        assertEquals(Storage.getAppInstanceId(), body.getString("deviceId"))
        assertEquals(Build.MODEL, body.getJSONObject("context").getString("model"))
        assertEquals("AB1", Storage.code)
        // The JSON fields id, zoneType, name, radius, latitude and longitude are expected as the
        // Zone arguments in that order.
        assertEquals(listOf(Zone(1, "School", "Школа", 100.0, 44.5, 34.1)), Storage.userZones?.zones)
    }

    @Test
    fun emptyWrongUnsupportedAndRejectedCodesAreRefused() {
        activity.findViewById<View>(R.id.whereCodeButton).performClick()
        // The help dialog opens before any code is entered. It is dismissed so that later checks
        // read the next dialog.
        assertEquals(activity.getString(R.string.where_take_code_answer), dialogMessage())
        dialog().dismiss()

        // A code of spaces only counts as empty: it gets a toast rather than a dialog, and no
        // request is sent.
        enter("   ")
        assertEquals(activity.getString(R.string.empty_code_err), ShadowToast.getTextOfLatestToast())

        enter("AB3")
        assertEquals(activity.getString(R.string.unknown_code), dialogMessage())
        dialog().dismiss()

        server.enqueue(MockResponse().setBody("""{"type":"Error","description":"Код не найден"}"""))
        enter("AB1")
        // The dismissed AB3 dialog stays the latest one until the server's answer brings a new
        // dialog, so isShowing turns true only at that point.
        waitFor { dialog().isShowing }
        assertEquals(activity.getString(R.string.unknown_code), dialogMessage())
        assertNull(Storage.code)
        dialog().dismiss()

        enter("AB2")
        // AB2 gets a dialog of its own, again without any request.
        assertEquals(activity.getString(R.string.unsupported_app_code), dialogMessage())
        // Empties the started-activity queue, so nextStartedActivity below is the activity the
        // positive button starts.
        shadowOf(activity.application).clearNextStartedActivities() // the notification permission request
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity.application).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
        // Of the four codes entered, only AB1 reached the server; the blank code, AB3 and AB2 were
        // refused without a request.
        assertEquals(1, server.requestCount)
        // No refused code moved navigation off the entry step.
        assertEquals(R.id.enterCodeFragment, nav.currentDestination?.id)
    }
}
