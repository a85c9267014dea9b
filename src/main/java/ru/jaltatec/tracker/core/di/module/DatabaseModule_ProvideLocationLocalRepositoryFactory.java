/*
 * Dagger Factory for LocationLocalRepository: get takes the current AppDB from dbProvider and
 * passes it to DatabaseModule.provideLocationLocalRepository. The static create and provide
 * methods let the component build the factory or call the module without going through get.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.tracker.core.db.AppDB;
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideLocationLocalRepositoryFactory implements Factory<LocationLocalRepository> {
  private final DatabaseModule module;

  private final Provider<AppDB> dbProvider;

  public DatabaseModule_ProvideLocationLocalRepositoryFactory(DatabaseModule module,
      Provider<AppDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LocationLocalRepository get() {
    // Nothing is cached here, so each get returns a new repository; a single shared one depends on
    // the component's singleton wrapping.
    return provideLocationLocalRepository(module, dbProvider.get());
  }

  public static DatabaseModule_ProvideLocationLocalRepositoryFactory create(DatabaseModule module,
      Provider<AppDB> dbProvider) {
    return new DatabaseModule_ProvideLocationLocalRepositoryFactory(module, dbProvider);
  }

  public static LocationLocalRepository provideLocationLocalRepository(DatabaseModule instance,
      AppDB db) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationLocalRepository(db));
  }
}
