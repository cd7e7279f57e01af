/*
 * A price as a localized display string plus its amount in micros.
 */
package com.cysavio.facefitness.local.repo.pay.model

class Price(
        val localized: String,
        val micros: Long,
)
