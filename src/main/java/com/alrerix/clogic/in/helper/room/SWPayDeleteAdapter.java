/*
 * Supplies the delete-by-id statement and its binding, which SWPayDaoImpl.deletePay runs through
 * handle.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class SWPayDeleteAdapter extends EntityDeletionOrUpdateAdapter<SWPayEntity2> {
  SWPayDeleteAdapter(SWPayDaoImpl daoImpl, RoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }
private final SWPayDaoImpl daoImpl;
  @Override
  public String createQuery() {
    return "DELETE FROM `SWPayTable` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SWPayEntity2 value) {
    // Only the primary key is bound, into placeholder 1 of the query above.
    stmt.bindLong(1, value.getId());
  }
}
