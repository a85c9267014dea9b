/*
 * Receives push token changes and defers sending them to a one-time job that needs a network
 * connection, so the service returns at once.
 */
package ru.jaltatec.tracker.main.app

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import javax.inject.Inject
import ru.jaltatec.tracker.core.di.component.AppComponentManager
import ru.jaltatec.tracker.core.workManager.SendDeviceTokenWorker
import ru.jaltatec.tracker.main.repository.MainRemoteRepository

/**
 * Push messages service: a new token is handed to SendDeviceTokenWorker.
 */
class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var mainRemoteRepository: MainRemoteRepository

    override fun onCreate() {
        super.onCreate()
        // Injection runs here, after TrackerApp.onCreate has set up AppComponentManager, because
        // Android creates the Application before any service.
        AppComponentManager.appComponent.inject(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // This is not unique work: each new token enqueues its own job, all under one tag so they
        // can be found or cancelled together.
        val worker = OneTimeWorkRequest.Builder(SendDeviceTokenWorker::class.java)
            .setConstraints(constraints)
            .addTag("SendDeviceTokenWorker")
            .setInputData(Data.Builder().putString("token", token).build())
            .build()
        WorkManager.getInstance(this).enqueue(worker)
    }
}
