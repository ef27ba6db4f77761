/*
 * Plain record that Room maps to SWPayTable, one row per payment. The DAO adapters read it through
 * the getters when writing, and the cursor mapping fills it through the setters when reading.
 */
package com.alrerix.clogic.in.helper.room;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "SWPayTable")
public class SWPayEntity2 {

    /**
     * An id of 0 means not yet stored; insert lets SQLite assign the next id, and insertPay does
     * not write that id back into this object.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userId;
    private String orderId;
    private String price;
    private String payType;

    public int getId() {
        return id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "SWPayEntity{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", price='" + price + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
