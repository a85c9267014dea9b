/*
 * Backend call that registers this device's push token for the user identified by code.
 */
package ru.jaltatec.tracker.main.repository

import io.reactivex.Single
import ru.jaltatec.tracker.core.network.response.BaseResponse

interface MainRemoteRepository {

    /**
     * Sends the push token of this device.
     */
    fun sendToken(code: String, deviceId: String, token: String): Single<BaseResponse>
}
