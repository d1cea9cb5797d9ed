/*
 * Dagger factory for BramenixConfigurationImpl. get() resolves the application provider first and
 * then the DAO provider, so any database setup behind the DAO happens during that call before
 * newInstance runs the constructor.
 */
package com.bramenix.core.configuration;

import com.bramenix.core.BramenixApplication;
import com.bramenix.core.db.BramenixConfigurationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates BramenixConfigurationImpl from the application and its DAO; the DAO in turn comes from the
 * database provider chain.
 */
public final class BramenixConfigurationImpl_Factory implements Factory<BramenixConfigurationImpl> {
  private final Provider<BramenixApplication> applicationProvider;

  private final Provider<BramenixConfigurationDao> daoProvider;

  public BramenixConfigurationImpl_Factory(Provider<BramenixApplication> applicationProvider,
      Provider<BramenixConfigurationDao> daoProvider) {
    this.applicationProvider = applicationProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public BramenixConfigurationImpl get() {
    // The application is resolved before the DAO because Java evaluates arguments left to right.
    return newInstance(applicationProvider.get(), daoProvider.get());
  }

  public static BramenixConfigurationImpl_Factory create(
      Provider<BramenixApplication> applicationProvider, Provider<BramenixConfigurationDao> daoProvider) {
    return new BramenixConfigurationImpl_Factory(applicationProvider, daoProvider);
  }

  /**
   * Runs the constructor with no extra checks, so a null argument reaches
   * BramenixConfigurationImpl unchanged.
   */
  public static BramenixConfigurationImpl newInstance(BramenixApplication application,
      BramenixConfigurationDao dao) {
    return new BramenixConfigurationImpl(application, dao);
  }
}
