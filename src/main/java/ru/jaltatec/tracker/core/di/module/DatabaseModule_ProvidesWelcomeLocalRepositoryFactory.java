/*
 * Dagger Factory for WelcomeLocalRepository: each get asks dbProvider for the AppDB and hands it
 * to DatabaseModule.providesWelcomeLocalRepository. The static methods let the component create
 * the factory or call the module directly.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.tracker.core.db.AppDB;
import ru.jaltatec.tracker.main.welcome.repository.WelcomeLocalRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvidesWelcomeLocalRepositoryFactory implements Factory<WelcomeLocalRepository> {
  private final DatabaseModule module;

  private final Provider<AppDB> dbProvider;

  public DatabaseModule_ProvidesWelcomeLocalRepositoryFactory(DatabaseModule module,
      Provider<AppDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WelcomeLocalRepository get() {
    // The module method constructs a new repository each time, so sharing one relies on the
    // component scoping this binding.
    return providesWelcomeLocalRepository(module, dbProvider.get());
  }

  public static DatabaseModule_ProvidesWelcomeLocalRepositoryFactory create(DatabaseModule module,
      Provider<AppDB> dbProvider) {
    return new DatabaseModule_ProvidesWelcomeLocalRepositoryFactory(module, dbProvider);
  }

  public static WelcomeLocalRepository providesWelcomeLocalRepository(DatabaseModule instance,
      AppDB db) {
    // Throws NullPointerException if the module returns null, so no null repository is handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesWelcomeLocalRepository(db));
  }
}
