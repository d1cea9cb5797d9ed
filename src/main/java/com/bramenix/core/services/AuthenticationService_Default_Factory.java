/*
 * Builds AuthenticationService.Default objects for injection. It holds four providers, for
 * Application, Persistence, HttpClient and BramenixCookieJar, and passes what they return to the
 * Default constructor. Each get asks every provider again. Whether instances share those four
 * objects depends on how each provider is scoped.
 */
package com.bramenix.core.services;

import android.app.Application;

import com.bramenix.core.Persistence;
import com.bramenix.core.api.HttpClient;
import com.bramenix.core.api.BramenixCookieJar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationService_Default_Factory
    implements Factory<AuthenticationService.Default> {
  private final Provider<Application> applicationProvider;

  private final Provider<Persistence> persistenceProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<BramenixCookieJar> bramenixCookieJarProvider;

  public AuthenticationService_Default_Factory(
      Provider<Application> applicationProvider,
      Provider<Persistence> persistenceProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<BramenixCookieJar> bramenixCookieJarProvider) {
    this.applicationProvider = applicationProvider;
    this.persistenceProvider = persistenceProvider;
    this.httpClientProvider = httpClientProvider;
    this.bramenixCookieJarProvider = bramenixCookieJarProvider;
  }

  @Override
  public AuthenticationService.Default get() {
    // The providers are queried in constructor-argument order, and a new Default is built on every
    // call. Any caching of the service must come from a scoped wrapper around this factory.
    return newInstance(applicationProvider.get(), persistenceProvider.get(), httpClientProvider.get(), bramenixCookieJarProvider.get());
  }

  public static AuthenticationService_Default_Factory create(
      Provider<Application> applicationProvider,
      Provider<Persistence> persistenceProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<BramenixCookieJar> bramenixCookieJarProvider) {
    return new AuthenticationService_Default_Factory(applicationProvider, persistenceProvider, httpClientProvider, bramenixCookieJarProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies skip the providers. Because get
   * delegates here, both paths build the object the same way.
   */
  public static AuthenticationService.Default newInstance(Application application,
      Persistence persistence, HttpClient httpClient, BramenixCookieJar bramenixCookieJar) {
    return new AuthenticationService.Default(application, persistence, httpClient, bramenixCookieJar);
  }
}
