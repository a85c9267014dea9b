/*
 * Sends user-action and screen events to both Firebase Analytics and Yandex Metrica, and writes
 * long error messages to logcat in pieces. Each analytics entry point reads or receives the
 * battery level and location permission state, then calls the Firebase sender before the Yandex
 * sender with the same event name. Events carry the screen class name, the process id as session
 * identifier, and Storage.code or 0. Analytics exceptions are caught and printed rather than
 * thrown to callers.
 */
package ru.jaltatec.tracker.core.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Process
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import com.yandex.metrica.YandexMetrica
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.getName
import ru.jaltatec.tracker.main.app.TrackerApp

object Log {
    fun e(tag: String, message: String) {
        val C_MAX_LOG_LENGTH = 3000
        // Logs the message in chunks of at most C_MAX_LOG_LENGTH characters
        for (i in 0..message.length / C_MAX_LOG_LENGTH) {
            val start = i * C_MAX_LOG_LENGTH
            var end = (i + 1) * C_MAX_LOG_LENGTH
            // Clamping keeps substring in range for the final, shorter chunk.
            end = if (end > message.length) message.length else end
            android.util.Log.e(tag, message.substring(start, end))
        }
    }

    fun logViewAction(rootClass: Class<*>, view: View, context: Context?) {
        try {
            // Battery and permission are read separately for each backend. If readBattery or
            // locationPermission throws here, the outer catch skips the Yandex call; failures
            // inside either sender are caught there and don't stop the other.
            logActionToFirebase(rootClass, view, readBattery(context), locationPermission(context))
            logActionToYandexMetrica(rootClass, view, readBattery(context), locationPermission(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun readBattery(context: Context?): Int {
        val intent: Intent? = if (context != null) {
            // Passing a null receiver registers nothing and returns the sticky battery broadcast,
            // or null if there is none.
            context.registerReceiver(
                null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
        } else {
            null
        }
        // Raw EXTRA_LEVEL, not scaled by EXTRA_SCALE; -1 if the extra is missing, 0 without a
        // context or broadcast.
        return intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: 0
    }

    private fun locationPermission(context: Context?): String {
        // Only fine-location permission is checked, so coarse-only access or a null context yields
        // "no".
        return if (context != null && ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) "always" else "no"
    }

    private fun logActionToYandexMetrica(rootClass: Class<*>, view: View, chargeLevel: Int, locationAccess: String) {
        try {
            val map = HashMap<String, Any>()
            map["screen"] = rootClass.simpleName
            // The process id serves as session id, so it changes whenever the process restarts.
            map["sessionIdentifier"] = Process.myPid().toString()
            map["locationAccess"] = locationAccess
            map["chargeLevel"] = chargeLevel
            // Falls back to integer 0 when no code is stored.
            map["code"] = Storage.code ?: 0
            map["source"] = "user"
            map["control"] = view.javaClass.simpleName
            map["controlName"] = getName(view)
            YandexMetrica.reportEvent("action", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logActionToFirebase(rootClass: Class<*>, view: View, chargeLevel: Int, locationAccess: String) {
        try {
            val bundle = bundleOf(
                "screen" to rootClass.simpleName,
                "sessionIdentifier" to Process.myPid().toString(),
                "code" to (Storage.code ?: 0).toString(),
                "chargeLevel" to chargeLevel.toString(),
                "locationAccess" to locationAccess,
                "source" to "user",
                "control" to view.javaClass.simpleName,
                "controlName" to getName(view)
            )
            TrackerApp.instance.firebaseAnalytics.logEvent("action", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same event as logViewAction, but controlName comes from the caller instead of getName(view).
     */
    fun logViewActionManual(rootClass: Class<*>, view: View, controlName: String, context: Context?) {
        try {
            logActionManualToFirebase(rootClass, view, controlName, readBattery(context), locationPermission(context))
            logActionManualToYandexMetrica(rootClass, view, controlName, readBattery(context), locationPermission(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logActionManualToYandexMetrica(
        rootClass: Class<*>, view: View, controlName: String, chargeLevel: Int, locationAccess: String
    ) {
        try {
            val map = HashMap<String, Any>()
            map["screen"] = rootClass.simpleName
            map["sessionIdentifier"] = Process.myPid().toString()
            map["locationAccess"] = locationAccess
            map["chargeLevel"] = chargeLevel
            map["code"] = Storage.code ?: 0
            map["source"] = "user"
            map["control"] = view.javaClass.simpleName
            map["controlName"] = controlName
            YandexMetrica.reportEvent("action", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logActionManualToFirebase(
        rootClass: Class<*>, view: View, controlName: String, chargeLevel: Int, locationAccess: String
    ) {
        try {
            val bundle = bundleOf(
                "screen" to rootClass.simpleName,
                "sessionIdentifier" to Process.myPid().toString(),
                "code" to (Storage.code ?: 0).toString(),
                "chargeLevel" to chargeLevel.toString(),
                "locationAccess" to locationAccess,
                "source" to "user",
                "control" to view.javaClass.simpleName,
                "controlName" to controlName
            )
            TrackerApp.instance.firebaseAnalytics.logEvent("action", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike view actions, the battery level and permission state are passed in by the caller.
     */
    fun logScreen(screen: Class<*>, chargeLevel: Int, locationAccess: String) {
        try {
            // logScreenToFirebase has no try block of its own, so a Firebase failure lands in this
            // catch and the Yandex screen event is skipped.
            logScreenToFirebase(screen, chargeLevel, locationAccess)
            logScreenToYandexMetrica(screen, chargeLevel, locationAccess)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logScreenToYandexMetrica(screen: Class<*>, chargeLevel: Int, locationAccess: String) {
        try {
            val map = HashMap<String, Any>()
            // Yandex uses the key name for the screen, where Firebase uses screen.
            map["name"] = screen.simpleName
            map["sessionIdentifier"] = Process.myPid().toString()
            map["locationAccess"] = locationAccess
            map["chargeLevel"] = chargeLevel
            map["code"] = Storage.code ?: 0
            YandexMetrica.reportEvent("screen", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logScreenToFirebase(screen: Class<*>, chargeLevel: Int, locationAccess: String) {
        val bundle = bundleOf(
            "screen" to screen.simpleName,
            "code" to (Storage.code ?: 0).toString(),
            "chargeLevel" to chargeLevel.toString(),
            "locationAccess" to locationAccess,
            "sessionIdentifier" to Process.myPid().toString()
        )
        TrackerApp.instance.firebaseAnalytics.logEvent("screen", bundle)
    }
}
