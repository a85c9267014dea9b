/*
 * Builds and holds the application's object graph. The Builder takes the network, database and
 * system modules, and AppComponentImpl turns each module method into a provider, chaining them so
 * that the trust manager, socket factory, hostname verifier and interceptor feed the HTTP client.
 * That client and the Gson builder feed Retrofit, which feeds the TrackerApi and the three remote
 * repositories. All providers but the location one cache their first result, so the database,
 * repositories and network stack are created once, on first request, and then shared. The inject
 * methods fill fields of activities, services, workers and fragments, and the welcome and location
 * child components reuse the parent's providers while adding one presenter each.
 */
package ru.jaltatec.tracker.core.di.component;

import com.google.gson.GsonBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import retrofit2.Retrofit;

import ru.jaltatec.tracker.core.BasePresenter;
import ru.jaltatec.tracker.core.db.AppDB;
import ru.jaltatec.tracker.core.di.module.DatabaseModule;
import ru.jaltatec.tracker.core.di.module.DatabaseModule_ProvideLocationLocalRepositoryFactory;
import ru.jaltatec.tracker.core.di.module.DatabaseModule_ProvidesDbFactory;
import ru.jaltatec.tracker.core.di.module.DatabaseModule_ProvidesWelcomeLocalRepositoryFactory;
import ru.jaltatec.tracker.core.di.module.LocationModule;
import ru.jaltatec.tracker.core.di.module.LocationModule_ProvidesLocationPresenterFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideApi$app_TrackerRuReleaseFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideGsonBuilder$app_TrackerRuReleaseFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideHostNameVerifier$app_TrackerRuReleaseFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideLocationRemoteRepositoryFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideMainRemoteRepositoryFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideOkHttpClient$app_TrackerRuReleaseFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideRetrofit$app_TrackerRuReleaseFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideSslSocketFactory$app_TrackerRuReleaseFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideTrustManager$app_TrackerRuReleaseFactory;
import ru.jaltatec.tracker.core.di.module.NetworkModule_ProvideWelcomeLocalRepositoryImplFactory;
import ru.jaltatec.tracker.core.di.module.SystemModule;
import ru.jaltatec.tracker.core.di.module.SystemModule_ProvidesLocationProviderFactory;
import ru.jaltatec.tracker.core.di.module.WelcomeModule;
import ru.jaltatec.tracker.core.di.module.WelcomeModule_ProvidesWelcomePresenterFactory;
import ru.jaltatec.tracker.core.network.TrackerApi;
import ru.jaltatec.tracker.core.workManager.GeoFenceTriggerWorker;
import ru.jaltatec.tracker.core.workManager.GeoFenceTriggerWorker_MembersInjector;
import ru.jaltatec.tracker.core.workManager.SendCoordinatesWorker;
import ru.jaltatec.tracker.core.workManager.SendCoordinatesWorker_MembersInjector;
import ru.jaltatec.tracker.core.workManager.SendDeviceTokenWorker;
import ru.jaltatec.tracker.core.workManager.SendDeviceTokenWorker_MembersInjector;
import ru.jaltatec.tracker.main.app.MessagingService;
import ru.jaltatec.tracker.main.app.MessagingService_MembersInjector;
import ru.jaltatec.tracker.main.app.TrackerApp;
import ru.jaltatec.tracker.main.location.GeoFenceHandleService;
import ru.jaltatec.tracker.main.location.GeoFenceInitService;
import ru.jaltatec.tracker.main.location.TrackingService;
import ru.jaltatec.tracker.main.location.TrackingService_MembersInjector;
import ru.jaltatec.tracker.main.location.presenter.LocationPresenter;
import ru.jaltatec.tracker.main.location.repository.LocationLocalRepository;
import ru.jaltatec.tracker.main.location.repository.LocationRemoteRepository;
import ru.jaltatec.tracker.main.repository.MainRemoteRepository;
import ru.jaltatec.tracker.main.view.LocationFragment;
import ru.jaltatec.tracker.main.view.LocationFragment_MembersInjector;
import ru.jaltatec.tracker.main.view.MainActivity;
import ru.jaltatec.tracker.main.view.MainActivity_MembersInjector;
import ru.jaltatec.tracker.main.view.ui.LocationHistoryListFragment;
import ru.jaltatec.tracker.main.view.ui.LocationHistoryListFragment_MembersInjector;
import ru.jaltatec.tracker.main.view.ui.LocationHistoryMapFragment;
import ru.jaltatec.tracker.main.view.ui.LocationHistoryMapFragment_MembersInjector;
import ru.jaltatec.tracker.main.welcome.DeeplinkActivationFragment;
import ru.jaltatec.tracker.main.welcome.DeeplinkActivationFragment_MembersInjector;
import ru.jaltatec.tracker.main.welcome.EnterCodeFragment;
import ru.jaltatec.tracker.main.welcome.EnterCodeFragment_MembersInjector;
import ru.jaltatec.tracker.main.welcome.WelcomePresenter;
import ru.jaltatec.tracker.main.welcome.repository.WelcomeLocalRepository;
import ru.jaltatec.tracker.main.welcome.repository.WelcomeRemoteRepository;

@SuppressWarnings("all")
public final class DaggerAppComponent {
  /**
   * The private constructor leaves builder() as the only way to obtain a component.
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder, and each build() on a builder gives an independent graph
   * whose cached objects are not shared with any other graph.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules. All of them are required, and calling a setter twice keeps the
   * last value.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private SystemModule systemModule;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      // checkNotNull throws NullPointerException at once for a null module, so a null is never
      // stored here and only a missing setter call can leave the field unset.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder systemModule(SystemModule systemModule) {
      this.systemModule = Preconditions.checkNotNull(systemModule);
      return this;
    }

    public AppComponent build() {
      // Each check throws IllegalStateException naming the module class if its setter was never
      // called, so build fails here, before any provider exists, rather than on first use.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      Preconditions.checkBuilderRequirement(systemModule, SystemModule.class);
      // The modules are handed only to factories; no dependency object is built at this point,
      // because creation waits for the first get() on a provider.
      return new AppComponentImpl(networkModule, databaseModule, systemModule);
    }
  }

  /**
   * Holds one provider per binding. The fields are written once in initialize and afterwards only
   * read, by the inject methods and by the child components.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * This reference is passed to each child component so it can read these provider fields
     * directly.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<AppDB> providesDbProvider;

    private Provider<WelcomeLocalRepository> providesWelcomeLocalRepositoryProvider;

    private Provider<LocationLocalRepository> provideLocationLocalRepositoryProvider;

    private Provider<Interceptor> provideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseProvider;

    private Provider<X509TrustManager> provideTrustManager$app_TrackerRuReleaseProvider;

    private Provider<SSLSocketFactory> provideSslSocketFactory$app_TrackerRuReleaseProvider;

    private Provider<HostnameVerifier> provideHostNameVerifier$app_TrackerRuReleaseProvider;

    private Provider<OkHttpClient> provideOkHttpClient$app_TrackerRuReleaseProvider;

    private Provider<GsonBuilder> provideGsonBuilder$app_TrackerRuReleaseProvider;

    private Provider<Retrofit> provideRetrofit$app_TrackerRuReleaseProvider;

    private Provider<TrackerApi> provideApi$app_TrackerRuReleaseProvider;

    private Provider<LocationRemoteRepository> provideLocationRemoteRepositoryProvider;

    private Provider<MainRemoteRepository> provideMainRemoteRepositoryProvider;

    /**
     * Yields a WelcomeRemoteRepository built from the TrackerApi provider, not a local repository;
     * the welcome presenter takes it as its remote source.
     */
    private Provider<WelcomeRemoteRepository> provideWelcomeLocalRepositoryImplProvider;

    /**
     * This is the one provider not wrapped in DoubleCheck, so each get() calls through to the
     * system module's method instead of returning a cached object.
     */
    private Provider<ReactiveLocationProvider> providesLocationProvider;

    private AppComponentImpl(NetworkModule networkModuleParam, DatabaseModule databaseModuleParam,
        SystemModule systemModuleParam) {

      initialize(networkModuleParam, databaseModuleParam, systemModuleParam);

    }

    /**
     * Order matters here. Each factory captures the provider fields it depends on at the moment it
     * is created, so a provider must be assigned before any line that passes it on. Moving the
     * trust manager line below the socket factory line, for example, would hand the socket factory
     * a null provider.
     */
    private void initialize(final NetworkModule networkModuleParam,
        final DatabaseModule databaseModuleParam, final SystemModule systemModuleParam) {
      // A single scoped database instance is shared by both local repositories
      this.providesDbProvider = DoubleCheck.provider(DatabaseModule_ProvidesDbFactory.create(databaseModuleParam));
      // With DoubleCheck, the first get() runs the module method under a lock and caches the
      // result, so every later get(), from any thread, returns that same repository.
      this.providesWelcomeLocalRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvidesWelcomeLocalRepositoryFactory.create(databaseModuleParam, providesDbProvider));
      this.provideLocationLocalRepositoryProvider = DoubleCheck.provider(DatabaseModule_ProvideLocationLocalRepositoryFactory.create(databaseModuleParam, providesDbProvider));
      this.provideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseFactory.create(networkModuleParam));
      this.provideTrustManager$app_TrackerRuReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideTrustManager$app_TrackerRuReleaseFactory.create(networkModuleParam));
      // The socket factory and the HTTP client use the same trust manager object, because both
      // read this one cached provider.
      this.provideSslSocketFactory$app_TrackerRuReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideSslSocketFactory$app_TrackerRuReleaseFactory.create(networkModuleParam, provideTrustManager$app_TrackerRuReleaseProvider));
      this.provideHostNameVerifier$app_TrackerRuReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideHostNameVerifier$app_TrackerRuReleaseFactory.create(networkModuleParam));
      // A first request for the client leads to the creation of the hostname verifier, trust
      // manager, socket factory and interceptor. Each of these is made only once, since every one
      // of them is cached.
      this.provideOkHttpClient$app_TrackerRuReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_TrackerRuReleaseFactory.create(networkModuleParam, provideHostNameVerifier$app_TrackerRuReleaseProvider, provideTrustManager$app_TrackerRuReleaseProvider, provideSslSocketFactory$app_TrackerRuReleaseProvider, provideCrashlyticsErrorsInterceptor$app_TrackerRuReleaseProvider));
      this.provideGsonBuilder$app_TrackerRuReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideGsonBuilder$app_TrackerRuReleaseFactory.create(networkModuleParam));
      // Retrofit is built from the shared client and Gson builder, and the TrackerApi on the next
      // line comes from this single Retrofit instance.
      this.provideRetrofit$app_TrackerRuReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_TrackerRuReleaseFactory.create(networkModuleParam, provideOkHttpClient$app_TrackerRuReleaseProvider, provideGsonBuilder$app_TrackerRuReleaseProvider));
      this.provideApi$app_TrackerRuReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideApi$app_TrackerRuReleaseFactory.create(networkModuleParam, provideRetrofit$app_TrackerRuReleaseProvider));
      // All three remote repositories are built on the one cached TrackerApi, and through it on
      // the same HTTP client.
      this.provideLocationRemoteRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideLocationRemoteRepositoryFactory.create(networkModuleParam, provideApi$app_TrackerRuReleaseProvider));
      this.provideMainRemoteRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideMainRemoteRepositoryFactory.create(networkModuleParam, provideApi$app_TrackerRuReleaseProvider));
      this.provideWelcomeLocalRepositoryImplProvider = DoubleCheck.provider(NetworkModule_ProvideWelcomeLocalRepositoryImplFactory.create(networkModuleParam, provideApi$app_TrackerRuReleaseProvider));
      this.providesLocationProvider = SystemModule_ProvidesLocationProviderFactory.create(systemModuleParam);
    }

    @Override
    public void inject(BasePresenter basePresenter) {
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(TrackingService locServ) {
      injectTrackingService(locServ);
    }

    @Override
    public void inject(MessagingService service) {
      injectMessagingService(service);
    }

    @Override
    public void inject(TrackerApp trackerApp) {
    }

    @Override
    public void inject(GeoFenceInitService geoFenceInitService) {
    }

    @Override
    public void inject(GeoFenceHandleService geoFenceHandleService) {
    }

    @Override
    public void inject(SendDeviceTokenWorker sendDeviceTokenWorker) {
      injectSendDeviceTokenWorker(sendDeviceTokenWorker);
    }

    /**
     * Each call creates a new child component with its own presenter provider, so presenters are
     * not shared between calls. A null module is rejected with NullPointerException.
     */
    @Override
    public WelcomeComponent initWelcomeComponent(WelcomeModule module) {
      Preconditions.checkNotNull(module);
      return new WelcomeComponentImpl(appComponentImpl, module);
    }

    /**
     * As with initWelcomeComponent, each call yields a new LocationComponentImpl, but the location
     * repositories it hands out remain the parent's single instances.
     */
    @Override
    public LocationComponent initLocationComponent(LocationModule module) {
      Preconditions.checkNotNull(module);
      return new LocationComponentImpl(appComponentImpl, module);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Because the provider is cached, MainActivity, MessagingService and SendDeviceTokenWorker
      // all receive the same MainRemoteRepository object.
      MainActivity_MembersInjector.injectMainRemoteRepository(instance, provideMainRemoteRepositoryProvider.get());
      return instance;
    }

    private TrackingService injectTrackingService(TrackingService instance) {
      // The service gets the app-wide local and remote location repositories, the same objects
      // handed to the location workers and history fragments.
      TrackingService_MembersInjector.injectLocalRepository(instance, provideLocationLocalRepositoryProvider.get());
      TrackingService_MembersInjector.injectRemoteRepository(instance, provideLocationRemoteRepositoryProvider.get());
      return instance;
    }

    private MessagingService injectMessagingService(MessagingService instance) {
      MessagingService_MembersInjector.injectMainRemoteRepository(instance, provideMainRemoteRepositoryProvider.get());
      return instance;
    }

    private SendDeviceTokenWorker injectSendDeviceTokenWorker(SendDeviceTokenWorker instance) {
      SendDeviceTokenWorker_MembersInjector.injectRepository(instance, provideMainRemoteRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for the welcome fragments. It adds only the welcome presenter and takes the
   * repositories from the parent component it keeps.
   */
  private static final class WelcomeComponentImpl implements WelcomeComponent {
    private final WelcomeComponentImpl welcomeComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<WelcomePresenter> providesWelcomePresenterProvider;

    private WelcomeComponentImpl(AppComponentImpl appComponentImpl, WelcomeModule welcomeModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(welcomeModuleParam);
    }

    private void initialize(final WelcomeModule welcomeModuleParam) {
      // The factory receives the parent's provider objects, not their values, so the repositories
      // are still created lazily and remain the parent's single instances. DoubleCheck makes the
      // presenter one per WelcomeComponentImpl.
      this.providesWelcomePresenterProvider = DoubleCheck.provider(WelcomeModule_ProvidesWelcomePresenterFactory.create(welcomeModuleParam, appComponentImpl.providesWelcomeLocalRepositoryProvider, appComponentImpl.provideWelcomeLocalRepositoryImplProvider));
    }

    @Override
    public void inject(EnterCodeFragment welcomeFragment) {
      injectEnterCodeFragment(welcomeFragment);
    }

    @Override
    public void inject(DeeplinkActivationFragment deeplinkActivationFragment) {
      injectDeeplinkActivationFragment(deeplinkActivationFragment);
    }

    private EnterCodeFragment injectEnterCodeFragment(EnterCodeFragment instance) {
      // Both fragment types injected through one WelcomeComponentImpl receive the same
      // WelcomePresenter, because the provider caches its first result.
      EnterCodeFragment_MembersInjector.injectPresenter(instance, providesWelcomePresenterProvider.get());
      return instance;
    }

    private DeeplinkActivationFragment injectDeeplinkActivationFragment(DeeplinkActivationFragment instance) {
      DeeplinkActivationFragment_MembersInjector.injectPresenter(instance, providesWelcomePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for location screens and workers. Only LocationFragment uses its presenter, while
   * the workers and history fragments take repositories straight from the parent.
   */
  private static final class LocationComponentImpl implements LocationComponent {
    private final LocationComponentImpl locationComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<LocationPresenter> providesLocationPresenterProvider;

    private LocationComponentImpl(AppComponentImpl appComponentImpl,
        LocationModule locationModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(locationModuleParam);
    }

    private void initialize(final LocationModule locationModuleParam) {
      // The presenter is cached per LocationComponentImpl. Its three inputs are parent providers,
      // one of them the uncached location provider.
      this.providesLocationPresenterProvider = DoubleCheck.provider(LocationModule_ProvidesLocationPresenterFactory.create(locationModuleParam, appComponentImpl.provideLocationRemoteRepositoryProvider, appComponentImpl.provideLocationLocalRepositoryProvider, appComponentImpl.providesLocationProvider));
    }

    @Override
    public void inject(SendCoordinatesWorker worker) {
      injectSendCoordinatesWorker(worker);
    }

    @Override
    public void inject(GeoFenceTriggerWorker worker) {
      injectGeoFenceTriggerWorker(worker);
    }

    @Override
    public void inject(LocationFragment fragment) {
      injectLocationFragment(fragment);
    }

    @Override
    public void inject(LocationHistoryListFragment fragment) {
      injectLocationHistoryListFragment(fragment);
    }

    @Override
    public void inject(LocationHistoryMapFragment fragment) {
      injectLocationHistoryMapFragment(fragment);
    }

    private SendCoordinatesWorker injectSendCoordinatesWorker(SendCoordinatesWorker instance) {
      // Both repositories come from the parent's cached providers, so this worker shares them with
      // TrackingService and the history fragments.
      SendCoordinatesWorker_MembersInjector.injectLocationRemoteRepository(instance, appComponentImpl.provideLocationRemoteRepositoryProvider.get());
      SendCoordinatesWorker_MembersInjector.injectLocationLocalRepository(instance, appComponentImpl.provideLocationLocalRepositoryProvider.get());
      return instance;
    }

    private GeoFenceTriggerWorker injectGeoFenceTriggerWorker(GeoFenceTriggerWorker instance) {
      // Only the remote location repository is set for this worker.
      GeoFenceTriggerWorker_MembersInjector.injectLocationRemoteRepository(instance, appComponentImpl.provideLocationRemoteRepositoryProvider.get());
      return instance;
    }

    private LocationFragment injectLocationFragment(LocationFragment instance) {
      // Every LocationFragment injected through the same LocationComponentImpl gets the same
      // presenter.
      LocationFragment_MembersInjector.injectPresenter(instance, providesLocationPresenterProvider.get());
      return instance;
    }

    private LocationHistoryListFragment injectLocationHistoryListFragment(
        LocationHistoryListFragment instance) {
      // The list fragment shares one LocationLocalRepository object with TrackingService and the
      // workers; no presenter is involved.
      LocationHistoryListFragment_MembersInjector.injectLocationLocalRepository(instance, appComponentImpl.provideLocationLocalRepositoryProvider.get());
      return instance;
    }

    private LocationHistoryMapFragment injectLocationHistoryMapFragment(
        LocationHistoryMapFragment instance) {
      // Same wiring as the list fragment: the map fragment gets the shared local repository
      // directly.
      LocationHistoryMapFragment_MembersInjector.injectLocationLocalRepository(instance, appComponentImpl.provideLocationLocalRepositoryProvider.get());
      return instance;
    }
  }
}
