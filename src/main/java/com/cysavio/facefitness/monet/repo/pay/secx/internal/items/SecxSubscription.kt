/*
 * A purchase item tagged SUBSCRIPTION that also carries its period length.
 */
package com.cysavio.facefitness.monet.repo.pay.secx.internal.items

internal class SecxSubscription(
        name: String,
        val subscriptionPeriod: Long
): SecxPurchaseItem(name, PurchaseItemType.SUBSCRIPTION)
