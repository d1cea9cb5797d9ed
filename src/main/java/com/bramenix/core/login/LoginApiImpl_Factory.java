/*
 * Dagger factory that makes a new LoginApiImpl on every get call. It reads one value from each of
 * the three providers it was given at construction and passes them to newInstance. create is the
 * static entry point that wraps the providers. newInstance runs the same constructor call for
 * callers that already hold the three values.
 */
package com.bramenix.core.login;

import com.bramenix.core.Persistence;
import com.bramenix.login.LoginEndpoint;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LoginApiImpl from its endpoint, persistence and Moshi providers, each read once per get.
 */
public final class LoginApiImpl_Factory implements Factory<LoginApiImpl> {
  private final Provider<LoginEndpoint> loginEndpointProvider;

  private final Provider<? extends Persistence> persistenceProvider;

  private final Provider<Moshi> moshiProvider;

  public LoginApiImpl_Factory(Provider<LoginEndpoint> loginEndpointProvider,
      Provider<? extends Persistence> persistenceProvider, Provider<Moshi> moshiProvider) {
    this.loginEndpointProvider = loginEndpointProvider;
    this.persistenceProvider = persistenceProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public LoginApiImpl get() {
    // The providers are read in constructor order. Whether the endpoint, persistence or Moshi is
    // shared is up to each provider, but the LoginApiImpl itself is always new.
    return newInstance(loginEndpointProvider.get(), persistenceProvider.get(), moshiProvider.get());
  }

  public static LoginApiImpl_Factory create(Provider<LoginEndpoint> loginEndpointProvider,
      Provider<? extends Persistence> persistenceProvider, Provider<Moshi> moshiProvider) {
    return new LoginApiImpl_Factory(loginEndpointProvider, persistenceProvider, moshiProvider);
  }

  public static LoginApiImpl newInstance(LoginEndpoint loginEndpoint, Persistence persistence,
      Moshi moshi) {
    return new LoginApiImpl(loginEndpoint, persistence, moshi);
  }
}
