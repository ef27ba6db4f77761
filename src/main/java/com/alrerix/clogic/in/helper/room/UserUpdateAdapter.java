/*
 * Updates the SWUserTable row whose id matches a UserEntity and writes all seven columns from the
 * entity. OR REPLACE settles a unique-key clash by replacing the row that clashes.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter<UserEntity> {
    final UserDaoImpl database;

    UserUpdateAdapter(UserDaoImpl database, RoomDatabase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // The id appears twice. Placeholder 1 sets the column, and placeholder 8 in the WHERE
        // clause picks the row.
        return "UPDATE OR REPLACE `SWUserTable` SET `id` = ?,`autoLogin` = ?,`password` = ?,`userName` = ?,`token` = ?,`loginType` = ?,`updateTime` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Text columns left null on the entity are written as SQL NULL, not skipped.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAutoLogin());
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
        // The same id goes in again, so the key never changes. An id that matches no row updates
        // nothing.
        stmt.bindLong(8, value.getId());
    }
}
