/*
 * Supplies a LiveData list of users. compute runs the held query, turns each cursor row into a
 * UserEntity and returns the whole list. On the first compute it registers an observer on
 * SWUserTable, and any later change to that table marks the data stale so that ComputableLiveData
 * calls compute again. The query is released only when this object is finalized.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class UserListLiveData extends ComputableLiveData<List<UserEntity>> {
    /**
     * Created on the first compute and held here as a strong reference, because the tracker keeps
     * it only weakly. Without this field it could be collected and updates would silently stop.
     */
    private InvalidationTracker.Observer observer;
    final RoomSQLiteQuery query;
    final UserDaoImpl database;

    UserListLiveData(UserDaoImpl database, RoomSQLiteQuery query) {
        super();
        this.database = database;
        this.query = query;
    }

    @Override
    protected void finalize() {
        // The query is handed back only on garbage collection, because every recompute until then
        // reuses it.
        query.release();
    }

    @Override
    protected List<UserEntity> compute() {
        // The null check registers the observer just once, however many times compute runs.
        if (observer == null) {
            observer = new ListInvalidationObserver(this,"SWUserTable");
            database.db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = database.db.query(query);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            // The list is sized to the row count, so an empty table gives an empty list rather
            // than null.
            final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserEntity _item;
                _item = new UserEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _item.setAutoLogin(_cursor.getInt(_cursorIndexOfAutoLogin));
                // A NULL password, userName or token column comes back as a null String.
                _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
                _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
                _item.setToken(_cursor.getString(_cursorIndexOfToken));
                _item.setLoginType(_cursor.getInt(_cursorIndexOfLoginType));
                _item.setUpdateTime(_cursor.getInt(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws.
            _cursor.close();
        }
    }
}
