/*
 * Dagger factory that builds DefaultHttpClient from an OkHttpClient and Endpoints. create() stores
 * both providers, and get() resolves the OkHttpClient first and then Endpoints before delegating
 * to newInstance. Whether several clients share one OkHttpClient depends on how that provider is
 * scoped, not on this class.
 */
package com.bramenix.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DefaultHttpClient_Factory implements Factory<DefaultHttpClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Endpoints> endpointsProvider;

  public DefaultHttpClient_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Endpoints> endpointsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public DefaultHttpClient get() {
    return newInstance(okHttpClientProvider.get(), endpointsProvider.get());
  }

  public static DefaultHttpClient_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Endpoints> endpointsProvider) {
    return new DefaultHttpClient_Factory(okHttpClientProvider, endpointsProvider);
  }

  public static DefaultHttpClient newInstance(OkHttpClient okHttpClient, Endpoints endpoints) {
    return new DefaultHttpClient(okHttpClient, endpoints);
  }
}
