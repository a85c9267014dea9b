package ru.jaltatec.tracker.main.welcome.repository

import io.reactivex.Single
import ru.jaltatec.tracker.core.network.TrackerApi
import ru.jaltatec.tracker.core.network.data.Context
import ru.jaltatec.tracker.core.network.response.RegisterCodeResponse
import ru.jaltatec.tracker.core.network.wrapper.UserContextWrapper

class WelcomeRemoteRepositoryImpl(val api: TrackerApi) : WelcomeRemoteRepository {
    override fun activateCode(code: String, deviceId: String, context: Context): Single<RegisterCodeResponse> {
        // The device id goes in the wrapper's deviceId field, next to the code and context; the
        // API's Single is returned unchanged.
        return api.registerCode(
            body = UserContextWrapper(
                deviceId = deviceId,
                code = code,
                context = context
            )
        )
    }
}
