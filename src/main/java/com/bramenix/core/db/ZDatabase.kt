/*
 * Declares the Room database holding messages and configuration entries, with Converters
 * registered for every entity.
 */
package com.bramenix.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.bramenix.core.models.Message

/**
 * Raising this version drops all stored data, because the builder in DatabaseModule falls back to
 * destructive migration.
 */
@Database(
  entities = [
    Message::class,
    BramenixConfigurationEntity::class,
  ],
  version = 3,
)
@TypeConverters(
  Converters::class,
)
abstract class ZDatabase : RoomDatabase() {
  abstract fun messageDao(): ZMessageDao

  abstract fun configurationDao(): BramenixConfigurationDao
}
