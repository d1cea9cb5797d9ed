/*
 * Dagger factory that wires Endpoints into BramenixCookieJarImpl. create() wraps the Endpoints
 * provider, and get() resolves it only when called and passes the result to the static
 * newInstance. Code that already holds an Endpoints can call newInstance directly.
 */
package com.bramenix.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BramenixCookieJarImpl per get() call; any sharing depends on how the provider is scoped.
 */
public final class BramenixCookieJarImpl_Factory implements Factory<BramenixCookieJarImpl> {
  private final Provider<Endpoints> endpointsProvider;

  public BramenixCookieJarImpl_Factory(Provider<Endpoints> endpointsProvider) {
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public BramenixCookieJarImpl get() {
    return newInstance(endpointsProvider.get());
  }

  public static BramenixCookieJarImpl_Factory create(Provider<Endpoints> endpointsProvider) {
    return new BramenixCookieJarImpl_Factory(endpointsProvider);
  }

  public static BramenixCookieJarImpl newInstance(Endpoints endpoints) {
    return new BramenixCookieJarImpl(endpoints);
  }
}
