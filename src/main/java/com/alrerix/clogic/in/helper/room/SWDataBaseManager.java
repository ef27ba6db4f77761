/*
 * Holds the Room database for the whole process: getInstance lazily creates the single manager.
 * init must run before either DAO getter, because database stays null until then.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.Room;
import android.content.Context;

public class SWDataBaseManager {
    private static SWDataBaseManager instance;
    private SWDataBase database;

    public static SWDataBaseManager getInstance() {
        if (instance == null) {
            synchronized (SWDataBaseManager.class) {
                if (instance == null) {
                    instance = new SWDataBaseManager();
                }
            }
        }
        return instance;
    }

    public UserDao getUserDao() {
        return database.getUserDao();
    }

    public SWPayDao getPayDao() {
        return database.getPayDao();
    }

    public void init(Context context) {
        // Main-thread queries are allowed, so DAO calls may run on the UI thread; the file name is
        // fixed, so a second init opens the same stored data.
        database = Room.databaseBuilder(context, SWDataBase.class, "bok_sdk_data_base")
                .allowMainThreadQueries()
                .build();
    }
}
