/*
 * Constructs PushNotificationService from Persistence and HttpClient providers. get() resolves
 * persistence first and the HTTP client second, matching the constructor's argument order, and
 * newInstance performs the construction.
 */
package com.bramenix.core.notifications;

import com.bramenix.core.Persistence;
import com.bramenix.core.api.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationService_Factory implements Factory<PushNotificationService> {
  /**
   * Persistence is also injected into BramenixFirebaseMessagingService by its injector; whether
   * both receive one shared object depends on the provider's scope.
   */
  private final Provider<Persistence> persistenceProvider;

  private final Provider<HttpClient> httpClientProvider;

  public PushNotificationService_Factory(Provider<Persistence> persistenceProvider,
      Provider<HttpClient> httpClientProvider) {
    this.persistenceProvider = persistenceProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public PushNotificationService get() {
    return newInstance(persistenceProvider.get(), httpClientProvider.get());
  }

  public static PushNotificationService_Factory create(
      Provider<Persistence> persistenceProvider, Provider<HttpClient> httpClientProvider) {
    return new PushNotificationService_Factory(persistenceProvider, httpClientProvider);
  }

  public static PushNotificationService newInstance(Persistence persistence,
      HttpClient httpClient) {
    return new PushNotificationService(persistence, httpClient);
  }
}
