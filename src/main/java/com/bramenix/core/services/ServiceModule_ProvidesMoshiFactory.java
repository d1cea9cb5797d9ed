/*
 * Supplies Moshi by delegating to ServiceModule.INSTANCE.providesMoshi and rejecting a null
 * result. The factory takes no dependencies, so one shared instance lives in InstanceHolder.
 */
package com.bramenix.core.services;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvidesMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return providesMoshi();
  }

  /**
   * The holder class loads on first use, so the single factory is created lazily without locking.
   */
  public static ServiceModule_ProvidesMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi providesMoshi() {
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.providesMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ServiceModule_ProvidesMoshiFactory INSTANCE = new ServiceModule_ProvidesMoshiFactory();
  }
}
