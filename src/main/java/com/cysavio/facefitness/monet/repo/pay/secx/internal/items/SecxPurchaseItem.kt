/*
 * Base class for named purchase items tagged with a type.
 */
package com.cysavio.facefitness.monet.repo.pay.secx.internal.items

internal open class SecxPurchaseItem(
        val name: String,
        val purchaseItemType: PurchaseItemType
) {
    /**
     * Compares the name only, so type and subclass are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecxPurchaseItem) return false

        if (name != other.name) return false

        return true
    }
}
