/*
 * Gives Room access to the message table: reads and deletes by id or group_id. Writes return
 * Completable, and reads return Single or Maybe.
 */
package com.bramenix.core.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bramenix.core.models.Message
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

@Dao
interface ZMessageDao {
  @Query("select * from message")
  fun getAll(): Single<List<Message>>

  /**
   * The Maybe completes empty when no message has this id.
   */
  @Query("SELECT * FROM message WHERE id = (:id)")
  fun getById(
    id: Int,
  ): Maybe<Message>

  /**
   * Emits an empty list, not an error, when the group has no messages.
   */
  @Query("SELECT * FROM message WHERE group_id = (:groupId)")
  fun getByGroupId(
    groupId: String,
  ): Single<List<Message>>

  /**
   * On a primary key conflict, the stored row is replaced by the new one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertAll(vararg message: Message): Completable

  @Query("DELETE FROM message WHERE id = (:id)")
  fun delete(id: Int): Completable

  /**
   * This overloads delete: a String argument deletes the whole group, and an Int argument deletes
   * one message by id.
   */
  @Query("DELETE FROM message WHERE group_id = (:groupId)")
  fun delete(groupId: String): Completable
}
