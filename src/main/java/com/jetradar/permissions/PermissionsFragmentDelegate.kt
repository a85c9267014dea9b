/*
 * Adapts permission handling to a Fragment host by overriding PermissionsDelegate's hooks. Status
 * checks go through the fragment's context, while rationale and request calls go to the fragment
 * itself.
 */
package com.jetradar.permissions

import androidx.fragment.app.Fragment

class PermissionsFragmentDelegate : PermissionsDelegate<Fragment>() {
    override fun isPermissionGranted(component: Fragment, permission: String): Boolean {
        // A fragment with no attached context reports false, so it counts as neither granted nor
        // revoked.
        return component.context?.isPermissionGranted(permission) ?: false
    }

    override fun isPermissionRevoked(component: Fragment, permission: String): Boolean {
        return component.context?.isPermissionRevoked(permission) ?: false
    }

    override fun shouldShowRequestPermissionRationale(component: Fragment, permission: String): Boolean {
        return component.shouldShowRequestPermissionRationale(permission)
    }

    override fun performRequestPermissions(component: Fragment, permissions: Array<String>, requestCode: Int) {
        component.requestPermissions(permissions, requestCode)
    }
}
