/*
 * Implements SWDataBase for Room. createOpenHelper supplies the callbacks that create, drop, open
 * and validate SWUserTable and SWPayTable, and createInvalidationTracker registers both tables for
 * change notification. The DAO getters lazily build one UserDaoImpl and one SWPayDaoImpl bound to
 * this database, and clearAllTables empties both tables. The table and column definitions here
 * must match the entity fields exactly, or migration validation throws.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class SWDataBase_Impl extends SWDataBase {
  // Volatile, so the unsynchronized first null check in getUserDao sees a fully built instance
  // published by another thread.
  private volatile UserDao _userDao;

  private volatile SWPayDao _payDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version; the first trailing string is the same
    // value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on id means SQLite never reuses the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SWUserTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoLogin` INTEGER NOT NULL, `password` TEXT, `userName` TEXT, `token` TEXT, `loginType` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SWPayTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `orderId` TEXT, `price` TEXT, `payType` TEXT)");
        // room_master_table keeps a single row with the fixed id 42; INSERT OR REPLACE overwrites
        // it rather than adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f4d98e79fc7b7e31bad1a21bc5280857\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `SWUserTable`");
        _db.execSQL("DROP TABLE IF EXISTS `SWPayTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds any callbacks added on the builder and may be null, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection for RoomDatabase, then starts invalidation tracking on it
        // before user callbacks see the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of SWUserTable (name, type, NOT NULL flag, primary key
        // position) and compares it with what TableInfo.read finds on disk; any difference throws
        // with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsSWUserTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSWUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSWUserTable.put("autoLogin", new TableInfo.Column("autoLogin", "INTEGER", true, 0));
        _columnsSWUserTable.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsSWUserTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsSWUserTable.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsSWUserTable.put("loginType", new TableInfo.Column("loginType", "INTEGER", true, 0));
        _columnsSWUserTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSWUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSWUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSWUserTable = new TableInfo("SWUserTable", _columnsSWUserTable, _foreignKeysSWUserTable, _indicesSWUserTable);
        final TableInfo _existingSWUserTable = TableInfo.read(_db, "SWUserTable");
        if (! _infoSWUserTable.equals(_existingSWUserTable)) {
          throw new IllegalStateException("Migration didn't properly handle SWUserTable(com.alrerix.clogic.in.helper.room.SWUserEntity).\n"
                  + " Expected:\n" + _infoSWUserTable + "\n"
                  + " Found:\n" + _existingSWUserTable);
        }
        // Same check for SWPayTable: only id is NOT NULL and in the primary key (position 1), and
        // the four TEXT columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsSWPayTable = new HashMap<String, TableInfo.Column>(5);
        _columnsSWPayTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSWPayTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSWPayTable.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
        _columnsSWPayTable.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsSWPayTable.put("payType", new TableInfo.Column("payType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSWPayTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSWPayTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSWPayTable = new TableInfo("SWPayTable", _columnsSWPayTable, _foreignKeysSWPayTable, _indicesSWPayTable);
        final TableInfo _existingSWPayTable = TableInfo.read(_db, "SWPayTable");
        if (! _infoSWPayTable.equals(_existingSWPayTable)) {
          throw new IllegalStateException("Migration didn't properly handle SWPayTable(com.alrerix.clogic.in.helper.room.SWPayEntity).\n"
                  + " Expected:\n" + _infoSWPayTable + "\n"
                  + " Found:\n" + _existingSWPayTable);
        }
      }
    }, "f4d98e79fc7b7e31bad1a21bc5280857", "b46d1b63aa6c5038ada12c12466dd081");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only tables named here can be watched by observers such as SWPayTableObserver; a table left
    // out would never refresh LiveData queries.
    return new InvalidationTracker(this, "SWUserTable","SWPayTable");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the tables clear together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SWUserTable`");
      _db.execSQL("DELETE FROM `SWPayTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file and
      // VACUUM shrinks it. SQLite refuses VACUUM inside a transaction, so it is skipped while an
      // outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // The recheck under the lock stops two threads that both saw null from each building a DAO.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public SWPayDao getPayDao() {
    if (_payDao != null) {
      return _payDao;
    } else {
      synchronized(this) {
        if(_payDao == null) {
          _payDao = new SWPayDaoImpl(this);
        }
        return _payDao;
      }
    }
  }
}
