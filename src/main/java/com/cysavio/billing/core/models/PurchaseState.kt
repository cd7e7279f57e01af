package com.cysavio.billing.core.models

import java.util.Date

sealed class PurchaseState {

    /**
     * Nothing is bought, or the last subscription has expired.
     */
    object Inactive : PurchaseState()

    /**
     * A non-consumable product is owned; it never expires.
     */
    object ActivePurchase : PurchaseState()

    /**
     * A subscription is active until [expireDate].
     */
    data class ActiveSubscription(val expireDate: Date) : PurchaseState()
}
