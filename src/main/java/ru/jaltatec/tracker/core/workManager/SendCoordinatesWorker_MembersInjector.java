/*
 * Fills the two repository fields of an already-built SendCoordinatesWorker. injectMembers pulls a
 * remote and a local location repository from their providers and stores each one through its own
 * static helper. Either helper can also be called alone to set one field without touching the
 * other.
 */
package ru.jaltatec.tracker.core.workManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository;
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendCoordinatesWorker_MembersInjector implements MembersInjector<SendCoordinatesWorker> {
  private final Provider<LocationRemoteRepository> locationRemoteRepositoryProvider;

  private final Provider<LocationLocalRepository> locationLocalRepositoryProvider;

  public SendCoordinatesWorker_MembersInjector(
      Provider<LocationRemoteRepository> locationRemoteRepositoryProvider,
      Provider<LocationLocalRepository> locationLocalRepositoryProvider) {
    this.locationRemoteRepositoryProvider = locationRemoteRepositoryProvider;
    this.locationLocalRepositoryProvider = locationLocalRepositoryProvider;
  }

  public static MembersInjector<SendCoordinatesWorker> create(
      Provider<LocationRemoteRepository> locationRemoteRepositoryProvider,
      Provider<LocationLocalRepository> locationLocalRepositoryProvider) {
    return new SendCoordinatesWorker_MembersInjector(locationRemoteRepositoryProvider, locationLocalRepositoryProvider);
  }

  @Override
  public void injectMembers(SendCoordinatesWorker instance) {
    // The remote repository is fetched and assigned before the local one. If the remote provider
    // throws, the local field stays unset.
    injectLocationRemoteRepository(instance, locationRemoteRepositoryProvider.get());
    injectLocationLocalRepository(instance, locationLocalRepositoryProvider.get());
  }

  public static void injectLocationRemoteRepository(SendCoordinatesWorker instance,
      LocationRemoteRepository locationRemoteRepository) {
    // This is a plain field assignment, so the worker field must be non-private for this
    // same-package write to compile.
    instance.locationRemoteRepository = locationRemoteRepository;
  }

  public static void injectLocationLocalRepository(SendCoordinatesWorker instance,
      LocationLocalRepository locationLocalRepository) {
    // This overwrites any earlier value, so a second injectMembers call replaces both
    // repositories.
    instance.locationLocalRepository = locationLocalRepository;
  }
}
