/*
 * Supplies TrackerApi to the dependency graph by handing a Retrofit from retrofitProvider to the
 * module's provideApi$app_TrackerRuRelease. The constructor and create() only store their
 * arguments, so nothing is built until get() is called.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.jaltatec.tracker.core.network.TrackerApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideApi$app_TrackerRuReleaseFactory implements Factory<TrackerApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApi$app_TrackerRuReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackerApi get() {
    // A Retrofit is requested on every call; whether it is the same instance each time depends on
    // how that provider is scoped.
    return provideApi$app_TrackerRuRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApi$app_TrackerRuReleaseFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApi$app_TrackerRuReleaseFactory(module, retrofitProvider);
  }

  public static TrackerApi provideApi$app_TrackerRuRelease(NetworkModule instance,
      Retrofit retrofit) {
    // If the module returns null, a NullPointerException is thrown here instead of null reaching
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideApi$app_TrackerRuRelease(retrofit));
  }
}
