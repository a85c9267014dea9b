/*
 * Keeps app state in one private SharedPreferences file: the activation code, zones and settings
 * stored as Gson JSON, an install id, and two flags. Every accessor reads prefs directly, so
 * nothing is cached here and a write is seen by the next read. Writes use apply, which updates
 * memory at once and saves to disk later.
 */
package ru.jaltatec.tracker.core

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.UUID
import ru.jaltatec.tracker.core.network.data.Settings
import ru.jaltatec.tracker.core.network.wrapper.ZoneWrapper

/**
 * App preferences. init must run first (TrackerApp.onCreate).
 */
object Storage {
    private const val prefsName = "tracker_storage"
    private const val keyCode = "code"
    private const val keyUserZones = "user_zones"
    private const val keyAppInstanceId = "app_instance_id"
    private const val keyAutoStartDialogShown = "auto_start_dialog_shown"
    private const val keyGeoFencesRequested = "geo_fences_requested"
    private const val keySettings = "settings"

    /**
     * Any accessor used before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    fun init(context: Context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    val code: String?
        get() = prefs.getString(keyCode, null)

    fun storeCode(code: String?) {
        // Storing null removes the key, so code reads as null afterwards; storeUserZones and
        // settings behave the same way with null.
        prefs.edit().putString(keyCode, code).apply()
    }

    // Kept as JSON
    val userZones: ZoneWrapper?
        get() = prefs.getString(keyUserZones, null)?.let { gson.fromJson(it, ZoneWrapper::class.java) }

    fun storeUserZones(zones: ZoneWrapper?) {
        prefs.edit().putString(keyUserZones, zones?.let { gson.toJson(it) }).apply()
    }

    /**
     * A random id made on first use and kept for good; sent as the device id.
     */
    @Synchronized
    fun getAppInstanceId(): String {
        // Synchronized so two first callers can't each make and store a different id; apply
        // updates memory at once, so the next read returns the stored id.
        return prefs.getString(keyAppInstanceId, null)
            ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(keyAppInstanceId, it).apply()
            }
    }

    var isAutoStartPermissionDialogAlreadyShown: Boolean
        get() = prefs.getBoolean(keyAutoStartDialogShown, false)
        set(value) = prefs.edit().putBoolean(keyAutoStartDialogShown, value).apply()

    var geoFencesRequested: Boolean
        get() = prefs.getBoolean(keyGeoFencesRequested, false)
        set(value) = prefs.edit().putBoolean(keyGeoFencesRequested, value).apply()

    // The backend's tracking settings, from the last coordinates upload
    var settings: Settings?
        get() = prefs.getString(keySettings, null)?.let { gson.fromJson(it, Settings::class.java) }
        set(value) = prefs.edit().putString(keySettings, value?.let { gson.toJson(it) }).apply()
}
