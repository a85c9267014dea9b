/*
 * Backs LocationLocalRepository with the location DAO of AppDB, one call per method. It adds no
 * caching or threading of its own, so callers choose the schedulers.
 */
package ru.jaltatec.tracker.main.location.repository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.jaltatec.tracker.core.db.AppDB
import ru.jaltatec.tracker.core.db.entity.Location

class LocationLocalRepositoryImpl(val db: AppDB) : LocationLocalRepository {

    override fun getAllLocations(): Flowable<List<Location>> = db.locationDao().all()

    override fun saveLocation(location: Location): Single<Long> = db.locationDao().insert(location)

    /**
     * allOnce gives a single snapshot, unlike all(), which stays subscribed.
     */
    override fun getLocationsToSend(): Single<List<Location>> = db.locationDao().allOnce()

    override fun deleteLocations(locations: List<Location>): Completable = db.locationDao().delete(locations)
}
