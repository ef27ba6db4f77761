/*
 * Links Room's InvalidationTracker to UserLiveData. Any change to a watched table calls
 * onInvalidated, which marks the single-user live value stale so its query runs again.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class SingleInvalidationObserver extends InvalidationTracker.Observer {
    final UserLiveData liveData;

    SingleInvalidationObserver(UserLiveData liveData, String tableName, String... tables) {
        super(tableName, tables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        liveData.invalidate();
    }
}
