/*
 * Background job that injects its repository, sends one zone transition to the backend and maps
 * the outcome to a WorkManager result.
 */
package ru.jaltatec.tracker.core.workManager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import ru.jaltatec.locallog.DateFormat
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository

/**
 * Sends a zone event (input data "zoneType" and "transitionType") with the current time.
 */
class GeoFenceTriggerWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var locationRemoteRepository: LocationRemoteRepository

    override fun doWork(): Result {
        return try {
            // If initLocationComponent returns null, nothing is injected and reading the lateinit
            // field throws, which the catch turns into a retry.
            AppComponentManager.initLocationComponent(applicationContext)?.inject(this)
            // Without a stored code the event is dropped as a success, so it is never retried.
            val code = Storage.code ?: return Result.success()
            val response = locationRemoteRepository.sendGeoFenceEvent(
                code,
                Storage.getAppInstanceId(),
                inputData.getString("zoneType") ?: "",
                inputData.getString("transitionType") ?: "",
                DateFormat.dateFromTimestamp(System.currentTimeMillis(), DateFormat.FORMAT_API)
            ).blockingGet()
            // A backend error and any exception both lead to a retry. The timestamp is taken again
            // on every attempt, so a retried event carries the time of the retry, not the time of
            // the original trigger.
            if (response.hasError()) Result.retry() else Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
