/*
 * Room database holding the log_item table and exposing its DAO.
 */
package ru.jaltatec.locallog

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LogItem::class], version = 3)
abstract class AppDatabase : RoomDatabase() {

    abstract fun logDao(): LogDao
}
