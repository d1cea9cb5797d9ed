/*
 * Dagger factory for the login endpoint. get takes a Retrofit from the held provider and passes it
 * to the static providesLoginEndpoint. That method forwards it to the LoginModule singleton and
 * checks the result. Callers that already have a Retrofit can call the static method directly.
 */
package com.bramenix.core.login;

import com.bramenix.login.LoginEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the login endpoint from whatever Retrofit the provider yields.
 */
public final class LoginModule_ProvidesLoginEndpointFactory implements Factory<LoginEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  public LoginModule_ProvidesLoginEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginEndpoint get() {
    return providesLoginEndpoint(retrofitProvider.get());
  }

  public static LoginModule_ProvidesLoginEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LoginModule_ProvidesLoginEndpointFactory(retrofitProvider);
  }

  public static LoginEndpoint providesLoginEndpoint(Retrofit retrofit) {
    // The binding is not marked @Nullable, so a null from the module throws a NullPointerException
    // with this message instead of entering the object graph.
    return Preconditions.checkNotNull(LoginModule.INSTANCE.providesLoginEndpoint(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
