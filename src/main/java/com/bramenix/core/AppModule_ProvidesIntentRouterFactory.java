/*
 * Hooks AppModule.providesIntentRouter into the graph. create stores an Intents provider and a
 * configuration provider. get draws one value from each and passes them to the static
 * providesIntentRouter, which calls the AppModule singleton and checks the result. Nothing is
 * cached, so the router's lifetime is set by the scoping around this factory.
 */
package com.bramenix.core;

import com.bramenix.core.configuration.BramenixConfiguration;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.Intents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * App-level IntentRouter over the application Intents and the shared configuration.
 */
public final class AppModule_ProvidesIntentRouterFactory implements Factory<IntentRouter> {
  private final Provider<Intents> intentsProvider;

  private final Provider<? extends BramenixConfiguration> configurationProvider;

  public AppModule_ProvidesIntentRouterFactory(Provider<Intents> intentsProvider,
      Provider<? extends BramenixConfiguration> configurationProvider) {
    this.intentsProvider = intentsProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public IntentRouter get() {
    // Intents is fetched first, and both fetches happen on every call.
    return providesIntentRouter(intentsProvider.get(), configurationProvider.get());
  }

  public static AppModule_ProvidesIntentRouterFactory create(
      Provider<Intents> intentsProvider, Provider<? extends BramenixConfiguration> configurationProvider) {
    return new AppModule_ProvidesIntentRouterFactory(intentsProvider, configurationProvider);
  }

  public static IntentRouter providesIntentRouter(Intents intents, BramenixConfiguration configuration) {
    // A null router from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(AppModule.INSTANCE.providesIntentRouter(intents, configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
