/*
 * Holds the SQL that rewrites every column except id of one SWUserTable row chosen by id. Room's
 * SharedSQLiteStatement keeps the compiled statement for reuse.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

class UpdateAllFieldsStatement extends SharedSQLiteStatement {
    final UserDaoImpl database;

    UpdateAllFieldsStatement(UserDaoImpl database, RoomDatabase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // Seven placeholders, bound in this order, with the row id last.
        return "update SWUserTable set autoLogin=?,password=?,userName=?,token=?,loginType=?,updateTime=? where id=?";
    }
}
