/*
 * Room database implementation backing the message and bramenix_config_entity tables.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, and hands it to the configured SQLite open-helper factory. The invalidation tracker
 * watches the same two tables so observers learn of changes. clearAllTables empties both tables in
 * one transaction and then compacts the file. The two DAO accessors return instances bound to this
 * database.
 */
package com.bramenix.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation for schema version 3 with tables message and bramenix_config_entity; DAOs are created
 * lazily and reused per database instance.
 */
@SuppressWarnings("unchecked")
public final class ZDatabase_Impl extends ZDatabase {
  /**
   * volatile so that the unlocked first read in messageDao sees an instance fully built under the
   * lock by another thread.
   */
  private volatile ZMessageDao _zMessageDao;

  /**
   * Same double-checked publication as _zMessageDao, used by configurationDao.
   */
  private volatile BramenixConfigurationDao _bramenixConfigurationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 here must match the declared database version; the identity hash passed at the end
    // is compared with room_master_table to detect schema drift.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the integer primary key; reply_path and reply_input_history are the only nullable
        // columns, matching the notNull flags checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER NOT NULL, `group_id` TEXT NOT NULL, `title` TEXT NOT NULL, `messages` TEXT NOT NULL, `message_path` TEXT NOT NULL, `is_summary` INTEGER NOT NULL, `reply_path` TEXT, `reply_input_history` TEXT, PRIMARY KEY(`id`))");
        // Non-unique index on group_id; onValidateSchema expects exactly this name and column, so
        // changing it here alone makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_group_id` ON `message` (`group_id`)");
        // name is the primary key, so each name appears in at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bramenix_config_entity` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the identity hash when
        // RoomOpenHelper is built, and Room compares the two on later opens. INSERT OR REPLACE
        // keeps a single row with that fixed id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03a70b579831803d0c87a01416a2861a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: only the two entity tables are dropped, and each
        // registered callback is then told.
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `bramenix_config_entity`");
        // mCallbacks is checked because it can be null when no callbacks are registered; the same
        // guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once for a new file after the tables exist and forwards to each callback in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so code in
        // those callbacks can already use this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before migrations run; neither table here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary-key position, default value and
        // origin; a position of 1 marks id as the only key column, and 0 marks the non-key
        // columns.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("messages", new TableInfo.Column("messages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("message_path", new TableInfo.Column("message_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("is_summary", new TableInfo.Column("is_summary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false for the two reply columns, matching their declaration without NOT NULL.
        _columnsMessage.put("reply_path", new TableInfo.Column("reply_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("reply_input_history", new TableInfo.Column("reply_input_history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(1);
        _indicesMessage.add(new TableInfo.Index("index_message_group_id", false, Arrays.asList("group_id")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        // TableInfo.read describes the table as it actually exists in the file, and any difference
        // in columns, indices or foreign keys makes equals return false.
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          // An invalid result stops Room from opening the database, and the error it raises
          // includes both the expected and the found description.
          return new RoomOpenHelper.ValidationResult(false, "message(com.bramenix.core.models.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Same check for the key/value table: name is the only key column, with no indices or
        // foreign keys.
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(2);
        _columnsConfiguration.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("bramenix_config_entity", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(_db, "bramenix_config_entity");
        if (! _infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "bramenix_config_entity(com.bramenix.core.db.BramenixConfigurationEntity).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "03a70b579831803d0c87a01416a2861a", "f432fa055c389f674f0d10016c3826d4");
    // The helper takes its file name from the configuration, and a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory held by the configuration chooses the SQLite implementation, while the callback
    // above drives create, migration, validation and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views, so only the two listed
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message","bramenix_config_entity");
  }

  @Override
  public void clearAllTables() {
    // Fails right away on the main thread, before any SQL runs.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure empties neither table.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `bramenix_config_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even if a delete failed; it checkpoints the write-ahead log into the main
      // file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables was called within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ZMessageDao messageDao() {
    // Returns the existing DAO without locking; the second null check under the lock stops two
    // threads from both creating one.
    if (_zMessageDao != null) {
      return _zMessageDao;
    } else {
      synchronized(this) {
        if(_zMessageDao == null) {
          _zMessageDao = new ZMessageDao_Impl(this);
        }
        return _zMessageDao;
      }
    }
  }

  @Override
  public BramenixConfigurationDao configurationDao() {
    // Same double-checked creation as messageDao, so there is at most one configuration DAO per
    // database instance.
    if (_bramenixConfigurationDao != null) {
      return _bramenixConfigurationDao;
    } else {
      synchronized(this) {
        if(_bramenixConfigurationDao == null) {
          _bramenixConfigurationDao = new BramenixConfigurationDao_Impl(this);
        }
        return _bramenixConfigurationDao;
      }
    }
  }
}
