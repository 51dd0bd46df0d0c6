/*
 * Wraps a billing library Purchase as a PurchaseInfo, so callers read order id, token, SKU and
 * state through the abstract type. fromPurchases turns a library list into wrappers, and equality
 * groups purchases by SKU and package name rather than by order.
 */
package com.gp.subscribe.billing.purchase;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a wrapped Purchase to PurchaseInfo; every getter reads straight from it.
 */
public class PurchaseWrapper extends PurchaseInfo {

    private final Purchase purchase;

    public PurchaseWrapper(Purchase purchase) {
        this.purchase = purchase;
    }


    @Override
    public String getOrderId() {
        return purchase.getOrderId();
    }

    @Override
    public String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }

    @Override
    public String getProductId() {
        // The product id is the Purchase's SKU, so equals and hashCode below key on it.
        return purchase.getSku();
    }

    @Override
    public int getPurchaseState() {
        return purchase.getPurchaseState();
    }

    public String getPackageName() {
        return purchase.getPackageName();
    }

    @Override
    public String toString() {
        return purchase.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseWrapper)) {
            return false;
        }

        PurchaseWrapper other = (PurchaseWrapper) obj;

        // Two wrappers are equal when SKU and package name match, even if their order ids or
        // tokens differ; TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(getProductId(), other.getProductId()) &&
                TextUtils.equals(getPackageName(), other.getPackageName());
    }

    @Override
    public int hashCode() {
        // Hashes only the SKU, which stays consistent with equals because equal wrappers share it.
        return getProductId().hashCode();
    }

    public static List<PurchaseInfo> fromPurchases(List<Purchase> purchases) {
        // A null list yields null rather than an empty list, so callers must check for it.
        if (purchases == null) {
            return null;
        }

        final List<PurchaseInfo> wrappers = new ArrayList<>();
        // Iterates over a snapshot taken with addAll and skips null entries, so the result can be
        // shorter than the input; for example, three purchases with one null give two wrappers.
        List<Purchase> purchaseCopy = new ArrayList<>();
        purchaseCopy.addAll(purchases);
        for (Purchase p : purchaseCopy) {
            if (p != null) {
                wrappers.add(new PurchaseWrapper(p));
            }
        }
        return wrappers;
    }
}
