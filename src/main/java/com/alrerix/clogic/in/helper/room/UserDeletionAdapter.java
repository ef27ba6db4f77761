/*
 * Deletes the SWUserTable row whose id matches a given UserEntity. Room's adapter prepares the
 * statement and calls bind once for each entity passed in.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class UserDeletionAdapter extends EntityDeletionOrUpdateAdapter<UserEntity> {
    final UserDaoImpl database;

    UserDeletionAdapter(UserDaoImpl database, RoomDatabase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `SWUserTable` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Only the id is bound, so the entity's other fields have no effect on which row is
        // removed.
        stmt.bindLong(1, value.getId());
    }
}
