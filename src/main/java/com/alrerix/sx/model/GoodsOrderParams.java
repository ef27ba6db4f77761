/*
 * Order data passed as task parameters: order number, product id and name, price, an int named
 * change and a callback URL. Gson maps each field to the JSON name in its SerializedName
 * annotation. Fields hold only what the setters or deserialization put there, so unset strings
 * stay null and change stays 0.
 */
package com.alrerix.sx.model;

import com.google.gson.annotations.SerializedName;

import com.alrerix.clogic.in.task.BaseTaskParams;

public class GoodsOrderParams extends BaseTaskParams {
    @SerializedName("cno")
    private String cno;

    @SerializedName("change")
    private int change;

    @SerializedName("price")
    private String price;

    @SerializedName("productid")
    private String productid;

    @SerializedName("productname")
    private String productname;

    /**
     * Serialized as callback_url, although the accessors are named getCallbackUrl and
     * setCallbackUrl.
     */
    @SerializedName("callback_url")
    private String callback_url;

    public void setChange(int change) {
        this.change = change;
    }

    public String getCno() {
        return cno;
    }

    public int getChange() {
        return change;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productid;
    }

    public String getProductName() {
        return productname;
    }

    public String getCallbackUrl() {
        return callback_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public void setProductId(String productid) {
        this.productid = productid;
    }

    public void setProductName(String productname) {
        this.productname = productname;
    }

    public void setCallbackUrl(String url) {
        this.callback_url = url;
    }
}
