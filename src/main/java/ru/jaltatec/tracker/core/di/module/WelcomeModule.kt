/*
 * Builds WelcomePresenter from the welcome local and remote repositories and passes null as its
 * view.
 */
package ru.jaltatec.tracker.core.di.module

import dagger.Module
import dagger.Provides
import ru.jaltatec.tracker.main.welcome.WelcomePresenter
import ru.jaltatec.tracker.main.welcome.repository.WelcomeLocalRepository
import ru.jaltatec.tracker.main.welcome.repository.WelcomeRemoteRepository

/**
 * The presenter's constructor takes the remote repository before the local one, the reverse of the
 * order of this method's parameters.
 */
@Module
class WelcomeModule {

    // The view is attached later through onViewAttached
    @Provides
    fun providesWelcomePresenter(
        localRepository: WelcomeLocalRepository,
        remoteRepository: WelcomeRemoteRepository
    ): WelcomePresenter = WelcomePresenter(null, remoteRepository, localRepository)
}
