/*
 * Supplies LocationRemoteRepository, the type that GeoFenceTriggerWorker, SendCoordinatesWorker
 * and TrackingService inject, by handing a TrackerApi from apiProvider to the module's
 * provideLocationRemoteRepository. The api is fetched on each get(), so the chain from Retrofit to
 * TrackerApi to repository is resolved through the providers only when a repository is asked for.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.tracker.core.network.TrackerApi;
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideLocationRemoteRepositoryFactory implements Factory<LocationRemoteRepository> {
  private final NetworkModule module;

  private final Provider<TrackerApi> apiProvider;

  public NetworkModule_ProvideLocationRemoteRepositoryFactory(NetworkModule module,
      Provider<TrackerApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LocationRemoteRepository get() {
    return provideLocationRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideLocationRemoteRepositoryFactory create(NetworkModule module,
      Provider<TrackerApi> apiProvider) {
    return new NetworkModule_ProvideLocationRemoteRepositoryFactory(module, apiProvider);
  }

  public static LocationRemoteRepository provideLocationRemoteRepository(NetworkModule instance,
      TrackerApi api) {
    // A null repository from the module becomes a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRemoteRepository(api));
  }
}
