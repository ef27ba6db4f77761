/*
 * Supplies the insert statement and the field binding that SWPayDaoImpl.insertPay runs.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

class SWPayInsertAdapter extends EntityInsertionAdapter<SWPayEntity2> {
  SWPayInsertAdapter(SWPayDaoImpl daoImpl, RoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }
private final SWPayDaoImpl daoImpl;
  @Override
  public String createQuery() {
    // nullif(?, 0) turns id 0 into NULL so SQLite picks a new id: a fresh entity with id 0 gets
    // the next id, while one with id 7 replaces row 7 under OR REPLACE.
    return "INSERT OR REPLACE INTO `SWPayTable`(`id`,`userId`,`orderId`,`price`,`payType`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SWPayEntity2 value) {
    stmt.bindLong(1, value.getId());
    // Null strings need bindNull; placeholders 2 to 5 follow the column order in createQuery.
    if (value.getUserId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUserId());
    }
    if (value.getOrderId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getOrderId());
    }
    if (value.getPrice() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPrice());
    }
    if (value.getPayType() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPayType());
    }
  }
}
