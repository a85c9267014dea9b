/*
 * Room access to the log_item table: insert yields the new row id, and all streams the whole
 * table, newest entries first.
 */
package ru.jaltatec.locallog

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface LogDao {

    @Insert
    fun insert(item: LogItem): Single<Long>

    // Newest first; emits again on every new entry
    @Query("SELECT * FROM log_item ORDER BY timestamp DESC, id DESC")
    fun all(): Flowable<List<LogItem>>
}
