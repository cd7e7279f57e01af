/*
 * Declares the app's purchasable items as top-level constants: seven Subscription entries, each
 * built from a product id and a Long, and one NonConsumableProduct.
 */
package com.cysavio.secureapp

import com.cysavio.billing.core.models.PurchaseItem
import com.cysavio.billing.google.models.NonConsumableProduct
import com.cysavio.billing.google.models.Subscription

val ONE_WEEK_SUBSCRIPTION: PurchaseItem = Subscription("com.cysavio.facefitness.autorenewable.week", 604_800_000L)

val ONE_MONTH_SUBSCRIPTION: PurchaseItem = Subscription("com.cysavio.facefitness.autorenewable.month", 2_629_800_000L)

val THREE_MONTH_SUBSCRIPTION: PurchaseItem = Subscription("com.cysavio.facefitness.autorenewable.3month", 7_884_000_000L)

val SIX_MONTH_SUBSCRIPTION: PurchaseItem = Subscription("com.cysavio.securex.passwordmanager.autorenewable.month6", 15_778_800_000L)

val ONE_YEAR_SUBSCRIPTION: PurchaseItem = Subscription("com.cysavio.facefitness.autorenewable.year", 31_557_600_000L)

/**
 * Passes the same Long as ONE_MONTH_SUBSCRIPTION but under its own product id.
 */
val GIFT_SUBSCRIPTION: PurchaseItem = Subscription("com.cysavio.facefitness.autorenewable.gift", 2_629_800_000L)

/**
 * The only item built without a Long argument.
 */
val LIFETIME_SUBSCRIPTION: PurchaseItem = NonConsumableProduct("com.cysavio.facefitness.lifetime")

val THREE_MONTH_PER_WEEK_SUBSCRIPTION: PurchaseItem = Subscription("com.cysavio.facefitness.autorenewable.3monthperweek", 15_778_800_000L)
