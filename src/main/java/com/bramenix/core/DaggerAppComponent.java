/*
 * Builds and holds the application's dependency graph from one BramenixApplication given to the
 * static builder. The constructor runs initialize once, wiring provider fields in dependency
 * order. Providers wrapped in DoubleCheck or SingleCheck keep one instance for the component's
 * life, while the other providers and the private helper methods build a new object on each call.
 * Each screen gets an inner subcomponent, created through its own builder from a FragmentActivity
 * and sometimes turbolinks callbacks. These read the outer providers through
 * DaggerAppComponent.this, so singletons such as persistence, configuration, the turbolinks
 * manager and both relays are shared across screens, while each subcomponent owns its navigation
 * controller.
 */
package com.bramenix.core;

import androidx.fragment.app.FragmentActivity;

import com.evberio.turbolinks.TurbolinksView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.rxrelay3.Relay;
import com.bramenix.core.api.DefaultHttpClient;
import com.bramenix.core.api.DefaultHttpClient_Factory;
import com.bramenix.core.api.Endpoints;
import com.bramenix.core.api.Endpoints_Factory;
import com.bramenix.core.api.BramenixCookieJarImpl;
import com.bramenix.core.api.BramenixCookieJarImpl_Factory;
import com.bramenix.core.api.BramenixJavaScriptInterface;
import com.bramenix.core.api.BramenixJavaScriptInterface_Factory;
import com.bramenix.core.api.BramenixTurbolinksCallbacks;
import com.bramenix.core.configuration.BramenixConfiguration;
import com.bramenix.core.configuration.BramenixConfigurationImpl;
import com.bramenix.core.configuration.BramenixConfigurationImpl_Factory;
import com.bramenix.core.db.DatabaseModule_ProvidesRoomDatabaseFactory;
import com.bramenix.core.db.DatabaseModule_ProvidesZMessageDaoFactory;
import com.bramenix.core.db.DatabaseModule_ProvidesBramenixConfigurationDaoFactory;
import com.bramenix.core.db.ZDatabase;
import com.bramenix.core.db.ZMessageDao;
import com.bramenix.core.db.BramenixConfigurationDao;
import com.bramenix.core.developer.DeveloperActivity;
import com.bramenix.core.developer.DeveloperActivity_MembersInjector;
import com.bramenix.core.developer.DeveloperComponent;
import com.bramenix.core.developer.DeveloperViewModel;
import com.bramenix.core.developer.DeveloperViewModel_Factory;
import com.bramenix.core.imageviewer.ImageViewerActivity;
import com.bramenix.core.imageviewer.ImageViewerActivityComponent;
import com.bramenix.core.login.ForgotPasswordActivity;
import com.bramenix.core.login.ForgotPasswordActivity_MembersInjector;
import com.bramenix.core.login.ForgotPasswordComponent;
import com.bramenix.core.login.LoginApiImpl;
import com.bramenix.core.login.LoginApiImpl_Factory;
import com.bramenix.core.login.LoginModule_ProvidesLoginEndpointFactory;
import com.bramenix.core.login.LogoutActivity;
import com.bramenix.core.login.LogoutActivityComponent;
import com.bramenix.core.login.LogoutActivity_MembersInjector;
import com.bramenix.core.navigation.AndroidNavigationController;
import com.bramenix.core.navigation.AndroidNavigationController_Factory;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.Intents;
import com.bramenix.core.navigation.LinkRouter;
import com.bramenix.core.navigation.LinkRouter_Default_Factory;
import com.bramenix.core.notifications.MessageBroadcastReceiver_MembersInjector;
import com.bramenix.core.notifications.NotificationServiceImpl;
import com.bramenix.core.notifications.NotificationServiceImpl_Factory;
import com.bramenix.core.notifications.NotificationStorageImpl;
import com.bramenix.core.notifications.NotificationStorageImpl_Factory;
import com.bramenix.core.notifications.OnClickMessageBroadcastReceiver;
import com.bramenix.core.notifications.OnClickMessageBroadcastReceiver_MembersInjector;
import com.bramenix.core.notifications.OnDismissMessageBroadcastReceiver;
import com.bramenix.core.notifications.PushNotificationService;
import com.bramenix.core.notifications.RegisterTokenWorker;
import com.bramenix.core.notifications.RegisterTokenWorker_MembersInjector;
import com.bramenix.core.notifications.ReplyToMessageWorker;
import com.bramenix.core.notifications.ReplyToMessageWorker_MembersInjector;
import com.bramenix.core.notifications.BramenixFirebaseMessagingService;
import com.bramenix.core.notifications.BramenixFirebaseMessagingService_MembersInjector;
import com.bramenix.core.services.AuthenticationService;
import com.bramenix.core.services.AuthenticationService_Default_Factory;
import com.bramenix.core.services.ServiceModule_ProvidesMoshiFactory;
import com.bramenix.core.services.ServiceModule_ProvidesOkHttpClientFactory;
import com.bramenix.core.services.ServiceModule_ProvidesRetrofitFactory;
import com.bramenix.core.services.ServiceModule_ProvidesZConversationServiceFactory;
import com.bramenix.core.services.ZConversationService;
import com.bramenix.core.splash.SplashActivity;
import com.bramenix.core.splash.SplashActivityComponent;
import com.bramenix.core.splash.SplashActivity_MembersInjector;
import com.bramenix.core.splash.SplashViewModel;
import com.bramenix.core.splash.SplashViewModel_Factory;
import com.bramenix.core.turbolinks.LoginRedirectLifecycleHelper;
import com.bramenix.core.turbolinks.PhotoUploadFragment;
import com.bramenix.core.turbolinks.PhotoUploadFragment_MembersInjector;
import com.bramenix.core.turbolinks.ScopedTurbolinks;
import com.bramenix.core.turbolinks.TurbolinksActivityModule_ProvidesTurbolinksViewFactory;
import com.bramenix.core.turbolinks.TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory;
import com.bramenix.core.turbolinks.TurbolinksLifecycle;
import com.bramenix.core.turbolinks.TurbolinksLifecycle_Factory;
import com.bramenix.core.turbolinks.TurbolinksManager;
import com.bramenix.core.turbolinks.TurbolinksManagerImpl;
import com.bramenix.core.turbolinks.TurbolinksManagerImpl_Factory;
import com.bramenix.core.turbolinks.TurbolinksModule_ProvidePhotoUploadEventRelayFactory;
import com.bramenix.core.turbolinks.TurbolinksModule_ProvideXMLHttpRequestRelayFactory;
import com.bramenix.core.turbolinks.XMLHttpRequestsJavascriptInterface;
import com.bramenix.core.turbolinks.XMLHttpRequestsJavascriptInterface_Factory;
import com.bramenix.core.turbolinks.BramenixWebChromeClient;
import com.bramenix.core.turbolinks.BramenixWebChromeClient_Factory;
import com.bramenix.core.utility.CrashlyticsModule_ProvidesFirebaseCrashlyticsFactory;
import com.bramenix.expert.demo.DemoActivity;
import com.bramenix.expert.demo.DemoActivityComponent;
import com.bramenix.expert.demo.DemoDataRepository;
import com.bramenix.expert.demo.FeedActivity;
import com.bramenix.expert.demo.FeedActivityComponent;
import com.bramenix.expert.demo.FeedFragment;
import com.bramenix.expert.demo.FeedFragmentComponent;
import com.bramenix.expert.demo.FeedFragment_MembersInjector;
import com.bramenix.home.login.LoginHomeActivity;
import com.bramenix.home.login.LoginHomeActivity_MembersInjector;
import com.bramenix.home.login.LoginHomeComponent;
import com.bramenix.home.login.LoginHomeViewModel;
import com.bramenix.home.login.LoginHomeViewModel_Factory;
import com.bramenix.home.main.HomeActivity;
import com.bramenix.home.main.HomeActivityComponent;
import com.bramenix.home.main.HomeActivity_MembersInjector;
import com.bramenix.home.onboarding.OnboardingActivity;
import com.bramenix.home.onboarding.OnboardingActivityComponent;
import com.bramenix.home.onboarding.OnboardingActivity_MembersInjector;
import com.bramenix.home.signup.SignUpActivity;
import com.bramenix.home.signup.SignUpActivity_MembersInjector;
import com.bramenix.home.signup.SignUpComponent;
import com.bramenix.login.LoginEndpoint;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Two calls to a public accessor return the same object only when it is backed by a DoubleCheck or
 * SingleCheck provider. Accessors backed by private helper methods, such as
 * authenticationService(), linkRouter() and intents(), hand out a new instance on every call.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a plain field alongside applicationProvider because private helpers such as intents()
   * and authenticationServiceDefault() pass it directly instead of calling a provider. The
   * constructor assigns it before initialize runs.
   */
  private final BramenixApplication application;

  private Provider<BramenixApplication> applicationProvider;

  private Provider<Relay<BramenixWebChromeClient.Events>> providePhotoUploadEventRelayProvider;

  /**
   * DoubleCheck-scoped, so one DefaultPersistence is shared by the JavaScript interface, both ways
   * of building AuthenticationService.Default, the push notification service, the messaging
   * service, LoginApiImpl and the logout, onboarding and login home screens.
   */
  private Provider<DefaultPersistence> defaultPersistenceProvider;

  /**
   * One cookie jar for the component's life. It is handed to the OkHttp client factory and to
   * every AuthenticationService.Default, so the HTTP stack and the authentication code hold the
   * same jar instance.
   */
  private Provider<BramenixCookieJarImpl> bramenixCookieJarImplProvider;

  /**
   * Unscoped, so each get() builds a new AuthenticationService.Default. The splash view model
   * factory is its only reader; the public authenticationService() accessor goes through the
   * private helper method instead.
   */
  private Provider<AuthenticationService.Default> authenticationServiceDefaultProvider;

  private Provider<BramenixConfigurationImpl> bramenixConfigurationImplProvider;

  /**
   * Unscoped, so each get() wraps the single configuration in a new Endpoints. The cookie jar,
   * link router and DefaultHttpClient factories read it.
   */
  private Provider<Endpoints> endpointsProvider;

  /**
   * Unscoped, so each get() yields a new LinkRouter.Default. The app-level Intents factory reads
   * it, and so does the Intents factory in every activity subcomponent, through the outer
   * instance.
   */
  private Provider<LinkRouter.Default> linkRouterDefaultProvider;

  /**
   * Application-bound Intents. Only the JavaScript interface and web chrome client factories read
   * it, and both of those are DoubleCheck-scoped.
   */
  private Provider<Intents> providesIntentsProvider;

  private Provider<BramenixJavaScriptInterface> bramenixJavaScriptInterfaceProvider;

  /**
   * One relay for the component's life. The XMLHttpRequest interface factory receives it,
   * requests() exposes it to subscribers, and HomeActivity's login redirect helper gets the same
   * instance.
   */
  private Provider<Relay<XMLHttpRequestsJavascriptInterface.XMLHttpRequest>>
      provideXMLHttpRequestRelayProvider;

  /**
   * Unscoped, but only the scoped turbolinks manager factory reads it.
   */
  private Provider<XMLHttpRequestsJavascriptInterface>
      xMLHttpRequestsJavascriptInterfaceProvider;

  private Provider<BramenixWebChromeClient> bramenixWebChromeClientProvider;

  /**
   * The single turbolinks manager. Every turbolinks lifecycle in the logout, home, forgot password
   * and sign-up subcomponents, the photo upload fragment, LogoutActivity and turbolinksManager()
   * all receive this one instance.
   */
  private Provider<TurbolinksManagerImpl> turbolinksManagerImplProvider;

  /**
   * DoubleCheck keeps one database. Every ZMessageDao and configuration DAO in this component is
   * requested from it.
   */
  private Provider<ZDatabase> providesRoomDatabaseProvider;

  private Provider<ZMessageDao> providesZMessageDaoProvider;

  private Provider<BramenixConfigurationDao> providesBramenixConfigurationDaoProvider;

  /**
   * SingleCheck keeps the client once it is built, but unlike DoubleCheck it takes no lock.
   * Concurrent first calls from several threads may therefore each build a client before one is
   * kept.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  /**
   * SingleCheck-scoped like the OkHttp client. The conversation service and the login endpoint are
   * both created from this Retrofit.
   */
  private Provider<Retrofit> providesRetrofitProvider;

  /**
   * Unscoped, and read only by the notification service factory. Receivers and workers get their
   * storage from notificationStorageImpl() instead, so their instances are separate from the one
   * the scoped notification service holds.
   */
  private Provider<NotificationStorageImpl> notificationStorageImplProvider;

  /**
   * One notification service, shared by ReplyToMessageWorker and the messaging service.
   */
  private Provider<NotificationServiceImpl> notificationServiceImplProvider;

  /**
   * Unscoped, so each AuthenticationService.Default built through the providers gets a new
   * DefaultHttpClient over the shared OkHttp client.
   */
  private Provider<DefaultHttpClient> defaultHttpClientProvider;

  /**
   * When the constructor returns, every provider field is set but no scoped object exists yet:
   * DoubleCheck and SingleCheck only build on the first get(). The application field is stored
   * first because the helper methods read it directly.
   */
  private DaggerAppComponent(BramenixApplication applicationParam) {
    this.application = applicationParam;
    initialize(applicationParam);
  }

  /**
   * The only way to get a component, since the constructor is private. Calling build() on the
   * returned builder throws unless application(...) was set first.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Asks the single database for a DAO on every call. Only notificationStorageImpl() uses it.
   */
  private ZMessageDao zMessageDao() {
    return DatabaseModule_ProvidesZMessageDaoFactory.providesZMessageDao(
        providesRoomDatabaseProvider.get());
  }

  /**
   * Returns a new storage per call. Both message broadcast receivers and ReplyToMessageWorker get
   * one of these rather than the instance held by the scoped notification service.
   */
  private NotificationStorageImpl notificationStorageImpl() {
    return new NotificationStorageImpl(zMessageDao());
  }

  /**
   * Returns a new Endpoints over the single configuration on each call. defaultHttpClient(),
   * linkRouterDefault(), FeedFragment, ForgotPasswordActivity and SignUpActivity each get their
   * own.
   */
  private Endpoints endpoints() {
    return new Endpoints(bramenixConfigurationImplProvider.get());
  }

  /**
   * Returns a new client per call, but every one wraps the same OkHttp client and therefore the
   * same cookie jar. The first call here may be the one that builds that client.
   */
  private DefaultHttpClient defaultHttpClient() {
    return new DefaultHttpClient(providesOkHttpClientProvider.get(), endpoints());
  }

  /**
   * Built per RegisterTokenWorker injection, combining the single persistence with a new
   * DefaultHttpClient.
   */
  private PushNotificationService pushNotificationService() {
    return new PushNotificationService(defaultPersistenceProvider.get(), defaultHttpClient());
  }

  /**
   * Builds the conversation service from the shared Retrofit on each call. If nothing else has
   * used Retrofit yet, this call triggers creation of Retrofit, the OkHttp client and the cookie
   * jar.
   */
  private ZConversationService zConversationService() {
    return ServiceModule_ProvidesZConversationServiceFactory.providesZConversationService(
        providesRetrofitProvider.get());
  }

  /**
   * Builds the same kind of object as authenticationServiceDefaultProvider, but directly rather
   * than through providers. Each call gives a new service holding the single persistence and
   * cookie jar and a new HTTP client.
   */
  private AuthenticationService.Default authenticationServiceDefault() {
    return new AuthenticationService.Default(application, defaultPersistenceProvider.get(),
        defaultHttpClient(), bramenixCookieJarImplProvider.get());
  }

  /**
   * Builds a new router over new Endpoints on every call. intents() and each subcomponent's
   * activityQualifierIntents() call it.
   */
  private LinkRouter.Default linkRouterDefault() {
    return new LinkRouter.Default(endpoints());
  }

  /**
   * Built from application-bound Intents, unlike the subcomponents'
   * activityQualifierIntentRouter(), which bind Intents to the activity. Only FeedFragment
   * injection uses this one.
   */
  private IntentRouter intentRouter() {
    return AppModule_ProvidesIntentRouterFactory.providesIntentRouter(intents(),
        bramenixConfigurationImplProvider.get());
  }

  /**
   * Providers are assigned in dependency order, because each factory captures the provider fields
   * it is given at creation time. A field read before its assignment is still null, and that null
   * would be captured and then fail on the first get(). For example, endpointsProvider must be set
   * before bramenixCookieJarImplProvider and linkRouterDefaultProvider are built from it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BramenixApplication applicationParam) {
    // DoubleCheck makes the relay a single lazily created instance for the life of this component.
    // The same relay is handed to BramenixWebChromeClient and to every PhotoUploadFragment, so
    // events pushed by one side reach the other.
    this.providePhotoUploadEventRelayProvider =
        DoubleCheck.provider(TurbolinksModule_ProvidePhotoUploadEventRelayFactory.create());
    // InstanceFactory returns the same application on every get(). It is set here, before any
    // factory below captures it; the photo relay above needs no inputs, so it can come first.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.defaultPersistenceProvider =
        DoubleCheck.provider(DefaultPersistence_Factory.create(applicationProvider));
    // The raw cast fits the application provider to the factory's parameter type. The unchecked
    // suppression on this method covers this and the other raw casts below.
    this.providesRoomDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidesRoomDatabaseFactory.create((Provider) applicationProvider));
    // This provider is unscoped, so every get() asks the database for a DAO again. It is only
    // called when bramenixConfigurationImplProvider first builds its single instance.
    this.providesBramenixConfigurationDaoProvider =
        DatabaseModule_ProvidesBramenixConfigurationDaoFactory.create(providesRoomDatabaseProvider);
    // Must come after the DAO provider it captures. The single configuration built here is read by
    // endpoints, Retrofit, every intent router, the developer view model, the login redirect
    // helper and LoginHomeActivity.
    this.bramenixConfigurationImplProvider =
        DoubleCheck.provider(
            BramenixConfigurationImpl_Factory.create(
                applicationProvider, providesBramenixConfigurationDaoProvider));
    this.endpointsProvider = Endpoints_Factory.create((Provider) bramenixConfigurationImplProvider);
    this.bramenixCookieJarImplProvider =
        DoubleCheck.provider(BramenixCookieJarImpl_Factory.create(endpointsProvider));
    // Assigned after endpointsProvider and before the app-level Intents factory that captures it.
    // The activity subcomponents read this field later, when their own initialize runs.
    this.linkRouterDefaultProvider = LinkRouter_Default_Factory.create(endpointsProvider);
    this.providesIntentsProvider =
        AppModule_ProvidesIntentsFactory.create(applicationProvider, linkRouterDefaultProvider);
    // One JavaScript interface, built from the application, the single persistence and app-level
    // Intents.
    this.bramenixJavaScriptInterfaceProvider =
        DoubleCheck.provider(
            BramenixJavaScriptInterface_Factory.create(
                (Provider) applicationProvider, (Provider) defaultPersistenceProvider, providesIntentsProvider));
    // Set before the XMLHttpRequest interface factory that captures it. Otherwise that factory
    // would hold null and fail when the manager is first built.
    this.provideXMLHttpRequestRelayProvider =
        DoubleCheck.provider(TurbolinksModule_ProvideXMLHttpRequestRelayFactory.create());
    this.xMLHttpRequestsJavascriptInterfaceProvider =
        XMLHttpRequestsJavascriptInterface_Factory.create(provideXMLHttpRequestRelayProvider);
    // One web chrome client. It receives the same photo relay that PhotoUploadFragment gets, plus
    // app-level Intents.
    this.bramenixWebChromeClientProvider =
        DoubleCheck.provider(
            BramenixWebChromeClient_Factory.create(
                providePhotoUploadEventRelayProvider, providesIntentsProvider));
    // Comes after the three interface and client providers it captures. It is DoubleCheck-scoped,
    // so those inputs are gathered only when the manager is first built.
    this.turbolinksManagerImplProvider =
        DoubleCheck.provider(
            TurbolinksManagerImpl_Factory.create(
                (Provider) applicationProvider,
                bramenixJavaScriptInterfaceProvider,
                xMLHttpRequestsJavascriptInterfaceProvider,
                bramenixWebChromeClientProvider));
    // Follows the cookie jar provider it captures, so every request made through this client uses
    // that jar.
    this.providesOkHttpClientProvider =
        SingleCheck.provider(ServiceModule_ProvidesOkHttpClientFactory.create((Provider) bramenixCookieJarImplProvider));
    // The Moshi factory is created inline and left unscoped, so a Moshi instance is made when
    // Retrofit is built. DemoDataRepository and LoginApiImpl get their own Moshi instances
    // elsewhere.
    this.providesRetrofitProvider =
        SingleCheck.provider(
            ServiceModule_ProvidesRetrofitFactory.create(
                (Provider) bramenixConfigurationImplProvider,
                providesOkHttpClientProvider,
                    ServiceModule_ProvidesMoshiFactory.create()));
    // Unscoped DAO provider over the single database. Only the notification storage factory reads
    // it.
    this.providesZMessageDaoProvider =
        DatabaseModule_ProvidesZMessageDaoFactory.create(providesRoomDatabaseProvider);
    this.notificationStorageImplProvider =
        NotificationStorageImpl_Factory.create(providesZMessageDaoProvider);
    // The raw casts pass the application provider and the storage provider where the factory
    // expects other provider types.
    this.notificationServiceImplProvider =
        DoubleCheck.provider(
            NotificationServiceImpl_Factory.create(
                (Provider) applicationProvider, (Provider) notificationStorageImplProvider));
    // Must be assigned before authenticationServiceDefaultProvider, which is the only reader of
    // this field and captures it.
    this.defaultHttpClientProvider =
        DefaultHttpClient_Factory.create(providesOkHttpClientProvider, endpointsProvider);
    this.authenticationServiceDefaultProvider =
        AuthenticationService_Default_Factory.create(
            (Provider) applicationProvider,
            (Provider) defaultPersistenceProvider,
            (Provider) defaultHttpClientProvider,
            (Provider) bramenixCookieJarImplProvider);
  }

  /**
   * Each call returns a new builder, and each build() on it creates a separate subcomponent with
   * its own scoped navigation controller. The same holds for the other component accessors below.
   */
  @Override
  public SplashActivityComponent.Builder splashComponent() {
    return new SplashActivityComponentBuilder();
  }

  @Override
  public LogoutActivityComponent.Builder logoutComponent() {
    return new LogoutActivityComponentBuilder();
  }

  @Override
  public FeedActivityComponent.Builder feedComponent() {
    return new FeedActivityComponentBuilder();
  }

  @Override
  public ImageViewerActivityComponent.Builder imageViewerComponent() {
    return new ImageViewerActivityComponentBuilder();
  }

  @Override
  public HomeActivityComponent.Builder homeActivityComponent() {
    return new HomeActivityComponentBuilder();
  }

  @Override
  public DemoActivityComponent.Builder demoActivityComponent() {
    return new DemoActivityComponentBuilder();
  }

  @Override
  public OnboardingActivityComponent.Builder onboardingComponent() {
    return new OnboardingActivityComponentBuilder();
  }

  @Override
  public DeveloperComponent.Builder developerComponent() {
    return new DeveloperComponentBuilder();
  }

  /**
   * Fills the fragment's fields with app-level Intents, the shared photo relay and the single
   * turbolinks manager. The fragment must call this before it uses any of them.
   */
  @Override
  public void inject(PhotoUploadFragment fragment) {
    injectPhotoUploadFragment(fragment);
  }

  /**
   * Gives the receiver new notification storage and app-level Intents.
   */
  @Override
  public void inject(OnClickMessageBroadcastReceiver receiver) {
    injectOnClickMessageBroadcastReceiver(receiver);
  }

  /**
   * Gives the receiver only new notification storage; unlike the click receiver, it gets no
   * Intents.
   */
  @Override
  public void inject(OnDismissMessageBroadcastReceiver receiver) {
    injectOnDismissMessageBroadcastReceiver(receiver);
  }

  /**
   * Gives the worker a new PushNotificationService.
   */
  @Override
  public void inject(RegisterTokenWorker registerTokenWorker) {
    injectRegisterTokenWorker(registerTokenWorker);
  }

  /**
   * Gives the worker a new conversation service and storage, and the shared notification service.
   */
  @Override
  public void inject(ReplyToMessageWorker replyToMessageWorker) {
    injectReplyToMessageWorker(replyToMessageWorker);
  }

  /**
   * Gives the service the shared notification service and persistence.
   */
  @Override
  public void inject(BramenixFirebaseMessagingService bramenixFirebaseMessagingService) {
    injectBramenixFirebaseMessagingService(bramenixFirebaseMessagingService);
  }

  /**
   * Calls the module's static provider on every call; this component adds no caching of its own.
   */
  @Override
  public FirebaseCrashlytics firebaseCrashlytics() {
    return CrashlyticsModule_ProvidesFirebaseCrashlyticsFactory.providesFirebaseCrashlytics();
  }

  @Override
  public ForgotPasswordComponent.Builder forgotPasswordComponent() {
    return new ForgotPasswordComponentBuilder();
  }

  @Override
  public LoginHomeComponent.Builder loginHomeComponent() {
    return new LoginHomeComponentBuilder();
  }

  @Override
  public SignUpComponent.Builder signUpComponent() {
    return new SignUpComponentBuilder();
  }

  /**
   * Returns the stored field itself rather than going through applicationProvider.
   */
  @Override
  public BramenixApplication bramenixApplication() {
    return application;
  }

  /**
   * The first call builds the single configuration, which needs a configuration DAO and can
   * therefore be what opens the database.
   */
  @Override
  public BramenixConfiguration bramenixConfiguration() {
    return bramenixConfigurationImplProvider.get();
  }

  /**
   * Returns a new AuthenticationService.Default on each call, built through the private helper
   * rather than through authenticationServiceDefaultProvider.
   */
  @Override
  public AuthenticationService authenticationService() {
    return authenticationServiceDefault();
  }

  /**
   * Returns a new LinkRouter.Default over new Endpoints on each call.
   */
  @Override
  public LinkRouter linkRouter() {
    return linkRouterDefault();
  }

  /**
   * Always returns the same scoped manager that every turbolinks lifecycle receives.
   */
  @Override
  public TurbolinksManager turbolinksManager() {
    return turbolinksManagerImplProvider.get();
  }

  /**
   * Returns the scoped relay itself, typed as an Observable, since an RxRelay Relay is an
   * Observable. Subscribers get the same instance that was given to the XMLHttpRequest interface
   * and to HomeActivity's redirect helper.
   */
  @Override
  public Observable<XMLHttpRequestsJavascriptInterface.XMLHttpRequest> requests() {
    return provideXMLHttpRequestRelayProvider.get();
  }

  /**
   * Returns new Intents bound to the application on each call. Screens that need activity-bound
   * Intents use their subcomponent's activityQualifierIntents() instead.
   */
  @Override
  public Intents intents() {
    return AppModule_ProvidesIntentsFactory.providesIntents(application, linkRouterDefault());
  }

  /**
   * The same PhotoUploadFragment instance is returned so the call can be chained. Its photo relay
   * is the one the web chrome client also holds.
   */
  private PhotoUploadFragment injectPhotoUploadFragment(PhotoUploadFragment instance) {
    PhotoUploadFragment_MembersInjector.injectIntents(instance, intents());
    PhotoUploadFragment_MembersInjector.injectPhotoEventsRelay(
        instance, providePhotoUploadEventRelayProvider.get());
    PhotoUploadFragment_MembersInjector.injectTurbolinksManager(
        instance, turbolinksManagerImplProvider.get());
    return instance;
  }

  /**
   * The notification storage is set through the base receiver's injector, and then the click
   * receiver's own Intents field is set.
   */
  private OnClickMessageBroadcastReceiver injectOnClickMessageBroadcastReceiver(
      OnClickMessageBroadcastReceiver instance) {
    MessageBroadcastReceiver_MembersInjector.injectNotificationStorage(
        instance, notificationStorageImpl());
    OnClickMessageBroadcastReceiver_MembersInjector.injectIntents(instance, intents());
    return instance;
  }

  private OnDismissMessageBroadcastReceiver injectOnDismissMessageBroadcastReceiver(
      OnDismissMessageBroadcastReceiver instance) {
    MessageBroadcastReceiver_MembersInjector.injectNotificationStorage(
        instance, notificationStorageImpl());
    return instance;
  }

  /**
   * Each injection builds a new PushNotificationService, and with it a new DefaultHttpClient.
   */
  private RegisterTokenWorker injectRegisterTokenWorker(RegisterTokenWorker instance) {
    RegisterTokenWorker_MembersInjector.injectPushNotificationService(
        instance, pushNotificationService());
    return instance;
  }

  /**
   * The conversation service and storage are new for each worker, while the notification service
   * is the shared singleton.
   */
  private ReplyToMessageWorker injectReplyToMessageWorker(ReplyToMessageWorker instance) {
    ReplyToMessageWorker_MembersInjector.injectConversationService(
        instance, zConversationService());
    ReplyToMessageWorker_MembersInjector.injectNotificationStorage(
        instance, notificationStorageImpl());
    ReplyToMessageWorker_MembersInjector.injectNotificationService(
        instance, notificationServiceImplProvider.get());
    return instance;
  }

  private BramenixFirebaseMessagingService injectBramenixFirebaseMessagingService(
      BramenixFirebaseMessagingService instance) {
    BramenixFirebaseMessagingService_MembersInjector.injectNotificationService(
        instance, notificationServiceImplProvider.get());
    BramenixFirebaseMessagingService_MembersInjector.injectPersistence(
        instance, defaultPersistenceProvider.get());
    return instance;
  }

  /**
   * Declared non-static so the subcomponent it builds can read the outer component's providers.
   * activity(...) rejects null at once through checkNotNull, and build() throws
   * IllegalStateException if it was never called. Each build() also creates a new
   * SplashViewModel.Module.
   */
  private final class SplashActivityComponentBuilder
      implements SplashActivityComponent.Builder {
    private FragmentActivity activity;

    @Override
    public SplashActivityComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SplashActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new SplashActivityComponentImpl(new SplashViewModel.Module(), activity);
    }
  }

  /**
   * Both setters reject null at once. build() throws if either the activity or the callbacks were
   * never supplied.
   */
  private final class LogoutActivityComponentBuilder implements LogoutActivityComponent.Builder {
    private FragmentActivity activity;

    private BramenixTurbolinksCallbacks bramenixCallbacks;

    @Override
    public LogoutActivityComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LogoutActivityComponentBuilder bramenixCallbacks(BramenixTurbolinksCallbacks callbacks) {
      this.bramenixCallbacks = Preconditions.checkNotNull(callbacks);
      return this;
    }

    @Override
    public LogoutActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(bramenixCallbacks, BramenixTurbolinksCallbacks.class);
      return new LogoutActivityComponentImpl(activity, bramenixCallbacks);
    }
  }

  /**
   * Needs only the activity. build() may be called again to get a separate subcomponent with its
   * own navigation controller.
   */
  private final class FeedActivityComponentBuilder implements FeedActivityComponent.Builder {
    private FragmentActivity activity;

    @Override
    public FeedActivityComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FeedActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new FeedActivityComponentImpl(activity);
    }
  }

  /**
   * Needs only the activity. A missing activity fails in build(), not later during injection.
   */
  private final class ImageViewerActivityComponentBuilder
      implements ImageViewerActivityComponent.Builder {
    private FragmentActivity activity;

    @Override
    public ImageViewerActivityComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ImageViewerActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ImageViewerActivityComponentImpl(activity);
    }
  }

  /**
   * Like the logout builder, it needs both the activity and the callbacks. The callbacks are
   * passed on to this subcomponent's turbolinks lifecycle.
   */
  private final class HomeActivityComponentBuilder implements HomeActivityComponent.Builder {
    private FragmentActivity activity;

    private BramenixTurbolinksCallbacks bramenixCallbacks;

    @Override
    public HomeActivityComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HomeActivityComponentBuilder bramenixCallbacks(BramenixTurbolinksCallbacks callbacks) {
      this.bramenixCallbacks = Preconditions.checkNotNull(callbacks);
      return this;
    }

    @Override
    public HomeActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(bramenixCallbacks, BramenixTurbolinksCallbacks.class);
      return new HomeActivityComponentImpl(activity, bramenixCallbacks);
    }
  }

  /**
   * Needs only the activity, which is null-checked both on setting and in build().
   */
  private final class DemoActivityComponentBuilder implements DemoActivityComponent.Builder {
    private FragmentActivity activity;

    @Override
    public DemoActivityComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DemoActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new DemoActivityComponentImpl(activity);
    }
  }

  /**
   * Needs only the activity. The resulting subcomponent also gives OnboardingActivity the shared
   * persistence.
   */
  private final class OnboardingActivityComponentBuilder
      implements OnboardingActivityComponent.Builder {
    private FragmentActivity activity;

    @Override
    public OnboardingActivityComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public OnboardingActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new OnboardingActivityComponentImpl(activity);
    }
  }

  /**
   * Needs only the activity. Each build() creates a new DeveloperViewModel.Module for the new
   * subcomponent.
   */
  private final class DeveloperComponentBuilder implements DeveloperComponent.Builder {
    private FragmentActivity activity;

    @Override
    public DeveloperComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DeveloperComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new DeveloperComponentImpl(new DeveloperViewModel.Module(), activity);
    }
  }

  /**
   * Graph for one splash activity. It adds a view model, supplied through the module and built
   * from the outer unscoped authentication provider, to the navigation controller and intent
   * router that every subcomponent sets up.
   */
  private final class SplashActivityComponentImpl implements SplashActivityComponent {
    private final FragmentActivity activity;

    private final SplashViewModel.Module module;

    /**
     * DoubleCheck-scoped within this subcomponent, so one navigation controller is kept per
     * subcomponent and built from the application, this activity and activity-bound Intents. Every
     * activity subcomponent below uses the same arrangement.
     */
    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    /**
     * Activity-bound Intents, read only by the navigation controller factory. The intent router
     * gets separate Intents from activityQualifierIntents().
     */
    private Provider<Intents> providesIntentsProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<FragmentActivity> activityProvider;

    /**
     * The activity and module are stored before initialize runs, because the helper methods read
     * these fields directly rather than through providers.
     */
    private SplashActivityComponentImpl(SplashViewModel.Module moduleParam, FragmentActivity activity) {
      this.activity = activity;
      this.module = moduleParam;
      initialize(moduleParam, activity);
    }

    /**
     * Builds new Intents from the activity rather than the application, with a new outer
     * LinkRouter.Default, on every call.
     */
    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    /**
     * Builds a new IntentRouter per call from activity-bound Intents and the single configuration.
     */
    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    /**
     * Passes the provider itself rather than an instance, so the module method decides whether a
     * new view model is built.
     */
    private SplashViewModel lifecycleAwareSplashViewModel() {
      return ViewModelModule_ProvidesViewModelFactory.providesViewModel(
          module, activity, splashViewModelProvider);
    }

    /**
     * activityProvider must come first because both factories below capture it. The Intents
     * provider must come before the navigation controller factory that captures it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SplashViewModel.Module moduleParam, final FragmentActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
      // Unscoped, so each get() builds a view model around a new AuthenticationService.Default.
      this.splashViewModelProvider =
          SplashViewModel_Factory.create(
              (Provider) DaggerAppComponent.this.authenticationServiceDefaultProvider);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * The fields declared on the shared base activity are injected first, then the splash
     * activity's own view model.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      SplashActivity_MembersInjector.injectVm(instance, lifecycleAwareSplashViewModel());
      return instance;
    }
  }

  /**
   * Graph for the logout screen. Besides navigation and routing, it owns a turbolinks lifecycle
   * built from the shared manager and the callbacks given to its builder.
   */
  private final class LogoutActivityComponentImpl implements LogoutActivityComponent {
    private final FragmentActivity activity;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<TurbolinksView> providesTurbolinksViewProvider;

    private Provider<BramenixTurbolinksCallbacks> bramenixCallbacksProvider;

    private Provider<TurbolinksLifecycle> turbolinksLifecycleProvider;

    private Provider<FragmentActivity> activityProvider;

    private LogoutActivityComponentImpl(FragmentActivity activity, BramenixTurbolinksCallbacks bramenixCallbacksParam) {
      this.activity = activity;
      initialize(activity, bramenixCallbacksParam);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    /**
     * Each call runs the module method again, but always over this subcomponent's one
     * TurbolinksLifecycle.
     */
    private ScopedTurbolinks scopedTurbolinks() {
      return TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory.providesBramenixTurbolinks(
          turbolinksLifecycleProvider.get());
    }

    /**
     * The activity and callbacks providers must exist before the lifecycle factory captures them,
     * so the lifecycle is assigned last.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activity, final BramenixTurbolinksCallbacks bramenixCallbacksParam) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
      // Unscoped, but only the scoped lifecycle factory reads it.
      this.providesTurbolinksViewProvider =
          TurbolinksActivityModule_ProvidesTurbolinksViewFactory.create(activityProvider);
      // InstanceFactory returns the callbacks given to the builder; the builder has already
      // rejected null.
      this.bramenixCallbacksProvider = InstanceFactory.create(bramenixCallbacksParam);
      // One lifecycle per subcomponent, built from the app-wide manager, a TurbolinksView for this
      // activity, the activity itself and the callbacks.
      this.turbolinksLifecycleProvider =
          DoubleCheck.provider(
              TurbolinksLifecycle_Factory.create(
                  (Provider) DaggerAppComponent.this.turbolinksManagerImplProvider,
                  providesTurbolinksViewProvider,
                  activityProvider,
                  bramenixCallbacksProvider));
    }

    @Override
    public void inject(LogoutActivity logoutActivity) {
      injectLogoutActivity(logoutActivity);
    }

    /**
     * The activity receives both the scoped turbolinks wrapper and the manager singleton that its
     * lifecycle wraps, together with the shared persistence and a new link router.
     */
    private LogoutActivity injectLogoutActivity(LogoutActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      LogoutActivity_MembersInjector.injectPersistence(
          instance, defaultPersistenceProvider.get());
      LogoutActivity_MembersInjector.injectTurbolinks(instance, scopedTurbolinks());
      LogoutActivity_MembersInjector.injectTurbolinksManager(
          instance, turbolinksManagerImplProvider.get());
      LogoutActivity_MembersInjector.injectLinkRouter(
          instance, DaggerAppComponent.this.linkRouterDefault());
      return instance;
    }
  }

  /**
   * Graph for the feed screen, with only the usual navigation controller and intent router. It
   * also creates FeedFragment subcomponents that share its navigation controller.
   */
  private final class FeedActivityComponentImpl implements FeedActivityComponent {
    private final FragmentActivity activity;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<FragmentActivity> activityProvider;

    private FeedActivityComponentImpl(FragmentActivity activity) {
      this.activity = activity;
      initialize(activity);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
    }

    /**
     * Returns a new builder each time. Every fragment subcomponent it builds reads this activity
     * subcomponent's fields.
     */
    @Override
    public FeedFragmentComponent.Builder feedFragmentComponent() {
      return new FeedFragmentComponentBuilder();
    }

    @Override
    public void inject(FeedActivity feedActivity) {
      injectFeedActivity(feedActivity);
    }

    /**
     * Only the base activity fields are injected; FeedActivity takes nothing of its own from this
     * graph.
     */
    private FeedActivity injectFeedActivity(FeedActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      return instance;
    }

    /**
     * build() needs no inputs, so it cannot fail on missing values.
     */
    private final class FeedFragmentComponentBuilder implements FeedFragmentComponent.Builder {
      @Override
      public FeedFragmentComponent build() {
        return new FeedFragmentComponentImpl();
      }
    }

    /**
     * Holds no state of its own. Everything it provides comes from the enclosing feed subcomponent
     * or from the outer component.
     */
    private final class FeedFragmentComponentImpl implements FeedFragmentComponent {
      private FeedFragmentComponentImpl() {

      }

      /**
       * Each call builds a new repository with its own Moshi instance.
       */
      private DemoDataRepository demoDataRepository() {
        return new DemoDataRepository(ServiceModule_ProvidesMoshiFactory.providesMoshi());
      }

      @Override
      public void inject(FeedFragment feedFragment) {
        injectFeedFragment(feedFragment);
      }

      /**
       * The fragment shares the activity's navigation controller, but gets app-level Intents and
       * the app-level IntentRouter rather than activity-bound ones.
       */
      private FeedFragment injectFeedFragment(FeedFragment instance) {
        BaseFragment_MembersInjector.injectNavigation(
            instance, FeedActivityComponentImpl.this.androidNavigationControllerProvider.get());
        FeedFragment_MembersInjector.injectDemoDataRepos(instance, demoDataRepository());
        FeedFragment_MembersInjector.injectEndpoints(instance, DaggerAppComponent.this.endpoints());
        FeedFragment_MembersInjector.injectIntents(instance, DaggerAppComponent.this.intents());
        FeedFragment_MembersInjector.injectIntentRouter(
            instance, DaggerAppComponent.this.intentRouter());
        return instance;
      }
    }
  }

  /**
   * Graph for the image viewer, limited to the navigation controller and intent router shared by
   * all activity subcomponents.
   */
  private final class ImageViewerActivityComponentImpl implements ImageViewerActivityComponent {
    private final FragmentActivity activity;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<FragmentActivity> activityProvider;

    private ImageViewerActivityComponentImpl(FragmentActivity activity) {
      this.activity = activity;
      initialize(activity);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
    }

    @Override
    public void inject(ImageViewerActivity imageViewerActivity) {
      injectImageViewerActivity(imageViewerActivity);
    }

    /**
     * Only the base activity fields are injected.
     */
    private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      return instance;
    }
  }

  /**
   * Graph for the home screen. It combines a turbolinks lifecycle, as in the logout graph, with a
   * login redirect helper tied to the shared XMLHttpRequest relay.
   */
  private final class HomeActivityComponentImpl implements HomeActivityComponent {
    private final FragmentActivity activity;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<TurbolinksView> providesTurbolinksViewProvider;

    private Provider<BramenixTurbolinksCallbacks> bramenixCallbacksProvider;

    private Provider<TurbolinksLifecycle> turbolinksLifecycleProvider;

    private Provider<FragmentActivity> activityProvider;

    private HomeActivityComponentImpl(FragmentActivity activity, BramenixTurbolinksCallbacks bramenixCallbacksParam) {
      this.activity = activity;
      initialize(activity, bramenixCallbacksParam);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    private ScopedTurbolinks scopedTurbolinks() {
      return TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory.providesBramenixTurbolinks(
          turbolinksLifecycleProvider.get());
    }

    /**
     * Builds a new helper per call from this activity, the shared XMLHttpRequest relay, app-level
     * Intents and the single configuration.
     */
    private LoginRedirectLifecycleHelper loginRedirectLifecycleHelper() {
      return new LoginRedirectLifecycleHelper(
          activity,
          DaggerAppComponent.this.provideXMLHttpRequestRelayProvider.get(),
          DaggerAppComponent.this.intents(),
          bramenixConfigurationImplProvider.get());
    }

    /**
     * Follows the same order as the logout graph: activity, Intents, navigation controller, view,
     * callbacks, then the lifecycle that captures the rest.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activity, final BramenixTurbolinksCallbacks bramenixCallbacksParam) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
      this.providesTurbolinksViewProvider =
          TurbolinksActivityModule_ProvidesTurbolinksViewFactory.create(activityProvider);
      this.bramenixCallbacksProvider = InstanceFactory.create(bramenixCallbacksParam);
      this.turbolinksLifecycleProvider =
          DoubleCheck.provider(
              TurbolinksLifecycle_Factory.create(
                  (Provider) DaggerAppComponent.this.turbolinksManagerImplProvider,
                  providesTurbolinksViewProvider,
                  activityProvider,
                  bramenixCallbacksProvider));
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * The activity receives a new link router, the scoped turbolinks wrapper and a new redirect
     * helper after its base fields.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      HomeActivity_MembersInjector.injectLinkRouter(
          instance, DaggerAppComponent.this.linkRouterDefault());
      HomeActivity_MembersInjector.injectTurbolinks(instance, scopedTurbolinks());
      HomeActivity_MembersInjector.injectRedirectHelper(instance, loginRedirectLifecycleHelper());
      return instance;
    }
  }

  /**
   * Graph for the demo screen, providing only the navigation controller and intent router.
   */
  private final class DemoActivityComponentImpl implements DemoActivityComponent {
    private final FragmentActivity activity;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<FragmentActivity> activityProvider;

    private DemoActivityComponentImpl(FragmentActivity activity) {
      this.activity = activity;
      initialize(activity);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
    }

    @Override
    public void inject(DemoActivity demoActivity) {
      injectDemoActivity(demoActivity);
    }

    /**
     * Only the base activity fields are injected.
     */
    private DemoActivity injectDemoActivity(DemoActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      return instance;
    }
  }

  /**
   * Graph for the developer screen. It adds a view model, supplied through the module and built
   * from the single configuration, to the usual navigation controller and intent router.
   */
  private final class DeveloperComponentImpl implements DeveloperComponent {
    private final FragmentActivity activity;

    private final DeveloperViewModel.Module module;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<DeveloperViewModel> developerViewModelProvider;

    private Provider<FragmentActivity> activityProvider;

    private DeveloperComponentImpl(DeveloperViewModel.Module moduleParam, FragmentActivity activity) {
      this.activity = activity;
      this.module = moduleParam;
      initialize(moduleParam, activity);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    /**
     * The unscoped view model provider is passed whole, so creating the instance is left to the
     * module method.
     */
    private DeveloperViewModel lifecycleAwareDeveloperViewModel() {
      return ViewModelModule_ProvidesViewModelFactory.providesViewModel(
          module, activity, developerViewModelProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeveloperViewModel.Module moduleParam, final FragmentActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
      // Unscoped factory over the outer configuration provider, so each get() builds a new view
      // model around the same configuration.
      this.developerViewModelProvider =
          DeveloperViewModel_Factory.create(
              DaggerAppComponent.this.bramenixConfigurationImplProvider);
    }

    @Override
    public void inject(DeveloperActivity developerActivity) {
      injectDeveloperActivity(developerActivity);
    }

    private DeveloperActivity injectDeveloperActivity(DeveloperActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      DeveloperActivity_MembersInjector.injectVm(instance, lifecycleAwareDeveloperViewModel());
      return instance;
    }
  }

  /**
   * Needs only the activity. Each build() creates a new LoginHomeViewModel.Module for its
   * subcomponent.
   */
  private final class LoginHomeComponentBuilder implements LoginHomeComponent.Builder {
    private FragmentActivity activity;

    @Override
    public LoginHomeComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public LoginHomeComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new LoginHomeComponentImpl(new LoginHomeViewModel.Module(), activity);
    }
  }

  /**
   * Graph for onboarding. Apart from the base fields, it only adds the shared persistence to the
   * activity.
   */
  private final class OnboardingActivityComponentImpl implements OnboardingActivityComponent {
    private final FragmentActivity activity;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<FragmentActivity> activityProvider;

    private OnboardingActivityComponentImpl(FragmentActivity activity) {
      this.activity = activity;
      initialize(activity);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      OnboardingActivity_MembersInjector.injectPersistence(
          instance, defaultPersistenceProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the login home screen. It chains Retrofit into LoginEndpoint, then LoginApiImpl,
   * then the view model, all unscoped within this subcomponent.
   */
  private final class LoginHomeComponentImpl implements LoginHomeComponent {
    private final FragmentActivity activity;

    private final LoginHomeViewModel.Module module;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<LoginEndpoint> providesLoginEndpointProvider;

    private Provider<LoginApiImpl> loginApiImplProvider;

    private Provider<LoginHomeViewModel> loginHomeViewModelProvider;

    private Provider<FragmentActivity> activityProvider;

    private LoginHomeComponentImpl(LoginHomeViewModel.Module moduleParam, FragmentActivity activity) {
      this.activity = activity;
      this.module = moduleParam;
      initialize(moduleParam, activity);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    private LoginHomeViewModel lifecycleAwareLoginHomeViewModel() {
      return ViewModelModule_ProvidesViewModelFactory.providesViewModel(
          module, activity, loginHomeViewModelProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final LoginHomeViewModel.Module moduleParam,
        final FragmentActivity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
      // Unscoped, so each get() asks the shared Retrofit for a LoginEndpoint. If Retrofit has not
      // been built yet, this triggers it.
      this.providesLoginEndpointProvider =
          LoginModule_ProvidesLoginEndpointFactory.create(
              DaggerAppComponent.this.providesRetrofitProvider);
      // Each LoginApiImpl gets a LoginEndpoint, the single persistence and a Moshi from an inline
      // unscoped factory.
      this.loginApiImplProvider =
          LoginApiImpl_Factory.create(
              providesLoginEndpointProvider,
              DaggerAppComponent.this.defaultPersistenceProvider,
                  ServiceModule_ProvidesMoshiFactory.create());
      // The raw cast passes the LoginApiImpl provider where the factory expects a different
      // provider type. Each get() therefore builds a new API instance along with the view model.
      this.loginHomeViewModelProvider = LoginHomeViewModel_Factory.create((Provider) loginApiImplProvider);
    }

    @Override
    public void inject(LoginHomeActivity loginHomeActivity) {
      injectLoginHomeActivity(loginHomeActivity);
    }

    /**
     * Besides the base fields, the activity gets the shared persistence, the single configuration
     * and the view model returned through the module.
     */
    private LoginHomeActivity injectLoginHomeActivity(LoginHomeActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      LoginHomeActivity_MembersInjector.injectPersistence(
          instance, defaultPersistenceProvider.get());
      LoginHomeActivity_MembersInjector.injectBramenixConfiguration(
          instance, bramenixConfigurationImplProvider.get());
      LoginHomeActivity_MembersInjector.injectLoginViewModel(
          instance, lifecycleAwareLoginHomeViewModel());
      return instance;
    }
  }

  /**
   * The callbacks setter is named turbolinksCallbacks here, unlike bramenixCallbacks on the home and
   * logout builders. Both values are required by build().
   */
  private final class ForgotPasswordComponentBuilder implements ForgotPasswordComponent.Builder {
    /**
     * Checked in build() like the callbacks; the setters reject null as soon as they are called.
     */
    private FragmentActivity activity;

    private BramenixTurbolinksCallbacks turbolinksCallbacks;

    @Override
    public ForgotPasswordComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ForgotPasswordComponentBuilder turbolinksCallbacks(
        BramenixTurbolinksCallbacks callbacks) {
      this.turbolinksCallbacks = Preconditions.checkNotNull(callbacks);
      return this;
    }

    @Override
    public ForgotPasswordComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(turbolinksCallbacks, BramenixTurbolinksCallbacks.class);
      return new ForgotPasswordComponentImpl(activity, turbolinksCallbacks);
    }
  }

  /**
   * Same shape as the forgot password builder: the callbacks setter is named turbolinksCallbacks,
   * and both values must be set before build().
   */
  private final class SignUpComponentBuilder implements SignUpComponent.Builder {
    private FragmentActivity activity;

    private BramenixTurbolinksCallbacks turbolinksCallbacks;

    @Override
    public SignUpComponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SignUpComponentBuilder turbolinksCallbacks(BramenixTurbolinksCallbacks callbacks) {
      this.turbolinksCallbacks = Preconditions.checkNotNull(callbacks);
      return this;
    }

    @Override
    public SignUpComponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(turbolinksCallbacks, BramenixTurbolinksCallbacks.class);
      return new SignUpComponentImpl(activity, turbolinksCallbacks);
    }
  }

  /**
   * Graph for the forgot password screen: a turbolinks lifecycle like the home and logout graphs,
   * plus a new Endpoints for the activity.
   */
  private final class ForgotPasswordComponentImpl implements ForgotPasswordComponent {
    private final FragmentActivity activity;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<TurbolinksView> providesTurbolinksViewProvider;

    private Provider<BramenixTurbolinksCallbacks> turbolinksCallbacksProvider;

    private Provider<TurbolinksLifecycle> turbolinksLifecycleProvider;

    private Provider<FragmentActivity> activityProvider;

    private ForgotPasswordComponentImpl(FragmentActivity activity, BramenixTurbolinksCallbacks turbolinksCallbacksParam) {
      this.activity = activity;
      initialize(activity, turbolinksCallbacksParam);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    private ScopedTurbolinks scopedTurbolinks() {
      return TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory.providesBramenixTurbolinks(
          turbolinksLifecycleProvider.get());
    }

    /**
     * The callbacks parameter is wrapped in an InstanceFactory and captured by the lifecycle
     * factory, so it must be assigned before the lifecycle.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final FragmentActivity activity,
        final BramenixTurbolinksCallbacks bramenixTurbolinksCallbacksParam) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
      this.providesTurbolinksViewProvider =
          TurbolinksActivityModule_ProvidesTurbolinksViewFactory.create(activityProvider);
      this.turbolinksCallbacksProvider =
          InstanceFactory.create(bramenixTurbolinksCallbacksParam);
      this.turbolinksLifecycleProvider =
          DoubleCheck.provider(
              TurbolinksLifecycle_Factory.create(
                  (Provider) DaggerAppComponent.this.turbolinksManagerImplProvider,
                  providesTurbolinksViewProvider,
                  activityProvider,
                  turbolinksCallbacksProvider));
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivity(forgotPasswordActivity);
    }

    /**
     * The activity gets the scoped turbolinks wrapper and a new Endpoints over the single
     * configuration.
     */
    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      ForgotPasswordActivity_MembersInjector.injectTurbolinks(
          instance, scopedTurbolinks());
      ForgotPasswordActivity_MembersInjector.injectEndpoints(
          instance, DaggerAppComponent.this.endpoints());
      return instance;
    }
  }

  /**
   * Graph for the sign-up screen, wired exactly like the forgot password graph: a turbolinks
   * lifecycle over the shared manager and a new Endpoints for the activity.
   */
  private final class SignUpComponentImpl implements SignUpComponent {
    private final FragmentActivity activity;

    private Provider<AndroidNavigationController> androidNavigationControllerProvider;

    private Provider<Intents> providesIntentsProvider;

    private Provider<TurbolinksView> providesTurbolinksViewProvider;

    private Provider<BramenixTurbolinksCallbacks> turbolinksCallbacksProvider;

    private Provider<TurbolinksLifecycle> turbolinksLifecycleProvider;

    private Provider<FragmentActivity> activityProvider;

    private SignUpComponentImpl(FragmentActivity activity, BramenixTurbolinksCallbacks turbolinksCallbacksParam) {
      this.activity = activity;
      initialize(activity, turbolinksCallbacksParam);
    }

    private Intents activityQualifierIntents() {
      return ActivityModule_ProvidesIntentsFactory.providesIntents(activity, linkRouterDefault());
    }

    private IntentRouter activityQualifierIntentRouter() {
      return ActivityModule_ProvidesIntentRouterFactory.providesIntentRouter(
          activityQualifierIntents(), bramenixConfigurationImplProvider.get());
    }

    private ScopedTurbolinks scopedTurbolinks() {
      return TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory.providesBramenixTurbolinks(
          turbolinksLifecycleProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final FragmentActivity activity,
        final BramenixTurbolinksCallbacks bramenixTurbolinksCallbacksParam) {
      this.activityProvider = InstanceFactory.create(activity);
      this.providesIntentsProvider =
          ActivityModule_ProvidesIntentsFactory.create(
              activityProvider, DaggerAppComponent.this.linkRouterDefaultProvider);
      this.androidNavigationControllerProvider =
          DoubleCheck.provider(
              AndroidNavigationController_Factory.create(
                  DaggerAppComponent.this.applicationProvider,
                  activityProvider,
                  providesIntentsProvider));
      this.providesTurbolinksViewProvider =
          TurbolinksActivityModule_ProvidesTurbolinksViewFactory.create(activityProvider);
      this.turbolinksCallbacksProvider =
          InstanceFactory.create(bramenixTurbolinksCallbacksParam);
      this.turbolinksLifecycleProvider =
          DoubleCheck.provider(
              TurbolinksLifecycle_Factory.create(
                  (Provider) DaggerAppComponent.this.turbolinksManagerImplProvider,
                  providesTurbolinksViewProvider,
                  activityProvider,
                  turbolinksCallbacksProvider));
    }

    @Override
    public void inject(SignUpActivity signUpActivity) {
      injectSignUpActivity(signUpActivity);
    }

    /**
     * The activity gets the scoped turbolinks wrapper and a new Endpoints after its base fields.
     */
    private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
      BaseActivity_MembersInjector.injectNavigation(
          instance, androidNavigationControllerProvider.get());
      BaseActivity_MembersInjector.injectIntentRouter(
          instance, activityQualifierIntentRouter());
      SignUpActivity_MembersInjector.injectTurbolinks(instance, scopedTurbolinks());
      SignUpActivity_MembersInjector.injectEndpoints(
          instance, DaggerAppComponent.this.endpoints());
      return instance;
    }
  }

  /**
   * Static, because no component instance exists yet when it is used. application(...) rejects
   * null at once.
   */
  private static final class Builder implements AppComponent.Builder {
    private BramenixApplication application;

    @Override
    public Builder application(BramenixApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called. Each build() creates a
      // new, independent component with its own singletons.
      Preconditions.checkBuilderRequirement(application, BramenixApplication.class);
      return new DaggerAppComponent(application);
    }
  }
}
