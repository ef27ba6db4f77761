/*
 * A reusable SQL update that blanks the token and sets updateTime on every SWUserTable row with
 * autoLogin 1, held through Room's SharedSQLiteStatement.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class ClearTokensStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    ClearTokensStatement(UserDaoImpl database, RoomDatabase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // The single placeholder is the new updateTime, so callers bind only index 1.
        return "update SWUserTable set token='',updateTime=? where autoLogin = 1";
    }
}
