package com.cysavio.billing.core.models

/**
 * Wraps the list of app purchase items so it can be provided as a single injectable type.
 */
data class PurchaseItemsWrapper(
    val items: List<PurchaseItem>,
)
