/*
 * Supplies a GsonBuilder from the module's provideGsonBuilder$app_TrackerRuRelease; the Retrofit
 * factory receives one through gsonBuilderProvider. No result is cached here, so each get() calls
 * the module again and returns whatever it builds.
 */
package ru.jaltatec.tracker.core.di.module;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideGsonBuilder$app_TrackerRuReleaseFactory implements Factory<GsonBuilder> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonBuilder$app_TrackerRuReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonBuilder get() {
    return provideGsonBuilder$app_TrackerRuRelease(module);
  }

  public static NetworkModule_ProvideGsonBuilder$app_TrackerRuReleaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonBuilder$app_TrackerRuReleaseFactory(module);
  }

  public static GsonBuilder provideGsonBuilder$app_TrackerRuRelease(NetworkModule instance) {
    // A null builder from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGsonBuilder$app_TrackerRuRelease());
  }
}
