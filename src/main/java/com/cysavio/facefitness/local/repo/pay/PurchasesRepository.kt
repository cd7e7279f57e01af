/*
 * Declares the billing contract the app codes against. Each subscription tier is resolved from a
 * Context. Prices, SKU details and free-trial status come back as one-shot Singles. Purchase state
 * is exposed as an Observable, and starting, listing and acknowledging purchases are separate
 * calls.
 */
package com.cysavio.facefitness.local.repo.pay

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetails
import com.cysavio.facefitness.local.repo.pay.model.FreeTrialStatus
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.local.repo.pay.model.Subscription

import io.reactivex.Observable
import io.reactivex.Single

import java.util.HashMap

abstract class PurchasesRepository {

    abstract fun weekSubscription(appContext: Context): Subscription
    abstract fun monthSubscription(appContext: Context): Subscription
    abstract fun threeMonthSubscription(appContext: Context): Subscription
    abstract fun threeMonthPerWeekSubscription(appContext: Context): Subscription
    abstract fun halfYearSubscription(appContext: Context): Subscription
    abstract fun annualSubscription(appContext: Context): Subscription
    abstract fun yearPerMonthSubscription(appContext: Context): Subscription
    abstract fun giftSubscription(appContext: Context): Subscription
    abstract fun lifetimeSubscription(appContext: Context): Subscription

    /**
     * Returns Subscription values as a list, alongside the per-tier getters above.
     */
    abstract fun subscriptions(appContext: Context): List<Subscription>

    /**
     * Возвращает Single<Map<ID, Price>>.
     */
    abstract fun singlePrices(): Single<HashMap<String, Price>>
    /**
     * Like singlePrices, but the map holds the billing library's raw SkuDetails instead of the
     * app's Price model.
     */
    abstract fun singleSkuDetails(): Single<HashMap<String, SkuDetails>>
    abstract fun singlePrice(sub: Subscription): Single<Price>
    abstract fun singleFreeTrialStatus(sub: Subscription): Single<FreeTrialStatus>

    abstract fun observablePurchased(): Observable<Boolean>
    /**
     * The result arrives through the callback, not a return value, because the flow is started
     * from the given Activity.
     */
    abstract fun requestPurchase(activity: Activity, sub: Subscription, callback: (Boolean) -> Unit)
    abstract fun getSubscriptionsPurchasesResults(): Single<PurchasesResult>
    /**
     * Play Billing refunds purchases that stay unacknowledged for three days, so a completed
     * purchase needs this call.
     */
    abstract fun acknowledgePurchase(purchase: Purchase)
}
