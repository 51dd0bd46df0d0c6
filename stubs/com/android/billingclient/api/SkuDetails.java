// Stand-in for the Google Play Billing Library's SkuDetails (not served here): a product by its SKU.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
