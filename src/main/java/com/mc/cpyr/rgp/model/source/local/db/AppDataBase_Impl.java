/*
 * Backs AppDataBase with Room's runtime. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, validates and opens the three tables MsgEntity, GroupChatEntity and
 * SystemMsgEntity at schema version 2. createInvalidationTracker names the same tables, so change
 * observers see writes to them. On open, the delegate stores the database in mDatabase and starts
 * invalidation tracking before user callbacks run. clearAllTables empties all three tables in one
 * transaction, and each DAO accessor lazily builds one shared DAO bound to this database.
 */
package com.mc.cpyr.rgp.model.source.local.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.data.source.local.db.room.dao.GroupChatDao;
import app.core.data.source.local.db.room.dao.GroupChatDao_Impl;
import app.core.data.source.local.db.room.dao.MsgDao;
import app.core.data.source.local.db.room.dao.MsgDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Set under the lock in msgDao; volatile so that the unlocked read there sees the fully built
  // DAO.
  public volatile MsgDao _msgDao;

  // Same pattern as _msgDao, used by groupChatDao.
  public volatile GroupChatDao _groupChatDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The empty maps mean no table is observed through a shadow table or a view; the three names
    // are the tables whose changes observers are told about.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MsgEntity","GroupChatEntity","SystemMsgEntity");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version this delegate reports to RoomOpenHelper.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS, so running it on a database that already has the table
        // leaves that table and its rows untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MsgEntity` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `head` TEXT NOT NULL, `message` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `msgTime` INTEGER NOT NULL, `notifyState` INTEGER NOT NULL, `minMsgTime` INTEGER NOT NULL, `maxMsgTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupChatEntity` (`gid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionIcon` TEXT, `sessionId` TEXT, `sessionName` TEXT, `minMsgTime` INTEGER NOT NULL, `maxMsgTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemMsgEntity` (`sid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messag` TEXT NOT NULL, `time` INTEGER NOT NULL, `title` TEXT NOT NULL)");
        // room_master_table holds the single row whose identity hash Room compares on open to
        // detect a schema that no longer matches these tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20c67eca60a13223533c0654bab4bfa3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; only the three entity tables are dropped here, not
        // room_master_table.
        _db.execSQL("DROP TABLE IF EXISTS `MsgEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupChatEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SystemMsgEntity`");
        // Callbacks hear onDestructiveMigration only after the three tables are gone; a null list
        // skips notification.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = mCallbacks.get(_i);
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so callbacks already see the new tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = mCallbacks.get(_i);
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before callbacks run, so code
        // they trigger can reach the open database.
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
        // Removes FTS sync triggers before migrations alter the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the database file. The fourth Column argument is the column's position in the primary
        // key: 1 for mid and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsMsgEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsMsgEntity.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("head", new TableInfo.Column("head", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("msgTime", new TableInfo.Column("msgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("notifyState", new TableInfo.Column("notifyState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("minMsgTime", new TableInfo.Column("minMsgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("maxMsgTime", new TableInfo.Column("maxMsgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgEntity = new TableInfo("MsgEntity", _columnsMsgEntity, _foreignKeysMsgEntity, _indicesMsgEntity);
        final TableInfo _existingMsgEntity = TableInfo.read(_db, "MsgEntity");
        // The first mismatch returns at once with both descriptions in the message, so later
        // tables are not checked. RoomOpenHelper treats a false result as a failed schema check.
        if (! _infoMsgEntity.equals(_existingMsgEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MsgEntity(com.mc.cpyr.rgp.model.data.MsgEntity).\n"
                  + " Expected:\n" + _infoMsgEntity + "\n"
                  + " Found:\n" + _existingMsgEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupChatEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsGroupChatEntity.put("", new TableInfo.Column("", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here because createAllTables declares these TEXT columns without NOT
        // NULL.
        _columnsGroupChatEntity.put("sessionIcon", new TableInfo.Column("sessionIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatEntity.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatEntity.put("sessionName", new TableInfo.Column("sessionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatEntity.put("minMsgTime", new TableInfo.Column("minMsgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupChatEntity.put("maxMsgTime", new TableInfo.Column("maxMsgTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupChatEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupChatEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupChatEntity = new TableInfo("GroupChatEntity", _columnsGroupChatEntity, _foreignKeysGroupChatEntity, _indicesGroupChatEntity);
        final TableInfo _existingGroupChatEntity = TableInfo.read(_db, "GroupChatEntity");
        if (! _infoGroupChatEntity.equals(_existingGroupChatEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupChatEntity(com.mc.cpyr.rgp.model.data.GroupChatEntity).\n"
                  + " Expected:\n" + _infoGroupChatEntity + "\n"
                  + " Found:\n" + _existingGroupChatEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSystemMsgEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsSystemMsgEntity.put("", new TableInfo.Column("", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsgEntity.put("messag", new TableInfo.Column("messag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsgEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystemMsgEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMsgEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemMsgEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemMsgEntity = new TableInfo("SystemMsgEntity", _columnsSystemMsgEntity, _foreignKeysSystemMsgEntity, _indicesSystemMsgEntity);
        final TableInfo _existingSystemMsgEntity = TableInfo.read(_db, "SystemMsgEntity");
        if (! _infoSystemMsgEntity.equals(_existingSystemMsgEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SystemMsgEntity(com.mc.cpyr.rgp.model.data.SystemMsgEntity).\n"
                  + " Expected:\n" + _infoSystemMsgEntity + "\n"
                  + " Found:\n" + _existingSystemMsgEntity);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // nothing to do after a migration
      }
    }, "", "");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context fails here with IllegalArgumentException rather than inside the factory.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The open callback routes create, upgrade and open events from the SQLite helper into the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all three deletes, so they commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MsgEntity`");
      _db.execSQL("DELETE FROM `GroupChatEntity`");
      _db.execSQL("DELETE FROM `SystemMsgEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed even if a DELETE throws.
      super.endTransaction();
      _db.query(new SimpleSQLiteQuery("")).close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open, for example when this call is nested inside another.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MsgDao msgDao() {
    // Double-checked locking: the unlocked read covers the common case, and the second check under
    // the lock stops two threads from each building a MsgDao_Impl.
    if (_msgDao != null) {
      return _msgDao;
    } else {
      synchronized(this) {
        if(_msgDao == null) {
          _msgDao = new MsgDao_Impl(this);
        }
        return _msgDao;
      }
    }
  }

  @Override
  public GroupChatDao groupChatDao() {
    // Same double-checked pattern as msgDao, keeping one GroupChatDao_Impl per database.
    if (_groupChatDao != null) {
      return _groupChatDao;
    } else {
      synchronized(this) {
        if(_groupChatDao == null) {
          _groupChatDao = new GroupChatDao_Impl(this);
        }
        return _groupChatDao;
      }
    }
  }
}
