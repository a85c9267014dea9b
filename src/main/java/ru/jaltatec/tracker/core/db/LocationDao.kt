/*
 * Room access to stored fixes: a live stream, a one-time read, insert, and batch delete. Rows with
 * equal timestamps are ordered by id, so the order is stable.
 */
package ru.jaltatec.tracker.core.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.jaltatec.tracker.core.db.entity.Location

@Dao
interface LocationDao {

    // Newest first; emits again on every change of the table
    @Query("SELECT * FROM location ORDER BY timestamp DESC, id DESC")
    fun all(): Flowable<List<Location>>

    // Oldest first
    @Query("SELECT * FROM location ORDER BY timestamp ASC, id ASC")
    fun allOnce(): Single<List<Location>>

    /**
     * Emits the id Room assigns to the new row.
     */
    @Insert
    fun insert(location: Location): Single<Long>

    // Rows are matched by id
    @Delete
    fun delete(locations: List<Location>): Completable
}
