/*
 * Supplies WelcomeRemoteRepository, which WelcomeModule passes on to WelcomePresenter, by giving a
 * TrackerApi from apiProvider to the module's provideWelcomeLocalRepositoryImpl. Only the module
 * and the provider are stored, and the api is requested again on each get().
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.tracker.core.network.TrackerApi;
import ru.jaltatec.tracker.main.welcome.repository.WelcomeRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideWelcomeLocalRepositoryImplFactory implements Factory<WelcomeRemoteRepository> {
  private final NetworkModule module;

  private final Provider<TrackerApi> apiProvider;

  public NetworkModule_ProvideWelcomeLocalRepositoryImplFactory(NetworkModule module,
      Provider<TrackerApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public WelcomeRemoteRepository get() {
    // Despite the generated name, this provides the remote repository of the welcome screens.
    return provideWelcomeLocalRepositoryImpl(module, apiProvider.get());
  }

  public static NetworkModule_ProvideWelcomeLocalRepositoryImplFactory create(NetworkModule module,
      Provider<TrackerApi> apiProvider) {
    return new NetworkModule_ProvideWelcomeLocalRepositoryImplFactory(module, apiProvider);
  }

  // This static form can be called directly with any module and api; compared with calling the
  // module yourself, it adds only the null check.
  public static WelcomeRemoteRepository provideWelcomeLocalRepositoryImpl(NetworkModule instance,
      TrackerApi api) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWelcomeLocalRepositoryImpl(api));
  }
}
