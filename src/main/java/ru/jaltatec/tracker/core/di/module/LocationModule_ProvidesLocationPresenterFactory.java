/*
 * Dagger Factory for LocationPresenter. It holds the module and one Provider per dependency, and
 * each get resolves all three and calls providesLocationPresenter. Because the binding is
 * unscoped, every get yields a new presenter, while the repositories it receives are whatever
 * their own providers return, the app singletons when those are scoped.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import ru.jaltatec.tracker.main.location.presenter.LocationPresenter;
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository;
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationModule_ProvidesLocationPresenterFactory implements Factory<LocationPresenter> {
  private final LocationModule module;

  private final Provider<LocationRemoteRepository> remoteRepositoryProvider;

  private final Provider<LocationLocalRepository> localRepositoryProvider;

  private final Provider<ReactiveLocationProvider> locationProviderProvider;

  // Only stores the providers; no dependency is resolved until get, so the factory can be built
  // before its inputs exist.
  public LocationModule_ProvidesLocationPresenterFactory(LocationModule module,
      Provider<LocationRemoteRepository> remoteRepositoryProvider,
      Provider<LocationLocalRepository> localRepositoryProvider,
      Provider<ReactiveLocationProvider> locationProviderProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.locationProviderProvider = locationProviderProvider;
  }

  @Override
  public LocationPresenter get() {
    // Arguments are taken in the order the module method declares them: remote, local, location.
    return providesLocationPresenter(module, remoteRepositoryProvider.get(),
        localRepositoryProvider.get(), locationProviderProvider.get());
  }

  public static LocationModule_ProvidesLocationPresenterFactory create(LocationModule module,
      Provider<LocationRemoteRepository> remoteRepositoryProvider,
      Provider<LocationLocalRepository> localRepositoryProvider,
      Provider<ReactiveLocationProvider> locationProviderProvider) {
    return new LocationModule_ProvidesLocationPresenterFactory(module, remoteRepositoryProvider,
        localRepositoryProvider, locationProviderProvider);
  }

  // Static so the component can pass values it has already resolved and skip the Provider
  // indirection.
  public static LocationPresenter providesLocationPresenter(LocationModule instance,
      LocationRemoteRepository remoteRepository, LocationLocalRepository localRepository,
      ReactiveLocationProvider locationProvider) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationPresenter(remoteRepository,
        localRepository, locationProvider));
  }
}
