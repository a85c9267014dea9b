/*
 * Dagger Factory that builds AppDB through DatabaseModule.providesDb. Static create and providesDb
 * let the component use it with or without an instance.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.jaltatec.tracker.core.db.AppDB;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvidesDbFactory implements Factory<AppDB> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesDbFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDB get() {
    // Each call builds a new database through the module; the component wraps this in DoubleCheck.
    return providesDb(module);
  }

  public static DatabaseModule_ProvidesDbFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvidesDbFactory(module);
  }

  public static AppDB providesDb(DatabaseModule instance) {
    // A null from the module throws NullPointerException here rather than reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesDb());
  }
}
