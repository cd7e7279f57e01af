/*
 * A purchase item tagged PRODUCT; equality still compares only the name.
 */
package com.cysavio.facefitness.monet.repo.pay.secx.internal.items

internal class SecxProduct(name: String): SecxPurchaseItem(name, PurchaseItemType.PRODUCT)
