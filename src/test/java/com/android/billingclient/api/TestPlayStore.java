package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test-only access to the billing stand-in: lets the purchase flow for a SKU complete, so the store
 * answers paid. Nothing outside the tests can reach this.
 */
public final class TestPlayStore {

    /** The next flows for the SKU complete with a purchase signed with the given signature. */
    public static void payFor(String sku, String signature) throws JSONException {
        JSONObject json = new JSONObject()
                .put("orderId", "GPA.0000-0000-0000-00000")
                .put("packageName", "com.fc.facemaster")
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", "token-" + sku);
        BillingClient.payments.put(sku, new Purchase(json.toString(), signature));
    }

    public static void reset() {
        BillingClient.payments.clear();
        BillingClient.owned.clear();
    }

    private TestPlayStore() {
    }
}
