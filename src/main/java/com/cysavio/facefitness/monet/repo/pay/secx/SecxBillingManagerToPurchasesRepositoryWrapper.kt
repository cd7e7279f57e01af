/*
 * Adapts the billing manager to the app's purchases repository interface. The constructor turns
 * the full subscription list into billing items and hands them to a new manager. Each public
 * method converts its subscriptions the same way, then delegates to the manager. Failures are
 * mapped to neutral values: not purchased, an empty zero price, or no free trial. Most entry
 * points first make sure the calling thread has a Looper.
 */
package com.cysavio.facefitness.monet.repo.pay.secx

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetails
import com.cysavio.facefitness.local.repo.pay.model.FreeTrialStatus
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.local.repo.pay.model.Subscription
import com.cysavio.facefitness.monet.repo.pay.AndroidPurchasesRepository
import com.cysavio.facefitness.monet.repo.pay.secx.internal.SecxBillingClientHolder
import com.cysavio.facefitness.monet.repo.pay.secx.internal.SecxBillingManager
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.SecxProduct
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.SecxPurchaseItem
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.SecxSubscription
import io.reactivex.Observable
import io.reactivex.Single

class SecxBillingManagerToPurchasesRepositoryWrapper(private val appContext: Context)
    : AndroidPurchasesRepository() {

    private val billMan: SecxBillingManager

    init {
        val billingClientHolder = SecxBillingClientHolder(appContext)
        val subs = subscriptions(appContext)
        val itemsToPurchase = toSecxPurchaseItems(subs)
        // ensureBillingWillWork already ran inside toSecxPurchaseItems, so the constructing thread
        // has a Looper before the manager is created.
        billMan = SecxBillingManager(appContext, billingClientHolder, itemsToPurchase)
    }

    override fun observablePurchased(): Observable<Boolean> {
        ensureBillingWillWork()
        // The state refresh is requested before subscribing, so the returned observable can carry
        // the updated state rather than only a cached one.
        billMan.requestUpdateSubscriptionState(null)
        return billMan.getSubscriptionStateObservable()
            .map { it.active }
            .onErrorReturnItem(false)
    }

    override fun requestPurchase(activity: Activity, sub: Subscription, callback: (Boolean) -> Unit) {
        ensureBillingWillWork()
        val item = toSecxPurchaseItem(sub)
        billMan.launchPurchaseFlow(activity, item, callback)
    }

    override fun singlePrice(sub: Subscription): Single<Price> {
        ensureBillingWillWork()
        val item = toSecxPurchaseItem(sub)
        // If the price lookup fails, callers receive an empty label with a zero amount.
        return billMan.getProductPrice(item).onErrorReturnItem(ARBITARY_PRICE)
    }

    override fun getSubscriptionsPurchasesResults(): Single<PurchasesResult> = billMan.getAllPurchasedSubscriptions()

    override fun acknowledgePurchase(purchase: Purchase) = billMan.acknowledgePurchase(purchase)

    override fun singlePrices(): Single<HashMap<String, Price>> {
        ensureBillingWillWork()
        val items = subscriptions(appContext).map(::toSecxPurchaseItem)
        return billMan.getProductsPrices(items)
    }

    override fun singleSkuDetails(): Single<HashMap<String, SkuDetails>> {
        ensureBillingWillWork()
        val items = subscriptions(appContext).map(::toSecxPurchaseItem)
        return billMan.getSkuDetails(items)
    }

    override fun singleFreeTrialStatus(sub: Subscription): Single<FreeTrialStatus> {
        ensureBillingWillWork()
        // Any earlier purchase counts as having used the free trial; the sub argument is not used
        // in this decision.
        return billMan.hasBeenPurchased()
            .map(this::freeTrialStatus)
            .onErrorReturnItem(FreeTrialStatus.NOT_EXIST)
    }

    private fun toSecxPurchaseItems(subs: List<Subscription>): List<SecxPurchaseItem> {
        ensureBillingWillWork()
        return subs.map(::toSecxPurchaseItem)
    }

    private fun toSecxPurchaseItem(sub: Subscription): SecxPurchaseItem {
        ensureBillingWillWork()
        // A null period marks a one-time product; otherwise the id and period form a recurring
        // subscription item.
        return sub.period?.let {period -> SecxSubscription(sub.id, period)} ?: SecxProduct(sub.id)
    }

    private fun freeTrialStatus(hasBeenPurchased: Boolean): FreeTrialStatus {
        ensureBillingWillWork()
        return if (hasBeenPurchased) {
            FreeTrialStatus.USED
        } else {
            FreeTrialStatus.AVAILABLE
        }
    }

    // Makes sure the calling thread has a Looper; prepare() throws if one already exists.
    private fun ensureBillingWillWork() {
        try {
            Looper.prepare()
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Shared fallback returned by singlePrice when the billing lookup fails.
         */
        private val ARBITARY_PRICE = Price("", 0)
    }
}
