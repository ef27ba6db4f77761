/*
 * Links Room's InvalidationTracker to UserListLiveData. When a watched table changes, the tracker
 * calls onInvalidated, and the live user list is marked stale so it runs its query again.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class ListInvalidationObserver extends InvalidationTracker.Observer {
    final UserListLiveData liveData;

    ListInvalidationObserver(UserListLiveData liveData, String tableName, String... tables) {
        super(tableName, tables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        liveData.invalidate();
    }
}
