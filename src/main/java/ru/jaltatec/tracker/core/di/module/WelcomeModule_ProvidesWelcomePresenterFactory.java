/*
 * Supplies WelcomePresenter instances to Dagger. Each get() takes one local and one remote
 * repository from their providers and passes them to the module's providesWelcomePresenter method.
 * Nothing is cached here, so each call returns whatever that module method builds from fresh
 * provider lookups.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.welcome.WelcomePresenter;
import ru.jaltatec.tracker.main.welcome.repository.WelcomeLocalRepository;
import ru.jaltatec.tracker.main.welcome.repository.WelcomeRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeModule_ProvidesWelcomePresenterFactory implements Factory<WelcomePresenter> {
  private final WelcomeModule module;

  private final Provider<WelcomeLocalRepository> localRepositoryProvider;

  private final Provider<WelcomeRemoteRepository> remoteRepositoryProvider;

  public WelcomeModule_ProvidesWelcomePresenterFactory(WelcomeModule module,
      Provider<WelcomeLocalRepository> localRepositoryProvider,
      Provider<WelcomeRemoteRepository> remoteRepositoryProvider) {
    this.module = module;
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public WelcomePresenter get() {
    // Both providers are queried in local-then-remote order before the module method runs, so a
    // failure in either one means the module is never called.
    return providesWelcomePresenter(module, localRepositoryProvider.get(), remoteRepositoryProvider.get());
  }

  public static WelcomeModule_ProvidesWelcomePresenterFactory create(WelcomeModule module,
      Provider<WelcomeLocalRepository> localRepositoryProvider,
      Provider<WelcomeRemoteRepository> remoteRepositoryProvider) {
    return new WelcomeModule_ProvidesWelcomePresenterFactory(module, localRepositoryProvider, remoteRepositoryProvider);
  }

  public static WelcomePresenter providesWelcomePresenter(WelcomeModule instance,
      WelcomeLocalRepository localRepository, WelcomeRemoteRepository remoteRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesWelcomePresenter(localRepository, remoteRepository));
  }
}
