/*
 * Holds one permission's answer; answers given without a dialog leave the rationale flag false.
 */
package com.jetradar.permissions

data class Permission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean = false
)
