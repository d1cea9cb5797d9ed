/*
 * Dagger factory that gives Endpoints its BramenixConfiguration. get() resolves the configuration
 * provider and calls newInstance. Endpoints only stores the configuration and reads the base URL
 * when a URL is requested, so building it here reads no configuration data.
 */
package com.bramenix.core.api;

import com.bramenix.core.configuration.BramenixConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Endpoints_Factory implements Factory<Endpoints> {
  private final Provider<BramenixConfiguration> bramenixConfigurationProvider;

  public Endpoints_Factory(Provider<BramenixConfiguration> bramenixConfigurationProvider) {
    this.bramenixConfigurationProvider = bramenixConfigurationProvider;
  }

  @Override
  public Endpoints get() {
    return newInstance(bramenixConfigurationProvider.get());
  }

  public static Endpoints_Factory create(Provider<BramenixConfiguration> bramenixConfigurationProvider) {
    return new Endpoints_Factory(bramenixConfigurationProvider);
  }

  public static Endpoints newInstance(BramenixConfiguration bramenixConfiguration) {
    return new Endpoints(bramenixConfiguration);
  }
}
