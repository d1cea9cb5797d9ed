/*
 * Builds a new SplashViewModel around an AuthenticationService taken from its provider on each
 * get. The provider is typed as AuthenticationService, so the graph's binding decides which
 * implementation arrives.
 */
package com.bramenix.core.splash;

import com.bramenix.core.services.AuthenticationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public SplashViewModel_Factory(Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public SplashViewModel get() {
    // Every call builds a fresh view model. Any retention across calls must come from outside this
    // factory.
    return newInstance(authenticationServiceProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new SplashViewModel_Factory(authenticationServiceProvider);
  }

  /**
   * Lets a caller that already holds an AuthenticationService build the view model without a
   * provider.
   */
  public static SplashViewModel newInstance(AuthenticationService authenticationService) {
    return new SplashViewModel(authenticationService);
  }
}
