/*
 * Stores Message rows in the message table through Room and exposes them as RxJava types. Writes
 * use a prepared insert adapter or one of two shared delete statements, each run inside a
 * transaction. Every read goes through queryList, which maps each cursor row into a Message, so
 * getById just takes the first element of that list. A single Converters instance turns the two
 * string-list fields into one column value each and back again.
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

import com.bramenix.core.models.Message;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ZMessageDao over the `message` table. Every query runs when the returned
 * Rx type is subscribed, and again on each new subscription.
 */
public final class ZMessageDao_Impl implements ZMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Deletes by group_id; the _1 suffix only sets it apart from the delete by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public ZMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      protected String createQuery() {
        // The eight placeholders are bound by position in bind below, so a column added here needs
        // a matching bind index.
        return "INSERT OR REPLACE INTO `message` (`id`,`group_id`,`title`,`messages`,`message_path`,`is_summary`,`reply_path`,`reply_input_history`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Message entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getGroupId());
        stmt.bindString(3, entity.getTitle());
        // The converted list may be null, so column 4 goes through bindNullable. Columns 2, 3 and
        // 5 use bindString and therefore need non-null values.
        bindNullable(stmt, 4, __converters.stringListToString(entity.getMessages()));
        stmt.bindString(5, entity.getMessagePath());
        // SQLite has no boolean type; true is stored as 1 and false as 0, and queryList reads any
        // non-zero value back as true.
        stmt.bindLong(6, entity.isSummary() ? 1 : 0);
        bindNullable(stmt, 7, entity.getReplyPath());
        bindNullable(stmt, 8, __converters.stringListToString(entity.getReplyInputHistory()));
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM message WHERE id = (?)";
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM message WHERE group_id = (?)";
      }
    };
  }

  /**
   * Binds SQL NULL for a null value, because bindString would throw on it.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Single<List<Message>> getAll() {
    // The query takes no arguments, so the pooled query is acquired with zero bind slots.
    return Single.fromCallable(() -> queryList(RoomSQLiteQuery.acquire("select * from message", 0)));
  }

  @Override
  public Maybe<Message> getById(final int id) {
    return Maybe.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE id = (?)", 1);
      _statement.bindLong(1, id);
      final List<Message> _result = queryList(_statement);
      // An empty list yields null, which Maybe.fromCallable turns into completion without a value.
      return _result.isEmpty() ? null : _result.get(0);
    });
  }

  @Override
  public Single<List<Message>> getByGroupId(final String groupId) {
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE group_id = (?)", 1);
      _statement.bindString(1, groupId);
      return queryList(_statement);
    });
  }

  @Override
  public Completable insertAll(final Message... message) {
    return Completable.fromAction(() -> {
      __db.beginTransaction();
      try {
        // The whole array goes into one transaction, so if any insert fails none of them is
        // written.
        __insertionAdapterOfMessage.insert(message);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    });
  }

  @Override
  public Completable delete(final int id) {
    return Completable.fromAction(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
      _stmt.bindLong(1, id);
      execute(__preparedStmtOfDelete, _stmt);
    });
  }

  /**
   * delete is overloaded by parameter type: an int removes one message by id, and a String removes
   * every message in that group.
   */
  @Override
  public Completable delete(final String groupId) {
    return Completable.fromAction(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
      _stmt.bindString(1, groupId);
      execute(__preparedStmtOfDelete_1, _stmt);
    });
  }

  /**
   * Shared by both deletes: runs the statement inside a transaction and then releases it back to
   * its shared holder, even on failure.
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

  /**
   * Runs the query, maps every row, and releases the query back to Room's pool.
   */
  private List<Message> queryList(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
      final int _cursorIndexOfMessagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "message_path");
      final int _cursorIndexOfIsSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_summary");
      final int _cursorIndexOfReplyPath = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_path");
      final int _cursorIndexOfReplyInputHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_input_history");
      // Sized to the row count up front, so the list does not have to grow while it fills.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow Message's parameter order. The nullable reply columns are checked with
        // isNull first, so SQL NULL becomes Java null.
        _result.add(new Message(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfGroupId),
            _cursor.getString(_cursorIndexOfTitle),
            __converters.stringToStringList(_cursor.getString(_cursorIndexOfMessages)),
            _cursor.getString(_cursorIndexOfMessagePath),
            _cursor.getInt(_cursorIndexOfIsSummary) != 0,
            _cursor.isNull(_cursorIndexOfReplyPath) ? null : _cursor.getString(_cursorIndexOfReplyPath),
            __converters.stringToStringList(_cursor.isNull(_cursorIndexOfReplyInputHistory) ? null : _cursor.getString(_cursorIndexOfReplyInputHistory))));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
