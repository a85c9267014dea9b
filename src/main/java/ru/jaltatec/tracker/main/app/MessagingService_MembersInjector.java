/*
 * Supplies MessagingService with its MainRemoteRepository by writing the package-visible field
 * directly. The constructor or create keeps the provider, and each injectMembers call asks it for
 * a value at that moment, so whether instances are shared depends on the provider.
 */
package ru.jaltatec.tracker.main.app;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.repository.MainRemoteRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<MainRemoteRepository> mainRemoteRepositoryProvider;

  public MessagingService_MembersInjector(
      Provider<MainRemoteRepository> mainRemoteRepositoryProvider) {
    this.mainRemoteRepositoryProvider = mainRemoteRepositoryProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<MainRemoteRepository> mainRemoteRepositoryProvider) {
    return new MessagingService_MembersInjector(mainRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // Until this runs, the service's mainRemoteRepository field keeps its default null.
    injectMainRemoteRepository(instance, mainRemoteRepositoryProvider.get());
  }

  @InjectedFieldSignature("ru.jaltatec.tracker.main.app.MessagingService.mainRemoteRepository")
  public static void injectMainRemoteRepository(MessagingService instance,
      MainRemoteRepository mainRemoteRepository) {
    // Static, so a caller already holding a repository can set the field without going through a
    // Provider.
    instance.mainRemoteRepository = mainRemoteRepository;
  }
}
