/*
 * Maps SWUserTable rows to UserEntity objects and back. Reads look up column indexes by name, map
 * each row with the setters, and always close the cursor and release the pooled query in finally.
 * Single-row reads map the first row or return null. The list read orders by updateTime, newest
 * first. Each write runs in a transaction: entity writes go through the adapters, while field
 * updates acquire a shared statement, bind values by 1-based position, execute it and release it.
 * The two LiveData reads hand their query to UserListLiveData or UserLiveData, which keep it past
 * the call.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UserDao on the given database. The adapters and the update statements are created
 * once and reuse their prepared statements; the helpers beside it reach the database through db.
 */
public class UserDaoImpl implements UserDao {
    /**
     * Every query and transaction in this class goes through this single database.
     */
    final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Each shared statement must be acquired and released in pairs, which each update method below
     * does, the release coming in finally.
     */
    private final SharedSQLiteStatement updateAutoLoginStatement;

    private final SharedSQLiteStatement updateAutoLoginPasswordStatement;

    private final SharedSQLiteStatement updateCredentialsStatement;

    private final SharedSQLiteStatement updateAllFieldsStatement;

    private final SharedSQLiteStatement clearTokensStatement;

    /**
     * Each helper gets this DAO and the same db, so all of them share one database and its
     * transaction state.
     */
    public UserDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new UserInsertionAdapter(this, db);
        this.deletionAdapter = new UserDeletionAdapter(this, db);
        this.updateAdapter = new UserUpdateAdapter(this, db);
        this.updateAutoLoginStatement = new UpdateAutoLoginStatement(this, db);
        this.updateAutoLoginPasswordStatement = new UpdateAutoLoginPasswordStatement(this, db);
        this.updateCredentialsStatement = new UpdateCredentialsStatement(this, db);
        this.updateAllFieldsStatement = new UpdateAllFieldsStatement(this, db);
        this.clearTokensStatement = new ClearTokensStatement(this, db);
    }

    @Override
    public void insertUser(UserEntity userEntity) {
        // Each write runs in its own transaction, nested inside any transaction already open on
        // this thread. If the adapter throws, endTransaction rolls back because success was never
        // marked.
        db.beginTransaction();
        try {
            // The generated id is not returned; a caller that needs it has to read the row back.
            insertionAdapter.insert(userEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteUser(UserEntity userEntity) {
        // The count of deleted rows is discarded.
        db.beginTransaction();
        try {
            deletionAdapter.handle(userEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateUser(UserEntity userEntity) {
        // Same begin, mark, end pattern as insertUser, so a throw from the adapter rolls the
        // update back.
        db.beginTransaction();
        try {
            updateAdapter.handle(userEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<UserEntity> getAllUsers() {
        final String _sql = "select * from SWUserTable order by updateTime DESC";
        // Zero bind arguments, since the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Indexes are resolved once before the loop; getColumnIndexOrThrow throws if the table
            // lacks a column, and the finally still closes the cursor.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            // An empty table gives an empty list, never null.
            final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
            // Rows arrive in the query's order, so index 0 of the result is the most recently
            // updated user.
            while(_cursor.moveToNext()) {
                final UserEntity _item;
                _item = new UserEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _item.setAutoLogin(_cursor.getInt(_cursorIndexOfAutoLogin));
                _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
                _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
                _item.setToken(_cursor.getString(_cursorIndexOfToken));
                _item.setLoginType(_cursor.getInt(_cursorIndexOfLoginType));
                _item.setUpdateTime(_cursor.getInt(_cursorIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes before the pooled statement goes back, on both the return and the
            // throw paths.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<UserEntity>> getAllUsersLive() {
        // Same SQL as getAllUsers, so the live list has the same order.
        final String _sql = "select * from SWUserTable order by updateTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement is not released here. UserListLiveData owns it from this point on.
        return new UserListLiveData(this, _statement).getLiveData();
    }

    @Override
    public UserEntity findByUserName(String userName) {
        final String _sql = "select * from SWUserTable where userName = ?";
        // One bind argument for the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQL "userName = NULL" matches no row, so a null userName always returns null.
        if (userName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userName);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final UserEntity _result;
            // Only the first row is mapped; the SQL has no ORDER BY, so if several rows share a
            // name, which one comes first is up to SQLite.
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserEntity getUserWithLoginTypeZero() {
        // Like the autoLogin query, this has no ORDER BY, so with several matches the row returned
        // is not fixed.
        final String _sql = "select * from SWUserTable where loginType = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final UserEntity _result;
            // Only the first matching row is mapped; no match gives null.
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserEntity getAutoLoginUser() {
        // If several rows have autoLogin 1, the one mapped is whichever SQLite returns first; none
        // gives null.
        final String _sql = "select * from SWUserTable where autoLogin = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("autoLogin");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfLoginType = _cursor.getColumnIndexOrThrow("loginType");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final UserEntity _result;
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<UserEntity> getAutoLoginUserLive() {
        // Same SQL as getAutoLoginUser, watched rather than read once.
        final String _sql = "select * from SWUserTable where autoLogin = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The statement is not released here. UserLiveData owns it from this point on.
        return new UserLiveData(this, _statement).getLiveData();
    }

    @Override
    public void updateAutoLogin(int autoLogin, int id) {
        // The shared statement is taken for this call and given back in finally.
        final SupportSQLiteStatement _stmt = updateAutoLoginStatement.acquire();
        db.beginTransaction();
        try {
            // Positions are 1-based and must follow the placeholder order in the statement's SQL:
            // autoLogin at 1, id at 2.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, autoLogin);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            // The affected-row count is discarded, so the caller cannot tell whether the id
            // matched a row.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement goes back, and both happen even if a bind
            // or the execute throws.
            db.endTransaction();
            updateAutoLoginStatement.release(_stmt);
        }
    }

    @Override
    public void updateAutoLoginAndPassword(int autoLogin, String password, int id) {
        // Binds autoLogin, password and id at positions 1 to 3.
        final SupportSQLiteStatement _stmt = updateAutoLoginPasswordStatement.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, autoLogin);
            _argIndex = 2;
            // A null password is written as SQL NULL rather than skipped.
            if (password == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, password);
            }
            _argIndex = 3;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateAutoLoginPasswordStatement.release(_stmt);
        }
    }

    @Override
    public void updateCredentials(int autoLogin, String password, String userName, String token, int updateTime, int id) {
        // Binds six values in order: autoLogin, password, userName, token, updateTime, id.
        // loginType is not among them.
        final SupportSQLiteStatement _stmt = updateCredentialsStatement.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, autoLogin);
            _argIndex = 2;
            // Each of the three text values binds NULL when it is null, so passing null clears
            // that column.
            if (password == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, password);
            }
            _argIndex = 3;
            if (userName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userName);
            }
            _argIndex = 4;
            if (token == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, token);
            }
            _argIndex = 5;
            _stmt.bindLong(_argIndex, updateTime);
            _argIndex = 6;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateCredentialsStatement.release(_stmt);
        }
    }

    @Override
    public void updateAllFields(int autoLogin, String password, String userName, String token, int loginType, int updateTime, int id) {
        // Seven binds: the same as updateCredentials, with loginType inserted at 5, shifting
        // updateTime to 6 and id to 7.
        final SupportSQLiteStatement _stmt = updateAllFieldsStatement.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, autoLogin);
            _argIndex = 2;
            if (password == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, password);
            }
            _argIndex = 3;
            if (userName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userName);
            }
            _argIndex = 4;
            if (token == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, token);
            }
            _argIndex = 5;
            _stmt.bindLong(_argIndex, loginType);
            _argIndex = 6;
            _stmt.bindLong(_argIndex, updateTime);
            _argIndex = 7;
            _stmt.bindLong(_argIndex, id);
            // The count is discarded, as in the other updates.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateAllFieldsStatement.release(_stmt);
        }
    }

    @Override
    public void clearTokensOnAutoLogin(int updateTime) {
        // Only updateTime is bound, so which rows change is fixed by the statement's SQL, not by
        // the caller.
        final SupportSQLiteStatement _stmt = clearTokensStatement.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            // The single placeholder takes updateTime at position 1.
            _stmt.bindLong(_argIndex, updateTime);
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            clearTokensStatement.release(_stmt);
        }
    }
}
