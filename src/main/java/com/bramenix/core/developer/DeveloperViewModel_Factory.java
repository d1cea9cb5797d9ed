/*
 * Creates DeveloperViewModel instances. get draws a configuration from the provider and passes it
 * to newInstance, which only calls the constructor.
 */
package com.bramenix.core.developer;

import com.bramenix.core.configuration.BramenixConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DeveloperViewModel from a configuration provider, calling it once per get.
 */
public final class DeveloperViewModel_Factory implements Factory<DeveloperViewModel> {
  private final Provider<? extends BramenixConfiguration> configurationProvider;

  public DeveloperViewModel_Factory(Provider<? extends BramenixConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DeveloperViewModel get() {
    // No instance is cached, so each call builds a new view model.
    return newInstance(configurationProvider.get());
  }

  public static DeveloperViewModel_Factory create(
      Provider<? extends BramenixConfiguration> configurationProvider) {
    return new DeveloperViewModel_Factory(configurationProvider);
  }

  public static DeveloperViewModel newInstance(BramenixConfiguration configuration) {
    return new DeveloperViewModel(configuration);
  }
}
