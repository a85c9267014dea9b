/*
 * Room database holding only the location table; locationDao gives access to it, and Room builds
 * the implementation from these annotations.
 */
package ru.jaltatec.tracker.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.jaltatec.tracker.core.db.entity.Location

/**
 * Changing Location's columns or table requires raising this version.
 */
@Database(entities = [Location::class], version = 1)
abstract class AppDB : RoomDatabase() {

    abstract fun locationDao(): LocationDao
}
