/*
 * Looks up one product using the common URL plus ct=pay&ac=product, adding the given product id
 * under productid.
 */
package com.alrerix.sx.product;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ProductRequest extends BaseRequest {
    private final String productId;

    public ProductRequest(Activity context, String productId) {
        super(context);
        this.productId = productId;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=pay&ac=product");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        // No user or role fields are sent; only the product id is added to the common parameters.
        paramMap.putIfNotEmpty("productid", productId);
        return paramMap;
    }
}
