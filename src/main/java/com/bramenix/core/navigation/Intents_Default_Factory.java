/*
 * Supplies Intents.Default objects to Dagger by combining a Context and a LinkRouter taken from
 * its providers on each get(). newInstance holds the constructor call and can also be used
 * directly with values that are already built.
 */
package com.bramenix.core.navigation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Intents_Default_Factory implements Factory<Intents.Default> {
  private final Provider<Context> contextProvider;

  private final Provider<LinkRouter> linkRouterProvider;

  public Intents_Default_Factory(Provider<Context> contextProvider,
      Provider<LinkRouter> linkRouterProvider) {
    this.contextProvider = contextProvider;
    this.linkRouterProvider = linkRouterProvider;
  }

  @Override
  public Intents.Default get() {
    // Neither provider is read until get() runs.
    return newInstance(contextProvider.get(), linkRouterProvider.get());
  }

  public static Intents_Default_Factory create(Provider<Context> contextProvider,
      Provider<LinkRouter> linkRouterProvider) {
    return new Intents_Default_Factory(contextProvider, linkRouterProvider);
  }

  public static Intents.Default newInstance(Context context, LinkRouter linkRouter) {
    return new Intents.Default(context, linkRouter);
  }
}
