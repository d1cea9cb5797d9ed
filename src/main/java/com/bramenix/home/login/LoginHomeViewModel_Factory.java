/*
 * Builds LoginHomeViewModel instances for Dagger from a LoginApi provider.
 */
package com.bramenix.home.login;

import com.bramenix.core.login.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginHomeViewModel_Factory implements Factory<LoginHomeViewModel> {
  private final Provider<LoginApi> loginApiProvider;

  public LoginHomeViewModel_Factory(Provider<LoginApi> loginApiProvider) {
    this.loginApiProvider = loginApiProvider;
  }

  /**
   * Each call asks the provider for a LoginApi and constructs a new view model, so two calls give
   * two distinct view models.
   */
  @Override
  public LoginHomeViewModel get() {
    return newInstance(loginApiProvider.get());
  }

  public static LoginHomeViewModel_Factory create(Provider<LoginApi> loginApiProvider) {
    return new LoginHomeViewModel_Factory(loginApiProvider);
  }

  public static LoginHomeViewModel newInstance(LoginApi loginApi) {
    return new LoginHomeViewModel(loginApi);
  }
}
