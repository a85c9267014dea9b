/*
 * Turns permission names into an Observable of answers. Known answers are given at once, and the
 * rest go through one system request whose result callback feeds per-name ReplaySubjects. The
 * subjects map is the state shared between request and onRequestPermissionsResult: an entry lives
 * from the ask until its result arrives. with returns the one instance kept per activity.
 */
package com.jetradar.permissions

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

/**
 * Headless fragment that asks for permissions and publishes each answer.
 */
class PermissionsFragment : Fragment() {

    private val delegate = PermissionsFragmentDelegate()

    // One subject per permission waiting for an answer
    private val subjects = HashMap<String, ReplaySubject<Permission>>()

    /**
     * Granted or policy-revoked permissions are answered at once; the rest are asked in one
     * request (a permission already being asked is not asked twice).
     */
    fun request(permissions: Array<out String>): Observable<Permission> {
        val toAsk = ArrayList<String>()
        // Duplicate names share one subject, so the answer is emitted once per occurrence:
        // [CAMERA, CAMERA] asks once and yields two Permissions.
        val answers = permissions.map { name ->
            when {
                delegate.isPermissionGranted(this, name) -> Observable.just(Permission(name, true))
                delegate.isPermissionRevoked(this, name) -> Observable.just(Permission(name, false))
                else -> subjects.getOrPut(name) {
                    toAsk.add(name)
                    ReplaySubject.create()
                }
            }
        }
        if (toAsk.isNotEmpty()) {
            delegate.performRequestPermissions(this, toAsk.toTypedArray(), REQUEST_CODE)
        }
        // concat keeps the given order, so an instant answer placed after a pending one waits
        // until that one's result completes it. ReplaySubject keeps the answer for a subscriber
        // that arrives after the result.
        return Observable.concat(answers)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE) return
        // An empty answer (the request was cancelled) denies all that wait
        val names = if (permissions.isEmpty()) subjects.keys.toTypedArray() else permissions
        // Results are matched to names by index. The keys were copied first because the loop
        // removes from the map. With an empty answer, getOrNull gives null and every waiting name
        // is denied. Names with no subject are skipped.
        names.forEachIndexed { i, name ->
            val subject = subjects.remove(name) ?: return@forEachIndexed
            subject.onNext(
                Permission(
                    name,
                    grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED,
                    delegate.shouldShowRequestPermissionRationale(this, name)
                )
            )
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "com.jetradar.permissions.PermissionsFragment"
        private const val REQUEST_CODE = 42

        /**
         * The activity's permissions fragment, added now if it has none.
         */
        fun with(activity: FragmentActivity): PermissionsFragment {
            val fragmentManager = activity.supportFragmentManager
            // The tag lets a later call find this fragment instead of adding a second one.
            return fragmentManager.findFragmentByTag(TAG) as PermissionsFragment?
                ?: PermissionsFragment().also {
                    fragmentManager.beginTransaction().add(it, TAG).commitNow()
                }
        }
    }
}
