/*
 * Serves made-up purchase data without contacting the billing service, for testing purchase
 * screens. Prices are computed locally from each subscription's period, with gift subscriptions at
 * half price. Any purchase succeeds at once and sets a flag held by this instance, which the
 * purchased observable reads. Purchase-result queries never emit, and free trials are reported as
 * not existing.
 */
package com.cysavio.facefitness.monet.repo.pay.fake

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetails
import com.cysavio.facefitness.local.repo.pay.model.FreeTrialStatus
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.local.repo.pay.model.Subscription
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.repo.pay.AndroidPurchasesRepository
import com.cysavio.facefitness.monet.repo.pay.secx.internal.SecxBillingClientHolder
import com.cysavio.facefitness.monet.repo.pay.secx.internal.SecxBillingManager
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.SecxProduct
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.SecxPurchaseItem
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.SecxSubscription
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.math.sqrt

class FakePurchasesRepository(private val appContext: Context) : AndroidPurchasesRepository() {

    private val billMan: SecxBillingManager

    init {
        // The billing manager is built from the full subscription list, as the real wrapper does,
        // but no method of this class calls it afterwards.
        val billingClientHolder = SecxBillingClientHolder(appContext)
        val subs = subscriptions(appContext)
        val itemsToPurchase = toSecxPurchaseItems(subs)
        billMan = SecxBillingManager(appContext, billingClientHolder, itemsToPurchase)
    }

    private var purchased: Boolean = false

    /**
     * Emits the flag's value at the moment of the call and then completes, so a later
     * requestPurchase is only seen by a new subscription.
     */
    override fun observablePurchased(): Observable<Boolean> = Observable.just(purchased)

    /**
     * No purchase flow or screen is shown: the flag is set before the callback runs, so observers
     * subscribing from inside the callback already see true.
     */
    override fun requestPurchase(activity: Activity, sub: Subscription, callback: (Boolean) -> Unit) {
        purchased = true
        callback.invoke(true)
    }

    override fun singlePrice(sub: Subscription): Single<Price> = Single.just(priceOf(sub))

    /**
     * This Single never emits a value or an error, so callers waiting on it never resume.
     */
    override fun getSubscriptionsPurchasesResults(): Single<PurchasesResult> = Single.never()

    override fun acknowledgePurchase(purchase: Purchase) {
    }

    /**
     * Builds one entry per known subscription, keyed by id; if two of them share an id, the later
     * pair in the list replaces the earlier one.
     */
    override fun singlePrices(): Single<HashMap<String, Price>> {
        val sub1 = weekSubscription(appContext)
        val sub2 = monthSubscription(appContext)
        val sub3 = threeMonthSubscription(appContext)
        val sub4 = halfYearSubscription(appContext)
        val sub5 = annualSubscription(appContext)
        val sub6 = giftSubscription(appContext)
        val sub7 = lifetimeSubscription(appContext)
        val sub8 = threeMonthPerWeekSubscription(appContext)
        val sub9 = yearPerMonthSubscription(appContext)
        val result = hashMapOf(
            sub1.id to priceOf(sub1),
            sub2.id to priceOf(sub2),
            sub3.id to priceOf(sub3),
            sub4.id to priceOf(sub4),
            sub5.id to priceOf(sub5),
            sub6.id to priceOf(sub6),
            sub7.id to priceOf(sub7),
            sub8.id to priceOf(sub8),
            sub9.id to priceOf(sub9)
        )
        return Single.just(result)
    }

    override fun singleFreeTrialStatus(sub: Subscription): Single<FreeTrialStatus> = Single.just(FreeTrialStatus.NOT_EXIST)

    private fun priceOf(sub: Subscription): Price {
        return sub.period?.let {
            // Whole days in the period, square-rooted and scaled to cents. For a 7-day period:
            // sqrt(7) ≈ 2.6457, times 100 gives 264.57, truncated to 264 cents.
            var cents = (sqrt((it / 86400_000L).toDouble()) * 100).toInt()

            val isGiftSub = sub.id == appContext.getString(R.string.sub_id_gift)
            if (isGiftSub) {
                // Integer division truncates, so 264 cents becomes 132.
                cents /= 2
            }

            val dollars = cents / 100


            // The label is whole dollars plus the cents remainder, so 264 cents gives "$2.64", and
            // the amount is cents times 10,000, giving 2,640,000 micro-units.
            Price("$$dollars.${cents % 100}", cents * 10_000L)
        } ?: Price("", 0)
    }

    /**
     * Always returns an empty map, whatever the subscriptions are.
     */
    override fun singleSkuDetails(): Single<HashMap<String, SkuDetails>> {
        ensureBillingWillWork()
        val items = subscriptions(appContext).map(::toSecxPurchaseItem)
        return Single.just(HashMap())
    }

    private fun toSecxPurchaseItems(subs: List<Subscription>): List<SecxPurchaseItem> {
        ensureBillingWillWork()
        return subs.map(::toSecxPurchaseItem)
    }

    private fun toSecxPurchaseItem(sub: Subscription): SecxPurchaseItem {
        ensureBillingWillWork()
        // A subscription with a period becomes a recurring item; one without a period becomes a
        // one-time product.
        return sub.period?.let { period ->
            SecxSubscription(
                sub.id,
                period
            )
        } ?: SecxProduct(
            sub.id
        )
    }


    // Makes sure the calling thread has a Looper; prepare() throws if one already exists.
    private fun ensureBillingWillWork() {
        try {
            Looper.prepare()
        } catch (e: Exception) {
        }
    }

}
