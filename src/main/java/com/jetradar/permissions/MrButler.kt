package com.jetradar.permissions

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Rx permission requests; subscribe on the main thread.
 */
class MrButler(private val fragment: PermissionsFragment, private val logger: ((String) -> Unit)?) {

    // One Permission per name, in the order given; asked when subscribed
    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.defer<Permission> { fragment.request(permissions) }
            .doOnNext { logger?.invoke(it.toString()) }

    // true when granted
    fun requestSingle(permission: String): Single<Boolean> =
        requestEach(permission).map { it.granted }.firstOrError()
}
