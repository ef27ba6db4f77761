/*
 * Supplies a LiveData holding a single user, or null. compute runs the held query and maps only
 * the first cursor row to a UserEntity. On the first compute it registers an observer on
 * SWUserTable, and any later change to the table triggers a new compute. The query is released
 * when this object is finalized.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

class UserLiveData extends ComputableLiveData<UserEntity> {
    /**
     * Held strongly here because the tracker registers it as a weak observer. If it were
     * collected, table changes would no longer reach this LiveData.
     */
    private InvalidationTracker.Observer observer;
    final RoomSQLiteQuery query;
    final UserDaoImpl database;

    UserLiveData(UserDaoImpl database, RoomSQLiteQuery query) {
        super();
        this.database = database;
        this.query = query;
    }

    @Override
    protected void finalize() {
        // Frees the query only on garbage collection, since each recompute reuses it.
        query.release();
    }

    @Override
    protected UserEntity compute() {
        // The observer is registered on the first compute only, so repeated computes add no extra
        // observers.
        if (observer == null) {
            observer = new SingleInvalidationObserver(this,"SWUserTable");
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
            final UserEntity _result;
            // Only the first row is read. Extra matches are ignored, and no match yields null, so
            // observers must handle a null value.
            if(_cursor.moveToFirst()) {
                _result = new UserEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                _result.setAutoLogin(_cursor.getInt(_cursorIndexOfAutoLogin));
                _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
                _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
                _result.setToken(_cursor.getString(_cursorIndexOfToken));
                _result.setLoginType(_cursor.getInt(_cursorIndexOfLoginType));
                _result.setUpdateTime(_cursor.getInt(_cursorIndexOfUpdateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even if reading a column throws.
            _cursor.close();
        }
    }
}
