/*
 * Declares the payment-record queries that SWPayDaoImpl implements: an insert that replaces on id
 * conflict, a delete by primary key, a single lookup by orderId, a full listing, and an observable
 * list for one user.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface SWPayDao {

    @Query("select * from SWPayTable where userId = :userId")
    LiveData<List<SWPayEntity2>> queryLiveDataByUserId(String userId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPay(SWPayEntity2 swPayEntity);

    @Delete
    void deletePay(SWPayEntity2 swPayEntity);

    @Query("select * from SWPayTable where orderId = :orderId")
    SWPayEntity2 getPayByOrderId(String orderId);

    @Query("select * from SWPayTable")
    List<SWPayEntity2> getAllPays();
}
