package com.cysavio.billing.google.models

import com.cysavio.billing.core.models.PurchaseItem

/**
 * Google Play subscription. [name] is the sku id, [periodMillis] the length of one period in
 * milliseconds.
 */
data class Subscription(
    val name: String,
    val periodMillis: Long,
) : PurchaseItem()
