package com.cysavio.billing.core.models

/**
 * Base type of everything that can be bought. It declares no members: each billing implementation
 * works with its own subclasses.
 */
abstract class PurchaseItem
