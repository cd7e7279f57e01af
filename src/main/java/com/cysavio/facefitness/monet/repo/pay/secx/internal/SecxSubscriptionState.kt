/*
 * Immutable snapshot of a subscription: whether it is active, an optional expiry, and renewal and
 * lifetime flags.
 */
package com.cysavio.facefitness.monet.repo.pay.secx.internal

import java.util.Calendar

internal data class SecxSubscriptionState(
        val active: Boolean,
        val expireTime: Calendar? = null,
        val autoRenewing: Boolean = false,
        val lifeTime: Boolean = false,
)
