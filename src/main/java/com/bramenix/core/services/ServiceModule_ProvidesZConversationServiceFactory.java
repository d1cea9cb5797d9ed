/*
 * Supplies ZConversationService by passing a Retrofit to
 * ServiceModule.INSTANCE.providesZConversationService and rejecting a null result. The Retrofit is
 * requested from its provider on each get.
 */
package com.bramenix.core.services;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesZConversationServiceFactory implements Factory<ZConversationService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesZConversationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZConversationService get() {
    // Each call fetches the Retrofit and asks the module again, so reuse of one service object
    // depends on how this binding is scoped.
    return providesZConversationService(retrofitProvider.get());
  }

  public static ServiceModule_ProvidesZConversationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesZConversationServiceFactory(retrofitProvider);
  }

  /**
   * Lets a caller that already holds a Retrofit get the service without going through a provider.
   */
  public static ZConversationService providesZConversationService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.providesZConversationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
