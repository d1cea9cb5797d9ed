/*
 * Produces LinkRouter.Default from a single Endpoints dependency. get() resolves the provider each
 * time it is called and passes the result to newInstance, the one place the constructor is
 * invoked.
 */
package com.bramenix.core.navigation;

import com.bramenix.core.api.Endpoints;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkRouter_Default_Factory implements Factory<LinkRouter.Default> {
  private final Provider<Endpoints> endpointsProvider;

  public LinkRouter_Default_Factory(Provider<Endpoints> endpointsProvider) {
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public LinkRouter.Default get() {
    return newInstance(endpointsProvider.get());
  }

  /**
   * create only stores the provider.
   */
  public static LinkRouter_Default_Factory create(Provider<Endpoints> endpointsProvider) {
    return new LinkRouter_Default_Factory(endpointsProvider);
  }

  public static LinkRouter.Default newInstance(Endpoints endpoints) {
    return new LinkRouter.Default(endpoints);
  }
}
