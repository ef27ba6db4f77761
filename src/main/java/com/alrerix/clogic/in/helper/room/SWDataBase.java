/*
 * Declares the Room database that holds the user and payment tables at schema version 1, and
 * exposes one DAO for each table.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {UserEntity.class, SWPayEntity2.class}, version = 1, exportSchema = false)
public abstract class SWDataBase extends RoomDatabase {

    // 用户数据表
    public abstract UserDao getUserDao();

    // 交易记录表
    public abstract SWPayDao getPayDao();

}
