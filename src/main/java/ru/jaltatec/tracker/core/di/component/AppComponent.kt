/*
 * Root Dagger graph of singletons from the network, database and system modules, held for the
 * app's life by AppComponentManager. The inject methods fill @Inject members of app, activity,
 * service and worker objects that Android creates itself. The two init methods open child graphs
 * that add a screen module and can use every binding here.
 */
package ru.jaltatec.tracker.core.di.component

import dagger.Component
import javax.inject.Singleton
import ru.jaltatec.tracker.core.BasePresenter
import ru.jaltatec.tracker.core.di.module.DatabaseModule
import ru.jaltatec.tracker.core.di.module.LocationModule
import ru.jaltatec.tracker.core.di.module.NetworkModule
import ru.jaltatec.tracker.core.di.module.SystemModule
import ru.jaltatec.tracker.core.di.module.WelcomeModule
import ru.jaltatec.tracker.core.workManager.SendDeviceTokenWorker
import ru.jaltatec.tracker.main.app.MessagingService
import ru.jaltatec.tracker.main.app.TrackerApp
import ru.jaltatec.tracker.main.location.GeoFenceHandleService
import ru.jaltatec.tracker.main.location.GeoFenceInitService
import ru.jaltatec.tracker.main.location.TrackingService
import ru.jaltatec.tracker.main.view.MainActivity

/**
 * App-wide component, implemented by the kept DaggerAppComponent source.
 */
@Singleton
@Component(modules = [NetworkModule::class, DatabaseModule::class, SystemModule::class])
interface AppComponent {

    /**
     * Members injection goes by the declared type, so passing a subclass fills only fields
     * declared in BasePresenter itself.
     */
    fun inject(basePresenter: BasePresenter)

    fun inject(activity: MainActivity)

    fun inject(locServ: TrackingService)

    fun inject(service: MessagingService)

    fun inject(trackerApp: TrackerApp)

    fun inject(geoFenceInitService: GeoFenceInitService)

    fun inject(geoFenceHandleService: GeoFenceHandleService)

    fun inject(sendDeviceTokenWorker: SendDeviceTokenWorker)

    /**
     * Each call builds a new child graph; AppComponentManager caches one.
     */
    fun initWelcomeComponent(module: WelcomeModule): WelcomeComponent

    fun initLocationComponent(module: LocationModule): LocationComponent
}
