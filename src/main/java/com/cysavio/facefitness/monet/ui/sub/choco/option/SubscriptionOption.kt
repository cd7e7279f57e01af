/*
 * Holds what one row of the subscription list shows for one Subscription, and whether that row is
 * highlighted as most popular.
 */
package com.cysavio.facefitness.monet.ui.sub.choco.option

import com.cysavio.facefitness.local.repo.pay.model.Subscription

class SubscriptionOption(val subscription: Subscription,
                         val period: String,
                         val price: String,
                         val info: String,
                         val isMostPopular: Boolean)
