/*
 * Sets the repository field of a SendDeviceTokenWorker from a MainRemoteRepository provider, with
 * one lookup per injectMembers call.
 */
package ru.jaltatec.tracker.core.workManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.repository.MainRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendDeviceTokenWorker_MembersInjector implements MembersInjector<SendDeviceTokenWorker> {
  private final Provider<MainRemoteRepository> repositoryProvider;

  public SendDeviceTokenWorker_MembersInjector(Provider<MainRemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SendDeviceTokenWorker> create(
      Provider<MainRemoteRepository> repositoryProvider) {
    return new SendDeviceTokenWorker_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SendDeviceTokenWorker instance) {
    // The provider is asked each time, so two injected workers share a repository only if the
    // provider's scope returns the same one.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SendDeviceTokenWorker instance,
      MainRemoteRepository repository) {
    // The value is not checked, so whatever the provider returns, including null, is stored as is.
    instance.repository = repository;
  }
}
