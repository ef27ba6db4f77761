/*
 * Observable list of payment rows for one bound query. ComputableLiveData calls compute to load
 * the rows. On its first run compute registers an SWPayTableObserver on SWPayTable, so any later
 * write to that table invalidates this object and triggers a fresh compute. The query statement
 * belongs to this object for its whole life.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class SWPayLiveData extends ComputableLiveData<List<SWPayEntity2>> {
  final SWPayDaoImpl daoImpl;
  
  private InvalidationTracker.Observer observer;

  final RoomSQLiteQuery query;

  SWPayLiveData(SWPayDaoImpl daoImpl, RoomSQLiteQuery query) {
    this.daoImpl = daoImpl;
    this.query = query;
  }

  /**
   * Returns the pooled statement only when this object is garbage collected, because compute may
   * run it any number of times before then.
   */
  protected void finalize() {
    query.release();
  }

  @Override
  protected List<SWPayEntity2> compute() {
    // Registered once, on the first compute; the tracker holds it weakly, so this field's
    // reference keeps it alive as long as this object lives.
    if (observer == null) {
      observer = new SWPayTableObserver(this, "SWPayTable");
      daoImpl.database.getInvalidationTracker().addWeakObserver(observer);
    }
    final Cursor _cursor = daoImpl.database.query(query);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfPayType = _cursor.getColumnIndexOrThrow("payType");
      // Rows are mapped as in SWPayDaoImpl.getAllPays, and no rows give an empty list.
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
      // Only the cursor is closed; the query stays held for the next compute.
      _cursor.close();
    }
  }
}
