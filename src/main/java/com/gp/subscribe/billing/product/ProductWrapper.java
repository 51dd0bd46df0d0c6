package com.gp.subscribe.billing.product;

import com.android.billingclient.api.h;

/**
 * Adapts the wrapped h to ProductInfo; the SKU id comes from its a().
 */
public class ProductWrapper extends ProductInfo {

    private final h details;

    public ProductWrapper(h details){
        this.details = details;
    }

    @Override
    public String getSkuId() {
        return details.a();
    }
}
