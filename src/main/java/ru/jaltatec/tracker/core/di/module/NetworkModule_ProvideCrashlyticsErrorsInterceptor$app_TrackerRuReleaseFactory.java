/*
 * Supplies the okhttp3 Interceptor by calling the module's
 * provideCrashlyticsErrorsInterceptor$app_TrackerRuRelease, with no other dependencies. Its type
 * matches the interceptorProvider that the OkHttpClient factory takes.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideCrashlyticsErrorsInterceptor$app_TrackerRuRelease(module);
  }

  public static NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseFactory(module);
  }

  public static Interceptor provideCrashlyticsErrorsInterceptor$app_TrackerRuRelease(NetworkModule instance) {
    // No input is needed, so each get() is exactly one module call; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlyticsErrorsInterceptor$app_TrackerRuRelease());
  }
}
