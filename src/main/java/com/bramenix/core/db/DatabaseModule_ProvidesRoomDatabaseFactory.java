/*
 * Dagger factory supplying the ZDatabase from DatabaseModule.INSTANCE given an Application. Each
 * get() call runs the module method again; whether repeated calls share one database depends on
 * that method and the binding's scope. A null return becomes a NullPointerException through
 * checkNotNull.
 */
package com.bramenix.core.db;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesRoomDatabaseFactory implements Factory<ZDatabase> {
  private final Provider<Application> applicationProvider;

  public DatabaseModule_ProvidesRoomDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ZDatabase get() {
    return providesRoomDatabase(applicationProvider.get());
  }

  public static DatabaseModule_ProvidesRoomDatabaseFactory create(
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvidesRoomDatabaseFactory(applicationProvider);
  }

  public static ZDatabase providesRoomDatabase(Application application) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.providesRoomDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
