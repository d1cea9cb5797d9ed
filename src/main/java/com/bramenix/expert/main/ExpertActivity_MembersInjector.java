/*
 * Sets the dependency fields of an ExpertActivity from six providers: navigation and the intent
 * router through the base activity's injector, then endpoints, turbolinks, the authentication
 * service and the redirect helper through the static inject methods. DaggerExpertComponent calls
 * those static methods directly with values it builds itself, so they are the shared path, while
 * injectMembers is the route driven by providers.
 */
package com.bramenix.expert.main;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.api.Endpoints;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.NavigationController;
import com.bramenix.core.services.AuthenticationService;
import com.bramenix.core.turbolinks.LoginRedirectLifecycleHelper;
import com.bramenix.core.turbolinks.ScopedTurbolinks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertActivity_MembersInjector implements MembersInjector<ExpertActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<Endpoints> endpointsProvider;

  private final Provider<ScopedTurbolinks> turbolinksProvider;

  private final Provider<AuthenticationService> authServiceProvider;

  private final Provider<LoginRedirectLifecycleHelper> redirectHelperProvider;

  /**
   * Stores providers only; none is queried until injectMembers runs.
   */
  public ExpertActivity_MembersInjector(Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<Endpoints> endpointsProvider,
      Provider<ScopedTurbolinks> turbolinksProvider,
      Provider<AuthenticationService> authServiceProvider,
      Provider<LoginRedirectLifecycleHelper> redirectHelperProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.endpointsProvider = endpointsProvider;
    this.turbolinksProvider = turbolinksProvider;
    this.authServiceProvider = authServiceProvider;
    this.redirectHelperProvider = redirectHelperProvider;
  }

  public static MembersInjector<ExpertActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<Endpoints> endpointsProvider,
      Provider<ScopedTurbolinks> turbolinksProvider,
      Provider<AuthenticationService> authServiceProvider,
      Provider<LoginRedirectLifecycleHelper> redirectHelperProvider) {
    return new ExpertActivity_MembersInjector(navigationProvider, intentRouterProvider, endpointsProvider, turbolinksProvider, authServiceProvider, redirectHelperProvider);
  }

  @Override
  public void injectMembers(ExpertActivity instance) {
    // Base-class fields are set first, then the activity's own. Each provider's get() runs once
    // per call, so a provider that builds new objects yields fresh ones for every injection.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    injectEndpoints(instance, endpointsProvider.get());
    injectTurbolinks(instance, turbolinksProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectRedirectHelper(instance, redirectHelperProvider.get());
  }

  /**
   * These direct field writes require the ExpertActivity fields to be reachable from this package;
   * any earlier value is overwritten, and null is stored without a check.
   */
  public static void injectEndpoints(ExpertActivity instance, Endpoints endpoints) {
    instance.endpoints = endpoints;
  }

  public static void injectTurbolinks(ExpertActivity instance, ScopedTurbolinks turbolinks) {
    instance.turbolinks = turbolinks;
  }

  /**
   * The component passes a value it has already null-checked against the parent, but no check is
   * made here.
   */
  public static void injectAuthService(ExpertActivity instance, AuthenticationService authService) {
    instance.authService = authService;
  }

  /**
   * Uses the same direct assignment for the redirect helper.
   */
  public static void injectRedirectHelper(ExpertActivity instance,
      LoginRedirectLifecycleHelper redirectHelper) {
    instance.redirectHelper = redirectHelper;
  }
}
