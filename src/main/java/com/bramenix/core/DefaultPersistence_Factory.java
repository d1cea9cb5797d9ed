/*
 * Creates a DefaultPersistence from the application. get fetches the application from the provider
 * and passes it to newInstance, which only calls the constructor. Nothing is kept between calls.
 */
package com.bramenix.core;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DefaultPersistence over the application; scoping comes from the component.
 */
public final class DefaultPersistence_Factory implements Factory<DefaultPersistence> {
  private final Provider<? extends Application> contextProvider;

  public DefaultPersistence_Factory(Provider<? extends Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultPersistence get() {
    // Each call builds a new DefaultPersistence.
    return newInstance(contextProvider.get());
  }

  public static DefaultPersistence_Factory create(Provider<? extends Application> contextProvider) {
    return new DefaultPersistence_Factory(contextProvider);
  }

  public static DefaultPersistence newInstance(Application context) {
    return new DefaultPersistence(context);
  }
}
