/*
 * Links table change notices to SWPayLiveData: the invalidation tracker calls onInvalidated after
 * a watched table changes, and the observer marks the LiveData stale so it recomputes; the set of
 * changed tables is not inspected.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.InvalidationTracker;
import android.support.annotation.NonNull;

import java.util.Set;

class SWPayTableObserver extends InvalidationTracker.Observer {
  final SWPayLiveData liveData;
  SWPayTableObserver(SWPayLiveData liveData, String firstTable, String... rest) {
    super(firstTable, rest);
    this.liveData = liveData;
  }

  @Override
  public void onInvalidated(@NonNull Set<String> tables) {
    liveData.invalidate();
  }
}
