package com.cysavio.billing.core.models.exceptions

/**
 * The billing service answered with a non-OK [responseCode].
 */
class BillingConnectionException(
    val responseCode: Int,
) : RuntimeException("billing connection error, responseCode: $responseCode")
