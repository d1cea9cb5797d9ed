/*
 * Builds a DemoDataRepository around the Moshi instance supplied by a provider.
 */
package com.bramenix.expert.demo;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DemoDataRepository_Factory implements Factory<DemoDataRepository> {
  private final Provider<Moshi> moshiProvider;

  public DemoDataRepository_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DemoDataRepository get() {
    // Fetches Moshi anew and constructs a new repository on every call, with no caching here.
    return newInstance(moshiProvider.get());
  }

  public static DemoDataRepository_Factory create(Provider<Moshi> moshiProvider) {
    return new DemoDataRepository_Factory(moshiProvider);
  }

  public static DemoDataRepository newInstance(Moshi moshi) {
    return new DemoDataRepository(moshi);
  }
}
