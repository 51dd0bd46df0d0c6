/*
 * Immutable result of a subscription query, carrying whether the user is subscribed.
 */
package com.gp.subscribe.billing.result;

/**
 * 订阅状态查询结果
 */
public class QueryResult {

    private final boolean subscribed;

    public QueryResult(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
