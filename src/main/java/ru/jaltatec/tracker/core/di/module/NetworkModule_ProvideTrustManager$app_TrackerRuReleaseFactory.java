/*
 * Supplies the X509TrustManager from the module's provideTrustManager$app_TrackerRuRelease. Both
 * the SSLSocketFactory factory and the OkHttpClient factory take it, so unless the component
 * scopes this binding, the module method runs once for each of them on every client built.
 */
package ru.jaltatec.tracker.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.X509TrustManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideTrustManager$app_TrackerRuReleaseFactory implements Factory<X509TrustManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideTrustManager$app_TrackerRuReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public X509TrustManager get() {
    return provideTrustManager$app_TrackerRuRelease(module);
  }

  public static NetworkModule_ProvideTrustManager$app_TrackerRuReleaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideTrustManager$app_TrackerRuReleaseFactory(module);
  }

  public static X509TrustManager provideTrustManager$app_TrackerRuRelease(NetworkModule instance) {
    // A null trust manager from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrustManager$app_TrackerRuRelease());
  }
}
