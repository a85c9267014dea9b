/*
 * Background job that drains the local location queue to the backend; TrackingService enqueues it
 * as unique work after saving each fix.
 */
package ru.jaltatec.tracker.core.workManager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import javax.inject.Inject
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository
import ru.jaltatec.tracker.main.location.storeChangedZones

/**
 * Sends the stored locations to the backend and deletes what was sent. The response's settings
 * are kept; changed zones are stored and the geofences registered again.
 */
class SendCoordinatesWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var locationRemoteRepository: LocationRemoteRepository

    @Inject
    lateinit var locationLocalRepository: LocationLocalRepository

    override fun doWork(): Result {
        return try {
            AppComponentManager.initLocationComponent(applicationContext)?.inject(this)
            // Без кода отправлять нечего
            val code = Storage.code ?: return Result.success()
            val points = locationLocalRepository.getLocationsToSend().blockingGet()
            if (points.isEmpty()) return Result.success()

            val response = locationRemoteRepository.sendCoordinates(
                code,
                Storage.getAppInstanceId(),
                points,
                ru.jaltatec.tracker.core.network.data.Context.getInstance(applicationContext)
            ).blockingGet()
            // On error the points stay stored, so the next attempt reads the queue again and
            // resends them along with any points added since.
            if (response.hasError()) return Result.retry()

            // Deletion runs only after a successful response and removes exactly the points that
            // were sent, so fixes saved in the meantime stay queued for the next run.
            locationLocalRepository.deleteLocations(points).blockingAwait()
            // A null settings value leaves the stored settings as they are.
            response.settings?.let { Storage.settings = it }
            // A null or unchanged zone list makes storeChangedZones return false and do nothing.
            storeChangedZones(applicationContext, response.zones)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception after deletion, for example while storing zones, also causes a retry;
            // that retry finds only newer points or an empty queue and then succeeds.
            Result.retry()
        }
    }
}
