/*
 * Two kinds of purchasable item: SUBSCRIPTION and PRODUCT.
 */
package com.cysavio.facefitness.monet.repo.pay.secx.internal.items;

public enum PurchaseItemType {
    SUBSCRIPTION,
    PRODUCT
}
