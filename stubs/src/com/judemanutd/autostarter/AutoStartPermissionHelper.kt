// Stand-in for the AutoStarter library's AutoStartPermissionHelper (com.judemanutd.autostarter),
// which no registry serves: it looks for a few vendors' autostart settings screens with the package
// manager and opens the first one found.
package com.judemanutd.autostarter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

class AutoStartPermissionHelper private constructor() {

    private val vendors = mapOf(
        "xiaomi" to ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        ),
        "huawei" to ComponentName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
        ),
        "oppo" to ComponentName(
            "com.coloros.safecenter",
            "com.coloros.safecenter.permission.startup.StartupAppListActivity"
        ),
        "vivo" to ComponentName(
            "com.vivo.permissionmanager",
            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
        ),
        "asus" to ComponentName(
            "com.asus.mobilemanager",
            "com.asus.mobilemanager.entry.FunctionActivity"
        )
    )

    /**
     * True when one of the known autostart screens resolves on this device; with
     * onlyIfSupported = false a known vendor's device also counts when none resolves.
     */
    fun isAutoStartPermissionAvailable(context: Context, onlyIfSupported: Boolean): Boolean {
        if (findIntent(context) != null) return true
        return !onlyIfSupported && Build.MANUFACTURER.lowercase() in vendors.keys
    }

    /** Opens the first autostart screen that resolves; false when there is none. */
    fun getAutoStartPermission(context: Context): Boolean {
        val intent = findIntent(context) ?: return false
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    private fun findIntent(context: Context): Intent? =
        vendors.values
            .map { Intent().setComponent(it) }
            .firstOrNull {
                context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null
            }

    companion object {
        private val instance = AutoStartPermissionHelper()

        @JvmStatic
        fun getInstance(): AutoStartPermissionHelper = instance
    }
}
