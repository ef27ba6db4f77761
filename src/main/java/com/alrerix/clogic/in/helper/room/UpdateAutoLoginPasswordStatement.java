/*
 * Holds the SQL that sets autoLogin and password of the SWUserTable row with a given id. It is
 * shared through Room's SharedSQLiteStatement so the compiled statement can be reused.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateAutoLoginPasswordStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    UpdateAutoLoginPasswordStatement(UserDaoImpl database, RoomDatabase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "update SWUserTable set autoLogin=?,password=? where id=?";
    }
}
