/*
 * Hooks AppModule.providesIntents into the graph. get draws the application and a link router from
 * the stored providers and hands them to the static providesIntents. That method delegates to the
 * AppModule singleton and refuses a null result. Callers that already hold both values can use the
 * static method and skip the providers.
 */
package com.bramenix.core;

import android.app.Application;

import com.bramenix.core.navigation.Intents;
import com.bramenix.core.navigation.LinkRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * App-level Intents, built from the application and a link router on every get().
 */
public final class AppModule_ProvidesIntentsFactory implements Factory<Intents> {
  private final Provider<? extends Application> applicationProvider;

  private final Provider<? extends LinkRouter> linkRouterProvider;

  public AppModule_ProvidesIntentsFactory(Provider<? extends Application> applicationProvider,
      Provider<? extends LinkRouter> linkRouterProvider) {
    this.applicationProvider = applicationProvider;
    this.linkRouterProvider = linkRouterProvider;
  }

  @Override
  public Intents get() {
    // Each call fetches both dependencies anew, the application first.
    return providesIntents(applicationProvider.get(), linkRouterProvider.get());
  }

  public static AppModule_ProvidesIntentsFactory create(
      Provider<? extends Application> applicationProvider,
      Provider<? extends LinkRouter> linkRouterProvider) {
    return new AppModule_ProvidesIntentsFactory(applicationProvider, linkRouterProvider);
  }

  public static Intents providesIntents(Application application, LinkRouter linkRouter) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(AppModule.INSTANCE.providesIntents(application, linkRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
