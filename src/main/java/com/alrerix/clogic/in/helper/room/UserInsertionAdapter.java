/*
 * Inserts a UserEntity into SWUserTable and replaces any row that clashes on a key. bind copies
 * the entity's seven fields onto the statement's placeholders in column order.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

class UserInsertionAdapter extends EntityInsertionAdapter<UserEntity> {
    final UserDaoImpl database;

    UserInsertionAdapter(UserDaoImpl database, RoomDatabase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a fresh entity is never stored under
        // key 0. Any other id, such as 5, passes through unchanged, and OR REPLACE then overwrites
        // an existing row with id 5.
        return "INSERT OR REPLACE INTO `SWUserTable`(`id`,`autoLogin`,`password`,`userName`,`token`,`loginType`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAutoLogin());
        // Each nullable text column gets an explicit bindNull when its value is null. The int
        // columns are bound directly.
        if (value.getPassword() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getPassword());
        }
        if (value.getUserName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getUserName());
        }
        if (value.getToken() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getToken());
        }
        stmt.bindLong(6, value.getLoginType());
        stmt.bindLong(7, value.getUpdateTime());
    }
}
