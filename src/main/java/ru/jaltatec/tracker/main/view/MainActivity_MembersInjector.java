/*
 * Dagger members injector for MainActivity. It stores a Provider of MainRemoteRepository, and
 * injectMembers fetches a repository and passes it to the static injectMainRemoteRepository, which
 * writes the activity's field.
 */
package ru.jaltatec.tracker.main.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.repository.MainRemoteRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainRemoteRepository> mainRemoteRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<MainRemoteRepository> mainRemoteRepositoryProvider) {
    this.mainRemoteRepositoryProvider = mainRemoteRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainRemoteRepository> mainRemoteRepositoryProvider) {
    return new MainActivity_MembersInjector(mainRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMainRemoteRepository(instance, mainRemoteRepositoryProvider.get());
  }

  /**
   * Static, so code that already holds a repository can set the field directly without the
   * provider. The direct write needs the field to be visible to this package.
   */
  public static void injectMainRemoteRepository(MainActivity instance,
      MainRemoteRepository mainRemoteRepository) {
    instance.mainRemoteRepository = mainRemoteRepository;
  }
}
