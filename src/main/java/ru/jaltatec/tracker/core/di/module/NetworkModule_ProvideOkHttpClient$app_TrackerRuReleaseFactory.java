/*
 * Builds the OkHttpClient from four other bindings: a HostnameVerifier, an X509TrustManager, an
 * SSLSocketFactory and an Interceptor, passed in that order to the module's
 * provideOkHttpClient$app_TrackerRuRelease. The SSLSocketFactory factory takes an X509TrustManager
 * of its own, so trustManagerProvider and sslSocketFactoryProvider both lead back to the same
 * trust manager binding. Unless that binding is scoped, the module is asked for a trust manager
 * twice for every client built. Nothing is resolved until get() is called.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideOkHttpClient$app_TrackerRuReleaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HostnameVerifier> hostnameVerifierProvider;

  // The same binding is also reached indirectly through sslSocketFactoryProvider, whose factory
  // requests its own trust manager.
  private final Provider<X509TrustManager> trustManagerProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_ProvideOkHttpClient$app_TrackerRuReleaseFactory(NetworkModule module,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.hostnameVerifierProvider = hostnameVerifierProvider;
    this.trustManagerProvider = trustManagerProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are asked on every call, in the order the module method takes its
    // parameters, so building a client pulls the whole TLS chain below it.
    return provideOkHttpClient$app_TrackerRuRelease(module, hostnameVerifierProvider.get(),
        trustManagerProvider.get(), sslSocketFactoryProvider.get(), interceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$app_TrackerRuReleaseFactory create(NetworkModule module,
      Provider<HostnameVerifier> hostnameVerifierProvider,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_ProvideOkHttpClient$app_TrackerRuReleaseFactory(module,
        hostnameVerifierProvider, trustManagerProvider, sslSocketFactoryProvider,
        interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient$app_TrackerRuRelease(NetworkModule instance,
      HostnameVerifier hostnameVerifier, X509TrustManager trustManager,
      SSLSocketFactory sslSocketFactory, Interceptor interceptor) {
    // A null client from the module throws NullPointerException before it can reach Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient$app_TrackerRuRelease(hostnameVerifier,
        trustManager, sslSocketFactory, interceptor));
  }
}
