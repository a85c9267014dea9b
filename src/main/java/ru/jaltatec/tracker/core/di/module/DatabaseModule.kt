/*
 * Provides the Room database file named trackerDb and the local repositories built on it. As
 * singletons in AppComponent, all users share one database.
 */
package ru.jaltatec.tracker.core.di.module

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.jaltatec.tracker.core.db.AppDB
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepositoryImpl
import ru.jaltatec.tracker.main.welcome.repository.WelcomeLocalRepository
import ru.jaltatec.tracker.main.welcome.repository.WelcomeLocalRepositoryImpl

@Module
class DatabaseModule(private val context: Context) {

    /**
     * No migrations are added, so raising AppDB's version without one makes Room throw when it
     * opens the database.
     */
    @Provides
    @Singleton
    fun providesDb(): AppDB = Room.databaseBuilder(context, AppDB::class.java, "trackerDb").build()

    @Provides
    @Singleton
    fun providesWelcomeLocalRepository(db: AppDB): WelcomeLocalRepository = WelcomeLocalRepositoryImpl(db)

    @Provides
    @Singleton
    fun provideLocationLocalRepository(db: AppDB): LocationLocalRepository = LocationLocalRepositoryImpl(db)
}
