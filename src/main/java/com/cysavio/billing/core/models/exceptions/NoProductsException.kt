package com.cysavio.billing.core.models.exceptions

/**
 * The billing service returned no product list at all.
 */
class NoProductsException : RuntimeException("no products returned by billing service")
