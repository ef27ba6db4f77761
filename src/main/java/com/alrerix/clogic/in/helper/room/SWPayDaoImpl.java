/*
 * Implements SWPayDao over a RoomDatabase. Writes go through SWPayInsertAdapter and
 * SWPayDeleteAdapter inside a transaction. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, map each cursor row to SWPayEntity2, then close the cursor and return the
 * statement to the pool. queryLiveDataByUserId instead hands its statement to SWPayLiveData, which
 * reruns it whenever SWPayTable changes.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SWPayDaoImpl implements SWPayDao {
  /**
   * Package-visible so SWPayLiveData can run queries and reach the invalidation tracker through
   * it.
   */
  final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  public SWPayDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new SWPayInsertAdapter(this, database);
    this.deletionAdapter = new SWPayDeleteAdapter(this, database);
  }

  @Override
  public void insertPay(SWPayEntity2 swPayEntity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(swPayEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deletePay(SWPayEntity2 swPayEntity) {
    database.beginTransaction();
    try {
      // Deletes by id only; the other fields of the passed object are ignored, and an id with no
      // row deletes nothing.
      deletionAdapter.handle(swPayEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public SWPayEntity2 getPayByOrderId(String orderId) {
    final String _sql = "select * from SWPayTable where orderId = ?";
    // acquire reserves a pooled statement with one argument slot; release in finally returns it,
    // so every path must reach that block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null orderId binds SQL NULL, and "orderId = NULL" matches no row, so the method then
    // returns null.
    if (orderId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, orderId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indices are looked up once by name, so the mapping does not depend on column order;
      // a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPayType = _cursor.getColumnIndexOrThrow("payType");
      final SWPayEntity2 _result;
      // Only the first row is read: if two records share an orderId, the one returned follows
      // SQLite's row order, and no row yields null.
      if(_cursor.moveToFirst()) {
        _result = new SWPayEntity2();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _result.setOrderId(_tmpOrderId);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _result.setPrice(_tmpPrice);
        final String _tmpPayType;
        _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
        _result.setPayType(_tmpPayType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SWPayEntity2> getAllPays() {
    final String _sql = "select * from SWPayTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPayType = _cursor.getColumnIndexOrThrow("payType");
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<SWPayEntity2> _result = new ArrayList<SWPayEntity2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SWPayEntity2 _item;
        _item = new SWPayEntity2();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpPrice;
        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        _item.setPrice(_tmpPrice);
        final String _tmpPayType;
        _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
        _item.setPayType(_tmpPayType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SWPayEntity2>> queryLiveDataByUserId(String userId) {
    final String _sql = "select * from SWPayTable where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // The statement is not released here: SWPayLiveData keeps it and releases it when finalized,
    // because it reruns the query on each change.
    return new SWPayLiveData(this, _statement).getLiveData();
  }
}
