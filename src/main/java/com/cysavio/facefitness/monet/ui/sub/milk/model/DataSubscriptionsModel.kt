/*
 * Holds one subscription option's type, display price strings, period and free-trial flag.
 */
package com.cysavio.facefitness.monet.ui.sub.milk.model

data class DataSubscriptionsModel(
    val subscriptionType: SubscriptionType,
    val price: String,
    val pricePreMonth: String,
    val pricePerMonthOld: String,
    val period: String,
    val threeDaysFree: Boolean
)
