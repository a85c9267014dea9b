/*
 * Fills the locationRemoteRepository field of a GeoFenceTriggerWorker that was created elsewhere.
 * injectMembers takes one repository from the provider and writes it straight into the instance.
 */
package ru.jaltatec.tracker.core.workManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeoFenceTriggerWorker_MembersInjector implements MembersInjector<GeoFenceTriggerWorker> {
  private final Provider<LocationRemoteRepository> locationRemoteRepositoryProvider;

  public GeoFenceTriggerWorker_MembersInjector(
      Provider<LocationRemoteRepository> locationRemoteRepositoryProvider) {
    this.locationRemoteRepositoryProvider = locationRemoteRepositoryProvider;
  }

  public static MembersInjector<GeoFenceTriggerWorker> create(
      Provider<LocationRemoteRepository> locationRemoteRepositoryProvider) {
    return new GeoFenceTriggerWorker_MembersInjector(locationRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(GeoFenceTriggerWorker instance) {
    // A new provider lookup happens on each call, and the provider's scope decides whether the
    // same repository comes back.
    injectLocationRemoteRepository(instance, locationRemoteRepositoryProvider.get());
  }

  public static void injectLocationRemoteRepository(GeoFenceTriggerWorker instance,
      LocationRemoteRepository locationRemoteRepository) {
    // This is a direct field write, so the worker field must be non-private and non-final for this
    // assignment to compile.
    instance.locationRemoteRepository = locationRemoteRepository;
  }
}
