/*
 * Dagger factory supplying ZMessageDao from DatabaseModule.INSTANCE. It resolves the ZDatabase on
 * each get() and rejects a null DAO with a NullPointerException through checkNotNull, so callers
 * never receive null.
 */
package com.bramenix.core.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesZMessageDaoFactory implements Factory<ZMessageDao> {
  private final Provider<ZDatabase> databaseProvider;

  public DatabaseModule_ProvidesZMessageDaoFactory(Provider<ZDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ZMessageDao get() {
    return providesZMessageDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvidesZMessageDaoFactory create(
      Provider<ZDatabase> databaseProvider) {
    return new DatabaseModule_ProvidesZMessageDaoFactory(databaseProvider);
  }

  public static ZMessageDao providesZMessageDao(ZDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.providesZMessageDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
