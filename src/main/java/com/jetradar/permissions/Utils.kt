/*
 * Builds a MrButler over the activity's PermissionsFragment, and adds Context checks for
 * permission grant and policy revocation.
 */
package com.jetradar.permissions

import android.content.Context
import android.os.Build
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity

fun mrButler(activity: FragmentActivity, logger: ((String) -> Unit)? = null): MrButler =
    MrButler(PermissionsFragment.with(activity), logger)

fun Context.isPermissionGranted(permission: String): Boolean =
    PermissionChecker.checkSelfPermission(this, permission) == PermissionChecker.PERMISSION_GRANTED

fun Context.isPermissionRevoked(permission: String): Boolean {
    // Policy revocation is only queried on API 23 and up; older devices always report false.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return false
    }
    return packageManager.isPermissionRevokedByPolicy(permission, packageName)
}
