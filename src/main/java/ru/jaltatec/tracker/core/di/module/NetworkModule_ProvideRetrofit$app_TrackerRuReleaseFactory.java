/*
 * Builds the Retrofit instance from an OkHttpClient and a GsonBuilder through the module's
 * provideRetrofit$app_TrackerRuRelease; the TrackerApi factory consumes the result through its
 * retrofitProvider. It sits in the middle of the chain that runs from trust manager to socket
 * factory to client, then to Retrofit, TrackerApi and the repositories, so each get() may rebuild
 * everything before it unless those bindings are scoped.
 */
package ru.jaltatec.tracker.core.di.module;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofit$app_TrackerRuReleaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  public NetworkModule_ProvideRetrofit$app_TrackerRuReleaseFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<GsonBuilder> gsonBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before the builder, and both come from fresh provider calls every
    // time.
    return provideRetrofit$app_TrackerRuRelease(module, okHttpClientProvider.get(),
        gsonBuilderProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$app_TrackerRuReleaseFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<GsonBuilder> gsonBuilderProvider) {
    return new NetworkModule_ProvideRetrofit$app_TrackerRuReleaseFactory(module,
        okHttpClientProvider, gsonBuilderProvider);
  }

  public static Retrofit provideRetrofit$app_TrackerRuRelease(NetworkModule instance,
      OkHttpClient okHttpClient, GsonBuilder gsonBuilder) {
    // A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$app_TrackerRuRelease(okHttpClient,
        gsonBuilder));
  }
}
