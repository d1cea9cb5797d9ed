/*
 * Dagger factory producing BramenixJavaScriptInterface from an Application, a Persistence and an
 * Intents. The three providers are stored at construction and resolved only inside get(), so a
 * provider that throws does so at that point and not when the factory is made. get() and the
 * static newInstance share the same constructor call.
 */
package com.bramenix.core.api;

import android.app.Application;

import com.bramenix.core.Persistence;
import com.bramenix.core.navigation.Intents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BramenixJavaScriptInterface_Factory implements Factory<BramenixJavaScriptInterface> {
  private final Provider<Application> applicationProvider;

  private final Provider<Persistence> persistenceProvider;

  private final Provider<Intents> intentsProvider;

  public BramenixJavaScriptInterface_Factory(Provider<Application> applicationProvider,
      Provider<Persistence> persistenceProvider, Provider<Intents> intentsProvider) {
    this.applicationProvider = applicationProvider;
    this.persistenceProvider = persistenceProvider;
    this.intentsProvider = intentsProvider;
  }

  @Override
  public BramenixJavaScriptInterface get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order
    // application, persistence, intents.
    return newInstance(applicationProvider.get(), persistenceProvider.get(), intentsProvider.get());
  }

  public static BramenixJavaScriptInterface_Factory create(Provider<Application> applicationProvider,
      Provider<Persistence> persistenceProvider, Provider<Intents> intentsProvider) {
    return new BramenixJavaScriptInterface_Factory(applicationProvider, persistenceProvider, intentsProvider);
  }

  public static BramenixJavaScriptInterface newInstance(Application application,
      Persistence persistence, Intents intents) {
    return new BramenixJavaScriptInterface(application, persistence, intents);
  }
}
