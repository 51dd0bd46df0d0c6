/*
 * Callback receiving the wrapped purchase list after each successful purchase-flow update.
 */
package com.gp.subscribe.billing;

import com.gp.subscribe.billing.purchase.PurchaseInfo;

import java.util.List;

/**
 * 购买商品列表查询回调
 */

public interface PurchasesListener {

    void onPurchases(List<PurchaseInfo> purchases);

}
