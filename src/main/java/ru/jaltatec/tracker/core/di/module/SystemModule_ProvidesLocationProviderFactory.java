/*
 * Supplies ReactiveLocationProvider by calling SystemModule.providesLocationProvider, which wraps
 * the module's Context. Only the module is held, so get() goes straight to it.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SystemModule_ProvidesLocationProviderFactory implements Factory<ReactiveLocationProvider> {
  private final SystemModule module;

  public SystemModule_ProvidesLocationProviderFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public ReactiveLocationProvider get() {
    // Unscoped in the component, so every get() makes a new ReactiveLocationProvider.
    return providesLocationProvider(module);
  }

  public static SystemModule_ProvidesLocationProviderFactory create(SystemModule module) {
    return new SystemModule_ProvidesLocationProviderFactory(module);
  }

  public static ReactiveLocationProvider providesLocationProvider(SystemModule instance) {
    // A null result would throw NullPointerException, but SystemModule's Kotlin function has a
    // non-null return type and calls a constructor, so it never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationProvider());
  }
}
