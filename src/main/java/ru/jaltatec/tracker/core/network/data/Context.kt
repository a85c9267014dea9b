/*
 * Describes the device, the OS and the app version sent to the backend; getInstance fills it from
 * Build and the package manager.
 */
package ru.jaltatec.tracker.core.network.data

import android.os.Build

/**
 * The device context sent with requests.
 */
data class Context(
    val os: String = "Android",
    val osVersion: String,
    val model: String,
    val manufacturer: String,
    val appVersion: String
) {
    companion object {
        fun getInstance(context: android.content.Context): Context {
            // An unknown version is sent as ""
            val appVersion = try {
                // Flag 0 asks for no extra package details, since only versionName is read.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            // os is left at its default, so every instance built here reports the same os value.
            return Context(
                osVersion = Build.VERSION.RELEASE,
                model = Build.MODEL,
                manufacturer = Build.MANUFACTURER,
                appVersion = appVersion
            )
        }
    }
}
