/*
 * Declares the remote contract for activating a code: a code, device id and Context go in, and a
 * RegisterCodeResponse comes back.
 */
package ru.jaltatec.tracker.main.welcome.repository

import io.reactivex.Single
import ru.jaltatec.tracker.core.network.data.Context
import ru.jaltatec.tracker.core.network.response.RegisterCodeResponse

interface WelcomeRemoteRepository {
    /**
     * As an RxJava Single, the result delivers exactly one response or one error, never a stream.
     */
    fun activateCode(code: String, deviceId: String, context: Context): Single<RegisterCodeResponse>
}
