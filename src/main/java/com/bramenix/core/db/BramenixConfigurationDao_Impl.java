/*
 * Stores name/value configuration rows through Room and returns each operation as an RxJava Maybe
 * or Completable. The constructor prepares an insert adapter and two reusable delete statements.
 * Writes run inside a database transaction: inserts use an explicit begin/end pair, and deletes go
 * through the shared execute helper. The read takes a pooled query, maps at most one row, and
 * releases both the cursor and the query in a finally block.
 */
package com.bramenix.core.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * Room implementation of BramenixConfigurationDao over the `bramenix_config_entity` table. Every
 * query runs when the returned Rx type is subscribed.
 */
public final class BramenixConfigurationDao_Impl implements BramenixConfigurationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BramenixConfigurationEntity> __insertionAdapterOfBramenixConfigurationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BramenixConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBramenixConfigurationEntity = new EntityInsertionAdapter<BramenixConfigurationEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE turns a unique-key conflict into replacing the old row instead of raising an
        // error.
        return "INSERT OR REPLACE INTO `bramenix_config_entity` (`name`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BramenixConfigurationEntity entity) {
        // Android's bindString throws on null, so every entity needs a non-null name and a
        // non-null value.
        stmt.bindString(1, entity.getName());
        stmt.bindString(2, entity.getValue());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM bramenix_config_entity WHERE name = (?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM bramenix_config_entity";
      }
    };
  }

  @Override
  public Maybe<BramenixConfigurationEntity> getByKey(final String name) {
    // Maybe.fromCallable treats a null return as empty, so an unknown name completes without
    // emitting a value.
    return Maybe.fromCallable(() -> {
      // Takes a pooled query with one bind slot; it must be released, which the finally block
      // does.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bramenix_config_entity WHERE name = (?)", 1);
      _statement.bindString(1, name);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Only the first row is read; any further rows are ignored.
        if (!_cursor.moveToFirst()) {
          return null;
        }
        return new BramenixConfigurationEntity(
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "value")));
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public Completable insert(final BramenixConfigurationEntity... entity) {
    return Completable.fromAction(() -> {
      // All entities from one call go into a single transaction, so a failure rolls back the whole
      // batch.
      __db.beginTransaction();
      try {
        __insertionAdapterOfBramenixConfigurationEntity.insert(entity);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    });
  }

  @Override
  public Completable delete(final String name) {
    return Completable.fromAction(() -> {
      // The shared statement is acquired on each subscription and handed back inside execute.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
      _stmt.bindString(1, name);
      execute(__preparedStmtOfDelete, _stmt);
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromAction(() -> execute(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire()));
  }

  /**
   * Runs an update or delete inside a transaction and always returns the statement to its
   * SharedSQLiteStatement, even if execution throws. The affected-row count is discarded.
   */
  private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }
}
