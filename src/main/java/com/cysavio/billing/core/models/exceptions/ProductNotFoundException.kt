package com.cysavio.billing.core.models.exceptions

/**
 * The billing service returned products, but not the requested one.
 */
class ProductNotFoundException : RuntimeException("product not found in billing service")
