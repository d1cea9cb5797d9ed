/*
 * Provides one shared Room database for the singleton scope and hands out both DAOs from it.
 */
package com.bramenix.core.db

import android.app.Application
import androidx.room.Room
import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@ContributesTo(
  scope = SingletonScope::class,
)
object DatabaseModule {
  /**
   * Scoped as a singleton so every DAO comes from the same database. No migrations are added, so a
   * version change drops and recreates the tables instead of failing.
   */
  @Provides
  @Singleton
  fun providesRoomDatabase(
    application: Application,
  ): ZDatabase = Room
    .databaseBuilder(
      application,
      ZDatabase::class.java,
      "bramenix-database",
    )
    .fallbackToDestructiveMigration()
    .build()

  /**
   * Unscoped, so each injection calls messageDao() on the shared database.
   */
  @Provides
  fun providesZMessageDao(
    database: ZDatabase,
  ): ZMessageDao = database.messageDao()

  @Provides
  fun providesBramenixConfigurationDao(
    database: ZDatabase,
  ): BramenixConfigurationDao = database.configurationDao()
}
