/*
 * Reads, writes and deletes rows of the configuration table by name, with every call returning an
 * RxJava type.
 */
package com.bramenix.core.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

@Dao
interface BramenixConfigurationDao {
  /**
   * The Maybe completes empty, not with an error, when no row has this name.
   */
  @Query("SELECT * FROM bramenix_config_entity WHERE name = (:name)")
  fun getByKey(
    name: String,
  ): Maybe<BramenixConfigurationEntity>

  /**
   * REPLACE turns insert into an upsert, so an existing name gets its value overwritten.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(vararg entity: BramenixConfigurationEntity): Completable

  @Query("DELETE FROM bramenix_config_entity WHERE name = (:name)")
  fun delete(name: String): Completable

  @Query("DELETE FROM bramenix_config_entity")
  fun deleteAll(): Completable
}
