/*
 * Declares the Room data-access contract for SWUserTable. It can insert, delete or update whole
 * UserEntity rows, read all rows newest updateTime first, find one row by userName, loginType 0 or
 * the autoLogin flag, and patch chosen columns by id. The LiveData variants re-run their query
 * whenever the table changes, so observers see fresh rows without polling.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface UserDao {
    /**
     * A row that clashes on a key is replaced, not rejected with a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserEntity userEntity);

    @Delete
    void deleteUser(UserEntity userEntity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateUser(UserEntity userEntity);

    /**
     * The row with the largest updateTime comes first. An empty table gives an empty list.
     */
    @Query("select * from SWUserTable order by updateTime DESC")
    List<UserEntity> getAllUsers();

    @Query("select * from SWUserTable order by updateTime DESC")
    LiveData<List<UserEntity>> getAllUsersLive();

    @Query("select * from SWUserTable where userName = :userName")
    UserEntity findByUserName(String userName);

    /**
     * Each single-row query yields the first row the cursor returns, or null when none match.
     * Nothing here limits the table to one matching row.
     */
    @Query("select * from SWUserTable where loginType = 0")
    UserEntity getUserWithLoginTypeZero();

    @Query("select * from SWUserTable where autoLogin = 1")
    UserEntity getAutoLoginUser();

    @Query("select * from SWUserTable where autoLogin = 1")
    LiveData<UserEntity> getAutoLoginUserLive();

    /**
     * The id is the row key. An id that matches no row changes nothing and raises no error.
     */
    @Query("update SWUserTable set autoLogin=:autoLogin where id=:id")
    void updateAutoLogin(int autoLogin, int id);

    @Query("update SWUserTable set autoLogin=:autoLogin,password=:password where id=:id")
    void updateAutoLoginAndPassword(int autoLogin, String password, int id);

    @Query("update SWUserTable set autoLogin=:autoLogin,password=:password,userName=:userName,token=:token,updateTime=:updateTime where id=:id")
    void updateCredentials(int autoLogin, String password, String userName, String token, int updateTime, int id);

    @Query("update SWUserTable set autoLogin=:autoLogin,password=:password,userName=:userName,token=:token,loginType=:loginType,updateTime=:updateTime where id=:id")
    void updateAllFields(int autoLogin, String password, String userName, String token, int loginType, int updateTime, int id);

    /**
     * Clears the token on every row with autoLogin 1 at once, not on a single row. The new
     * updateTime is stored on each of those rows.
     */
    @Query("update SWUserTable set token='',updateTime=:updateTime where autoLogin = 1")
    void clearTokensOnAutoLogin(int updateTime);
}
