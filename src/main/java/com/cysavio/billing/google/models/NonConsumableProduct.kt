package com.cysavio.billing.google.models

import com.cysavio.billing.core.models.PurchaseItem

/**
 * Google Play in-app product that is bought once and never expires. [name] is the sku id.
 */
data class NonConsumableProduct(
    val name: String,
) : PurchaseItem()
