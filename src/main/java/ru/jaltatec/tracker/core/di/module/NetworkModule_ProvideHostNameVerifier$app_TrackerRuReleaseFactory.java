/*
 * Supplies the HostnameVerifier that the OkHttpClient factory receives through
 * hostnameVerifierProvider, taken from the module's provideHostNameVerifier$app_TrackerRuRelease.
 * Only the module is kept, and it is called again on every get().
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.HostnameVerifier;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideHostNameVerifier$app_TrackerRuReleaseFactory implements Factory<HostnameVerifier> {
  private final NetworkModule module;

  public NetworkModule_ProvideHostNameVerifier$app_TrackerRuReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HostnameVerifier get() {
    return provideHostNameVerifier$app_TrackerRuRelease(module);
  }

  public static NetworkModule_ProvideHostNameVerifier$app_TrackerRuReleaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHostNameVerifier$app_TrackerRuReleaseFactory(module);
  }

  public static HostnameVerifier provideHostNameVerifier$app_TrackerRuRelease(NetworkModule instance) {
    // The module's result is checked, and a null throws NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideHostNameVerifier$app_TrackerRuRelease());
  }
}
