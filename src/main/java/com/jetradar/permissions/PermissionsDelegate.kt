/*
 * Abstract check-and-request operations on permissions. The asking component is passed into every
 * call, so one delegate can serve any component of type T.
 */
package com.jetradar.permissions

/**
 * Checks and requests permissions through a component of type T.
 */
abstract class PermissionsDelegate<T> {

    abstract fun isPermissionGranted(component: T, permission: String): Boolean

    abstract fun isPermissionRevoked(component: T, permission: String): Boolean

    abstract fun shouldShowRequestPermissionRationale(component: T, permission: String): Boolean

    abstract fun performRequestPermissions(component: T, permissions: Array<String>, requestCode: Int)
}
