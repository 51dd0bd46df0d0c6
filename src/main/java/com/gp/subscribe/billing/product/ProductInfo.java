package com.gp.subscribe.billing.product;

/**
 * 商品详情
 *
 */
public abstract class ProductInfo {

    /**
     * 获取商品id
     * @return 商品id
     */
    public abstract String getSkuId();

}
