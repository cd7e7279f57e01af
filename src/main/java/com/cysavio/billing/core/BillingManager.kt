package com.cysavio.billing.core

import android.app.Activity
import android.content.Intent
import com.cysavio.billing.core.models.PurchaseItem
import com.cysavio.billing.core.models.PurchaseState
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Store-independent entry point for purchases. Implementations decide which [PurchaseItem]
 * subclasses they support.
 */
interface BillingManager {

    /**
     * Emits the store-formatted price of [item].
     */
    fun getItemSinglePrice(item: PurchaseItem): Single<String>

    /**
     * Starts the purchase flow for [item]. The result arrives through [purchaseStateObservable].
     */
    fun launchPurchaseFlow(activity: Activity, item: PurchaseItem)

    /**
     * Forwards an activity result to billing implementations that need it.
     */
    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Reloads the purchase state and pushes it to [purchaseStateObservable].
     */
    fun requestUpdatePurchaseState()

    fun wasAnyPurchases(): Single<Boolean>

    fun wasAnySubscriptionPurchases(): Single<Boolean>

    val purchaseStateObservable: Observable<PurchaseState>
}
