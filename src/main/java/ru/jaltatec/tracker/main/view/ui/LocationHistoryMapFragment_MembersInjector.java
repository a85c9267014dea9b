/*
 * Dagger members injector for LocationHistoryMapFragment. It keeps a Provider of
 * LocationLocalRepository, and on each injectMembers call it obtains a repository and stores it in
 * the fragment's locationLocalRepository field via the static helper.
 */
package ru.jaltatec.tracker.main.view.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository;

public final class LocationHistoryMapFragment_MembersInjector implements MembersInjector<LocationHistoryMapFragment> {
  private final Provider<LocationLocalRepository> locationLocalRepositoryProvider;

  public LocationHistoryMapFragment_MembersInjector(
      Provider<LocationLocalRepository> locationLocalRepositoryProvider) {
    this.locationLocalRepositoryProvider = locationLocalRepositoryProvider;
  }

  public static MembersInjector<LocationHistoryMapFragment> create(
      Provider<LocationLocalRepository> locationLocalRepositoryProvider) {
    return new LocationHistoryMapFragment_MembersInjector(locationLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationHistoryMapFragment instance) {
    // One get() per injected fragment. Whether two fragments receive the same repository is
    // decided by the provider's binding, not here.
    injectLocationLocalRepository(instance, locationLocalRepositoryProvider.get());
  }

  /**
   * Static, so a repository can be assigned without building an injector, for example by hand in a
   * test.
   */
  public static void injectLocationLocalRepository(LocationHistoryMapFragment instance,
      LocationLocalRepository locationLocalRepository) {
    instance.locationLocalRepository = locationLocalRepository;
  }
}
