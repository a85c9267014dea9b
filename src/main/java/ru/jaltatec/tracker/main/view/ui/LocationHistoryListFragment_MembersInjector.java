/*
 * Dagger members injector that gives a LocationHistoryListFragment its LocationLocalRepository.
 * The constructor or create stores the Provider, and injectMembers asks it for a repository and
 * assigns it through the static injectLocationLocalRepository.
 */
package ru.jaltatec.tracker.main.view.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository;

public final class LocationHistoryListFragment_MembersInjector implements MembersInjector<LocationHistoryListFragment> {
  private final Provider<LocationLocalRepository> locationLocalRepositoryProvider;

  public LocationHistoryListFragment_MembersInjector(
      Provider<LocationLocalRepository> locationLocalRepositoryProvider) {
    this.locationLocalRepositoryProvider = locationLocalRepositoryProvider;
  }

  public static MembersInjector<LocationHistoryListFragment> create(
      Provider<LocationLocalRepository> locationLocalRepositoryProvider) {
    return new LocationHistoryListFragment_MembersInjector(locationLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationHistoryListFragment instance) {
    // The provider is queried at injection time, not at construction, so one injector can serve
    // many fragment instances.
    injectLocationLocalRepository(instance, locationLocalRepositoryProvider.get());
  }

  /**
   * Writes straight to the fragment's field, which must be visible to this package.
   */
  public static void injectLocationLocalRepository(LocationHistoryListFragment instance,
      LocationLocalRepository locationLocalRepository) {
    instance.locationLocalRepository = locationLocalRepository;
  }
}
