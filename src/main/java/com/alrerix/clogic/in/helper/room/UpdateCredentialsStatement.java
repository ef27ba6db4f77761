/*
 * Holds the SQL that rewrites autoLogin, password, userName, token and updateTime of one
 * SWUserTable row by id. Unlike UpdateAllFieldsStatement, it leaves loginType as it is.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateCredentialsStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    UpdateCredentialsStatement(UserDaoImpl database, RoomDatabase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "update SWUserTable set autoLogin=?,password=?,userName=?,token=?,updateTime=? where id=?";
    }
}
