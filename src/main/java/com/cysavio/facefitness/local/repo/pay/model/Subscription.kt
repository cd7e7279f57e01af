/*
 * A subscription product identifier paired with an optional, nullable period.
 */
package com.cysavio.facefitness.local.repo.pay.model

class Subscription(
        val id: String,
        val period: Long?
)
