/*
 * Holds a product lookup response with id, name, price, sign, time and param, all strings mapped
 * from lower-case JSON keys by Gson.
 */
package com.alrerix.sx.product;

import com.google.gson.annotations.SerializedName;
import com.alrerix.clogic.in.task.BaseTaskParams;

public class ProductEntity extends BaseTaskParams {
    /**
     * productid matches the key that ProductRequest sends and that PayOrderRequest fills from
     * SWPay.
     */
    @SerializedName("productid")
    private String productId;
    @SerializedName("productname")
    private String productName;
    /**
     * price stays a String, so no numeric conversion or rounding happens during parsing, and
     * callers convert it themselves.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("sign")
    private String sign;
    @SerializedName("time")
    private String time;
    /**
     * param is kept as an opaque string; nothing in this class decodes it.
     */
    @SerializedName("param")
    private String param;

    public String getParam() {
        return param;
    }

    public String getProductId() {
        return productId;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
