/*
 * Dagger factory exposing the BramenixConfigurationDao obtained from the DatabaseModule singleton
 * INSTANCE. get() resolves the ZDatabase and passes it to the module method.
 * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the given
 * message, so a missing DAO fails here instead of at its first use.
 */
package com.bramenix.core.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesBramenixConfigurationDaoFactory implements Factory<BramenixConfigurationDao> {
  private final Provider<ZDatabase> databaseProvider;

  public DatabaseModule_ProvidesBramenixConfigurationDaoFactory(Provider<ZDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BramenixConfigurationDao get() {
    return providesBramenixConfigurationDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidesBramenixConfigurationDaoFactory create(
      Provider<ZDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesBramenixConfigurationDaoFactory(databaseProvider);
  }

  public static BramenixConfigurationDao providesBramenixConfigurationDao(ZDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.providesBramenixConfigurationDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
