/*
 * Supplies MainRemoteRepository, the type that SendDeviceTokenWorker and MessagingService inject,
 * by handing a TrackerApi from apiProvider to the module's provideMainRemoteRepository. Only the
 * module and the provider are stored, and the api is requested anew on each get().
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.tracker.core.network.TrackerApi;
import ru.jaltatec.tracker.main.repository.MainRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideMainRemoteRepositoryFactory implements Factory<MainRemoteRepository> {
  private final NetworkModule module;

  private final Provider<TrackerApi> apiProvider;

  public NetworkModule_ProvideMainRemoteRepositoryFactory(NetworkModule module,
      Provider<TrackerApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainRemoteRepository get() {
    return provideMainRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideMainRemoteRepositoryFactory create(NetworkModule module,
      Provider<TrackerApi> apiProvider) {
    return new NetworkModule_ProvideMainRemoteRepositoryFactory(module, apiProvider);
  }

  public static MainRemoteRepository provideMainRemoteRepository(NetworkModule instance,
      TrackerApi api) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMainRemoteRepository(api));
  }
}
