/*
 * Holds the SQL that changes only the autoLogin flag of the SWUserTable row matching an id. The
 * first placeholder is the flag and the second is the id.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateAutoLoginStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    UpdateAutoLoginStatement(UserDaoImpl database, RoomDatabase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "update SWUserTable set autoLogin=? where id=?";
    }
}
