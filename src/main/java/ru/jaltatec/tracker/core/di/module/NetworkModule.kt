/*
 * Builds the HTTP stack in dependency order. The default trust manager feeds a TLS socket factory,
 * and both go with OkHttp's hostname verifier and the Crashlytics interceptor into one
 * OkHttpClient. Retrofit wraps that client with Gson and RxJava 2 adapters to create TrackerApi,
 * which the three remote repositories share. Every binding is a singleton, so the whole app uses
 * one client and its connection pool.
 */
package ru.jaltatec.tracker.core.di.module

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.io.IOException
import java.security.KeyStore
import javax.inject.Singleton
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.jaltatec.tracker.R
import ru.jaltatec.tracker.core.network.TrackerApi
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepositoryImpl
import ru.jaltatec.tracker.main.repository.MainRemoteRepository
import ru.jaltatec.tracker.main.repository.MainRemoteRepositoryImpl
import ru.jaltatec.tracker.main.welcome.repository.WelcomeRemoteRepository
import ru.jaltatec.tracker.main.welcome.repository.WelcomeRemoteRepositoryImpl

/**
 * The internal functions are seen from Java as name$app_TrackerRuRelease.
 */
@Module
class NetworkModule(private val context: Context) {

    // Failed calls and non-2xx responses are reported to Crashlytics; the call itself is unchanged
    @Provides
    @Singleton
    internal fun provideCrashlyticsErrorsInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        // An IOException is recorded and then rethrown, so the caller still fails as before; other
        // exception types pass through unrecorded.
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
        // For a 404 on GET, the recorded message is "HTTP 404 GET" followed by the URL; the
        // response still goes back to the caller unchanged.
        if (!response.isSuccessful) {
            FirebaseCrashlytics.getInstance()
                .recordException(IOException("HTTP ${response.code} ${request.method} ${request.url}"))
        }
        response
    }

    // The platform's default trust store
    @Provides
    @Singleton
    internal fun provideTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first throws NoSuchElementException if the platform offers no X509TrustManager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Null key managers mean no client certificate is sent; a null SecureRandom leaves the
     * default.
     */
    @Provides
    @Singleton
    internal fun provideSslSocketFactory(trustManager: X509TrustManager): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    @Provides
    @Singleton
    internal fun provideHostNameVerifier(): HostnameVerifier = OkHostnameVerifier

    /**
     * Added with addInterceptor, the Crashlytics interceptor runs once per call, outside OkHttp's
     * retries and redirects. The trust manager is passed with the socket factory so OkHttp need
     * not derive it from the factory.
     */
    @Provides
    @Singleton
    internal fun provideOkHttpClient(
        hostnameVerifier: HostnameVerifier,
        trustManager: X509TrustManager,
        sslSocketFactory: SSLSocketFactory,
        interceptor: Interceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(sslSocketFactory, trustManager)
        .hostnameVerifier(hostnameVerifier)
        .addInterceptor(interceptor)
        .build()

    /**
     * Defaults only; provideRetrofit creates the Gson from it.
     */
    @Provides
    @Singleton
    internal fun provideGsonBuilder(): GsonBuilder = GsonBuilder()

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so api_url must end with one.
     */
    @Provides
    @Singleton
    internal fun provideRetrofit(okHttpClient: OkHttpClient, gsonBuilder: GsonBuilder): Retrofit =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    @Provides
    @Singleton
    internal fun provideApi(retrofit: Retrofit): TrackerApi = retrofit.create(TrackerApi::class.java)

    @Provides
    @Singleton
    fun provideLocationRemoteRepository(api: TrackerApi): LocationRemoteRepository =
        LocationRemoteRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideMainRemoteRepository(api: TrackerApi): MainRemoteRepository = MainRemoteRepositoryImpl(api)

    // Despite its name this provides the remote repository of the welcome screens
    @Provides
    @Singleton
    fun provideWelcomeLocalRepositoryImpl(api: TrackerApi): WelcomeRemoteRepository =
        WelcomeRemoteRepositoryImpl(api)
}
