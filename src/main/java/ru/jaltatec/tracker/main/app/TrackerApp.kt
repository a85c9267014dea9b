/*
 * Application that first sets the static app reference, then starts the log, the storage,
 * analytics and the dependency graph, and supplies the WorkManager configuration.
 */
package ru.jaltatec.tracker.main.app

import android.app.Application
import androidx.work.Configuration
import com.google.firebase.analytics.FirebaseAnalytics
import com.jetradar.permissions.MrButler
import ru.jaltatec.locallog.LocalLog
import ru.jaltatec.tracker.core.Storage
import ru.jaltatec.tracker.core.di.component.AppComponentManager

class TrackerApp : Application(), Configuration.Provider {

    // Set by PermissionActivity for the activity on screen
    lateinit var mrButler: MrButler

    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()
        // This is assigned before anything else, so code run during the following init calls can
        // read TrackerApp.app.
        app = this
        LocalLog.init(this)
        Storage.init(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The component must be initialised before inject is called, since inject reads
        // AppComponentManager.appComponent.
        AppComponentManager.init(this)
        AppComponentManager.appComponent.inject(this)
    }

    // Library manifests are not merged, so WorkManager is set up on demand from here
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .build()

    companion object {
        // If this is read before onCreate has run, it throws UninitializedPropertyAccessException.
        lateinit var app: TrackerApp

        val instance: TrackerApp
            get() = app
    }
}
