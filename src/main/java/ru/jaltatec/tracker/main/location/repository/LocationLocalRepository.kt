/*
 * Local store of location points. getAllLocations keeps emitting for a live list, while
 * getLocationsToSend reads once, so an upload can send a fixed batch and then delete exactly that
 * batch.
 */
package ru.jaltatec.tracker.main.location.repository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.jaltatec.tracker.core.db.entity.Location

interface LocationLocalRepository {

    /**
     * Stored locations, newest first; emits again on every change.
     */
    fun getAllLocations(): Flowable<List<Location>>

    fun saveLocation(location: Location): Single<Long>

    /**
     * All stored locations, oldest first.
     */
    fun getLocationsToSend(): Single<List<Location>>

    fun deleteLocations(locations: List<Location>): Completable
}
