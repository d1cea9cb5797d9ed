/*
 * Supplies an IntentRouter. On each get it draws one Intents and one configuration from its
 * providers and passes them to the ActivityModule singleton. Nothing is cached here, so any reuse
 * of a router comes from whatever scoping wraps this factory.
 */
package com.bramenix.core;

import com.bramenix.core.configuration.BramenixConfiguration;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.Intents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-qualified IntentRouter over the activity's Intents and the shared configuration.
 */
public final class ActivityModule_ProvidesIntentRouterFactory implements Factory<IntentRouter> {
  private final Provider<Intents> intentsProvider;

  private final Provider<? extends BramenixConfiguration> configProvider;

  public ActivityModule_ProvidesIntentRouterFactory(Provider<Intents> intentsProvider,
      Provider<? extends BramenixConfiguration> configProvider) {
    this.intentsProvider = intentsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public IntentRouter get() {
    // Both providers are called on every get, Intents first.
    return providesIntentRouter(intentsProvider.get(), configProvider.get());
  }

  public static ActivityModule_ProvidesIntentRouterFactory create(
      Provider<Intents> intentsProvider, Provider<? extends BramenixConfiguration> configProvider) {
    return new ActivityModule_ProvidesIntentRouterFactory(intentsProvider, configProvider);
  }

  public static IntentRouter providesIntentRouter(Intents intents, BramenixConfiguration config) {
    // A null from the module becomes a NullPointerException carrying this message, so null never
    // reaches an injection site.
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.providesIntentRouter(intents, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
