package com.gp.subscribe.billing.product;

import com.android.billingclient.api.SkuDetails;

/**
 * Adapts the wrapped SkuDetails to ProductInfo; the SKU id comes from its getSku().
 */
public class ProductWrapper extends ProductInfo {

    private final SkuDetails details;

    public ProductWrapper(SkuDetails details){
        this.details = details;
    }

    @Override
    public String getSkuId() {
        return details.getSku();
    }
}
