/*
 * Describes one paywall purchase: source screen, plan type, currency code, price and whether it
 * was a trial.
 */
package com.cysavio.facefitness.monet.util.flyer.model

import com.cysavio.facefitness.monet.ui.sub.milk.model.SubscriptionType

data class PaywallEvent (
    val from: EventsFrom,
    val subscriptionType: SubscriptionType,
    val currencyCode: String,
    val revenue: Double,
    val isTrialEvent: Boolean)
