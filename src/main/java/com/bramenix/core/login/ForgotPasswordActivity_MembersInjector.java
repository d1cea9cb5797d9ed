/*
 * Injects ForgotPasswordActivity in a fixed order. The navigation controller and intent router go
 * through BaseActivity_MembersInjector's static setters, then Endpoints and ScopedTurbolinks go
 * through this class's own setters. Each of the four providers is asked once per injectMembers
 * call; create and the constructor only store them.
 */
package com.bramenix.core.login;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.api.Endpoints;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.NavigationController;
import com.bramenix.core.turbolinks.ScopedTurbolinks;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base activity's two fields, then the endpoints and the scoped Turbolinks.
 */
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<Endpoints> endpointsProvider;

  private final Provider<ScopedTurbolinks> turbolinksProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<Endpoints> endpointsProvider,
      Provider<ScopedTurbolinks> turbolinksProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.endpointsProvider = endpointsProvider;
    this.turbolinksProvider = turbolinksProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<Endpoints> endpointsProvider,
      Provider<ScopedTurbolinks> turbolinksProvider) {
    return new ForgotPasswordActivity_MembersInjector(navigationProvider, intentRouterProvider, endpointsProvider, turbolinksProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // The base fields go first, in the same order the base injector uses.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    // Unlike the base setters, the Endpoints and Turbolinks setters carry no qualifier.
    injectEndpoints(instance, endpointsProvider.get());
    injectTurbolinks(instance, turbolinksProvider.get());
  }

  public static void injectEndpoints(ForgotPasswordActivity instance, Endpoints endpoints) {
    // A direct field write, so the field cannot be private; re-injection overwrites it.
    instance.endpoints = endpoints;
  }

  public static void injectTurbolinks(ForgotPasswordActivity instance, ScopedTurbolinks turbolinks) {
    // Same direct write for the Turbolinks field, replacing any earlier value.
    instance.turbolinks = turbolinks;
  }
}
