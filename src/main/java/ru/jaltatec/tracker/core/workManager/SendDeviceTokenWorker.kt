/*
 * Background job that MessagingService enqueues with each new push token; it injects from the app
 * component and sends the token once.
 */
package ru.jaltatec.tracker.core.workManager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.main.repository.MainRemoteRepository

/**
 * Sends the push token from input data "token" to the backend.
 */
class SendDeviceTokenWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var repository: MainRemoteRepository

    override fun doWork(): Result {
        return try {
            AppComponentManager.appComponent.inject(this)
            // A missing code or a missing token ends in success rather than a retry, so the
            // request is dropped.
            val code = Storage.code ?: return Result.success()
            val token = inputData.getString("token") ?: return Result.success()
            val response = repository.sendToken(code, Storage.getAppInstanceId(), token).blockingGet()
            // Any backend error or exception causes a retry with the same token from the input
            // data.
            if (response.hasError()) Result.retry() else Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
