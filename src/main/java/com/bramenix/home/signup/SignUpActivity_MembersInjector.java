/*
 * Fills the four injectable fields of a SignUpActivity from Dagger providers. injectMembers takes
 * one value from each provider and writes the navigation and intent-router fields through
 * BaseActivity_MembersInjector. It then sets the scoped Turbolinks object and the endpoints
 * through the two static setters, which can also be called alone.
 */
package com.bramenix.home.signup;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.api.Endpoints;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.NavigationController;
import com.bramenix.core.turbolinks.ScopedTurbolinks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<ScopedTurbolinks> turbolinksProvider;

  private final Provider<Endpoints> endpointsProvider;

  public SignUpActivity_MembersInjector(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider,
      Provider<ScopedTurbolinks> turbolinksProvider,
      Provider<Endpoints> endpointsProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.turbolinksProvider = turbolinksProvider;
    this.endpointsProvider = endpointsProvider;
  }

  /**
   * A static entry point equivalent to the constructor, returning the injector under its
   * MembersInjector interface.
   */
  public static MembersInjector<SignUpActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider,
      Provider<ScopedTurbolinks> turbolinksProvider,
      Provider<Endpoints> endpointsProvider) {
    return new SignUpActivity_MembersInjector(navigationProvider, intentRouterProvider, turbolinksProvider, endpointsProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // Base-activity fields come first. A repeated call resolves every provider again and replaces
    // each field.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    injectTurbolinks(instance, turbolinksProvider.get());
    injectEndpoints(instance, endpointsProvider.get());
  }

  /**
   * Direct field writes, so SignUpActivity.turbolinks and endpoints must stay visible to this
   * package.
   */
  public static void injectTurbolinks(SignUpActivity instance, ScopedTurbolinks turbolinks) {
    instance.turbolinks = turbolinks;
  }

  public static void injectEndpoints(SignUpActivity instance, Endpoints endpoints) {
    instance.endpoints = endpoints;
  }
}
