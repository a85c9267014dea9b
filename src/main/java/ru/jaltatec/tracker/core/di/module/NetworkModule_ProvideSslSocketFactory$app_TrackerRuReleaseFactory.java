/*
 * Supplies the SSLSocketFactory by passing an X509TrustManager from trustManagerProvider to the
 * module's provideSslSocketFactory$app_TrackerRuRelease. The OkHttpClient factory receives this
 * socket factory together with a trust manager from the same binding, so both of the client's TLS
 * arguments come from the X509TrustManager binding.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideSslSocketFactory$app_TrackerRuReleaseFactory implements Factory<SSLSocketFactory> {
  private final NetworkModule module;

  private final Provider<X509TrustManager> trustManagerProvider;

  public NetworkModule_ProvideSslSocketFactory$app_TrackerRuReleaseFactory(NetworkModule module,
      Provider<X509TrustManager> trustManagerProvider) {
    this.module = module;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public SSLSocketFactory get() {
    // A trust manager is requested anew on each call, separately from the one the client factory
    // asks for.
    return provideSslSocketFactory$app_TrackerRuRelease(module, trustManagerProvider.get());
  }

  public static NetworkModule_ProvideSslSocketFactory$app_TrackerRuReleaseFactory create(NetworkModule module,
      Provider<X509TrustManager> trustManagerProvider) {
    return new NetworkModule_ProvideSslSocketFactory$app_TrackerRuReleaseFactory(module,
        trustManagerProvider);
  }

  public static SSLSocketFactory provideSslSocketFactory$app_TrackerRuRelease(NetworkModule instance,
      X509TrustManager trustManager) {
    // A null socket factory from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSslSocketFactory$app_TrackerRuRelease(trustManager));
  }
}
