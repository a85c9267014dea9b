/*
 * Posts the token through TrackerApi in a SendTokenWrapper; the tests read code, deviceId and
 * token back from the posted JSON.
 */
package ru.jaltatec.tracker.main.repository

import io.reactivex.Single
import ru.jaltatec.tracker.core.network.TrackerApi
import ru.jaltatec.tracker.core.network.response.BaseResponse
import ru.jaltatec.tracker.core.network.wrapper.SendTokenWrapper

class MainRemoteRepositoryImpl(val api: TrackerApi) : MainRemoteRepository {

    override fun sendToken(code: String, deviceId: String, token: String): Single<BaseResponse> {
        return api.sendToken(SendTokenWrapper(code, deviceId, token))
    }
}
