/*
 * Global holder of the Dagger graphs. init builds the app component from context-based modules,
 * and each child component is built on first request and then reused. killWelcomeComponent drops
 * the welcome graph, so the next initWelcomeComponent builds a fresh one with new objects from
 * WelcomeModule.
 */
package ru.jaltatec.tracker.core.di.component

import android.content.Context
import ru.jaltatec.tracker.core.di.module.DatabaseModule
import ru.jaltatec.tracker.core.di.module.LocationModule
import ru.jaltatec.tracker.core.di.module.NetworkModule
import ru.jaltatec.tracker.core.di.module.SystemModule
import ru.jaltatec.tracker.core.di.module.WelcomeModule

/**
 * Holds the app component and the child components made from it.
 */
object AppComponentManager {

    /**
     * Set only by init. Reading it earlier throws UninitializedPropertyAccessException, and so do
     * both child builders, which read it.
     */
    lateinit var appComponent: AppComponent

    private var welcomeComponent: WelcomeComponent? = null

    private var locationComponent: LocationComponent? = null

    /**
     * Called once by TrackerApp.onCreate. Children of an earlier app component are dropped.
     */
    fun init(context: Context) {
        appComponent = DaggerAppComponent.builder()
            .networkModule(NetworkModule(context))
            .databaseModule(DatabaseModule(context))
            .systemModule(SystemModule(context))
            .build()
        welcomeComponent = null
        locationComponent = null
    }

    @Synchronized
    fun initWelcomeComponent(): WelcomeComponent? {
        // Synchronized so concurrent first calls share one child instead of each building its own.
        if (welcomeComponent == null) {
            welcomeComponent = appComponent.initWelcomeComponent(WelcomeModule())
        }
        return welcomeComponent
    }

    fun killWelcomeComponent() {
        welcomeComponent = null
    }

    /**
     * Made once and kept, so its scoped LocationPresenter survives the location screen. Workers
     * call this from their own threads.
     */
    @Synchronized
    fun initLocationComponent(context: Context): LocationComponent? {
        if (locationComponent == null) {
            locationComponent = appComponent.initLocationComponent(LocationModule(context))
        }
        return locationComponent
    }
}
