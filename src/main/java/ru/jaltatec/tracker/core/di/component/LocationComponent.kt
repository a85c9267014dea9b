/*
 * Child graph for location work: LocationModule's presenter plus the app singletons, injected into
 * the coordinates and geofence workers and into the location fragments. AppComponentManager keeps
 * one instance for all of them.
 */
package ru.jaltatec.tracker.core.di.component

import dagger.Subcomponent
import ru.jaltatec.tracker.core.di.module.LocationModule
import ru.jaltatec.tracker.core.workManager.GeoFenceTriggerWorker
import ru.jaltatec.tracker.core.workManager.SendCoordinatesWorker
import ru.jaltatec.tracker.main.view.LocationFragment
import ru.jaltatec.tracker.main.view.ui.LocationHistoryListFragment
import ru.jaltatec.tracker.main.view.ui.LocationHistoryMapFragment

@Subcomponent(modules = [LocationModule::class])
interface LocationComponent {

    fun inject(worker: SendCoordinatesWorker)

    fun inject(worker: GeoFenceTriggerWorker)

    fun inject(fragment: LocationFragment)

    fun inject(fragment: LocationHistoryListFragment)

    fun inject(fragment: LocationHistoryMapFragment)
}
