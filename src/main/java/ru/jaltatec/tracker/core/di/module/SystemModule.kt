/*
 * Supplies a ReactiveLocationProvider built on the Context given to the module's constructor.
 */
package ru.jaltatec.tracker.core.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

/**
 * The Context passed in is held for the module's whole lifetime and reused for every provider it
 * makes.
 */
@Module
class SystemModule(private val context: Context) {

    // Unscoped: every injection gets a new provider
    @Provides
    fun providesLocationProvider(): ReactiveLocationProvider = ReactiveLocationProvider(context)
}
