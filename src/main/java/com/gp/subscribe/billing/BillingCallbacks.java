/*
 * Holder for billing callback interfaces; the private constructor keeps it from being
 * instantiated.
 */
package com.gp.subscribe.billing;

import com.gp.subscribe.billing.result.QueryResult;

/**
 * 支付查询回调
 */

public final class BillingCallbacks {

    /**
     * 订阅状态查询回调
     */
    public interface QueryCallback {
        void onQueryResult(QueryResult result);
    }

    private BillingCallbacks() {
    }
}
