/*
 * Supplies LocationPresenter to LocationComponent from repositories and a ReactiveLocationProvider
 * found in the parent graph. The binding has no scope, so each injection builds a new presenter.
 */
package ru.jaltatec.tracker.core.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import ru.jaltatec.tracker.main.location.presenter.LocationPresenter
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository

@Module
class LocationModule(val context: Context) {

    @Provides
    fun providesLocationPresenter(
        remoteRepository: LocationRemoteRepository,
        localRepository: LocationLocalRepository,
        locationProvider: ReactiveLocationProvider
    ): LocationPresenter = LocationPresenter(remoteRepository, localRepository, locationProvider)
}
