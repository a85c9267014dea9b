/*
 * Fills TrackingService's two repository fields, a LocationLocalRepository and a
 * LocationRemoteRepository, from the providers given at construction. injectMembers pulls one
 * value from each provider per call and writes it through a static per-field helper. The helpers
 * can also be called on their own to set a single field.
 */
package ru.jaltatec.tracker.main.location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository;
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackingService_MembersInjector implements MembersInjector<TrackingService> {
  private final Provider<LocationLocalRepository> localRepositoryProvider;

  private final Provider<LocationRemoteRepository> remoteRepositoryProvider;

  public TrackingService_MembersInjector(Provider<LocationLocalRepository> localRepositoryProvider,
      Provider<LocationRemoteRepository> remoteRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  public static MembersInjector<TrackingService> create(
      Provider<LocationLocalRepository> localRepositoryProvider,
      Provider<LocationRemoteRepository> remoteRepositoryProvider) {
    return new TrackingService_MembersInjector(localRepositoryProvider, remoteRepositoryProvider);
  }

  @Override
  public void injectMembers(TrackingService instance) {
    // Local is fetched and assigned before remote; if the remote provider throws, the local field
    // has already been set.
    injectLocalRepository(instance, localRepositoryProvider.get());
    injectRemoteRepository(instance, remoteRepositoryProvider.get());
  }

  @InjectedFieldSignature("ru.jaltatec.tracker.main.location.TrackingService.localRepository")
  public static void injectLocalRepository(TrackingService instance,
      LocationLocalRepository localRepository) {
    // This is plain field assignment, so the field must be visible from this package, and a later
    // call simply overwrites it.
    instance.localRepository = localRepository;
  }

  @InjectedFieldSignature("ru.jaltatec.tracker.main.location.TrackingService.remoteRepository")
  public static void injectRemoteRepository(TrackingService instance,
      LocationRemoteRepository remoteRepository) {
    // As with the local field, the value is stored as given, with no null check.
    instance.remoteRepository = remoteRepository;
  }
}
