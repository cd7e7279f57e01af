/*
 * Wraps a billing client obtained from SecxBillingClientHolder to look up prices and SKU details,
 * start purchase flows, read purchase history and work out whether the user holds an active
 * purchase. SKU details loaded by getSkuDetails go into a companion-level map that
 * launchPurchaseFlow later reads, so an item's details must be cached before its flow is launched.
 * The subscription state comes from a chain: query current purchases, keep the first one whose
 * signature verifies and whose first sku is configured, then map it to a SecxSubscriptionState.
 * requestUpdateSubscriptionState pushes each computed state into a BehaviorSubject, which
 * getSubscriptionStateObservable exposes together with a freshly computed default.
 */
package com.cysavio.facefitness.monet.repo.pay.secx.internal

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.cysavio.billing.utils.withDefaultValue
import com.cysavio.facefitness.local.repo.pay.model.Price
import com.cysavio.facefitness.monet.R
import com.cysavio.facefitness.monet.repo.pay.secx.internal.exc.SecxSubscriptionNotFoundException
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.PurchaseItemType
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.SecxPurchaseItem
import com.cysavio.facefitness.monet.repo.pay.secx.internal.items.SecxSubscription
import com.cysavio.facefitness.monet.repo.pay.secx.internal.util.nextPeriodEnd

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar

import kotlin.text.Charsets

/**
 * purchaseItems is the set of SKUs this class treats as its own. A purchase whose first sku is
 * missing from it is never active, and its entry decides whether a purchase counts as a one-time
 * product or as a subscription with a period.
 */
internal class SecxBillingManager(
    private val context: Context,
    private val billingClientHolder: SecxBillingClientHolder,
    private val purchaseItems: List<SecxPurchaseItem>
) {

    companion object {
        private const val LOGTAG = "SecxBillingManager"

        /**
         * Lives in the companion, so every SecxBillingManager instance shares it and it outlives
         * the instance that filled it. It is keyed by sku string, and entries are only added or
         * overwritten, never removed.
         */
        private val _skuDetailsMap: HashMap<String, SkuDetails> = hashMapOf()
    }

    /**
     * Created without a value, so it holds nothing until requestUpdateSubscriptionState pushes a
     * state.
     */
    private val purchaseStateSubject: BehaviorSubject<SecxSubscriptionState> = BehaviorSubject.create()

    /**
     * Opens the purchase screen for item. callback is driven by the holder's purchase listener,
     * not by the launch result. The Boolean the Single emits, telling whether launchBillingFlow
     * returned OK, is dropped by the empty success handler.
     */
    fun launchPurchaseFlow(
        activity: Activity,
        item: SecxPurchaseItem,
        callback: (isSuccess: Boolean) -> Unit
    ) {
        println("-== launchPurchaseFlow() map size: ${_skuDetailsMap.size}")
        // A state refresh is requested before the caller's callback runs, so the subject is
        // already being updated when the caller reacts to the purchase result.
        getPurchaseFlowSingle(activity, item) { isSuccess ->
            requestUpdateSubscriptionState(activity)
            callback(isSuccess)
        }.subscribe(
            {},
            {
                Log.e(LOGTAG, "An Error has occurred in a purchase flow.")
                it?.printStackTrace()
            }
        )
    }

    /**
     * Queries one product's SkuDetails with the SKU type that matches its purchaseItemType and
     * emits its display price and micros amount. A missing sku ends the Single with
     * SecxSubscriptionNotFoundException. A non-OK response code is logged, and the callback
     * returns before emitting.
     */
    fun getProductPrice(product: SecxPurchaseItem): Single<Price> {
        return billingClientHolder.provideBillingClient(true)
            .flatMap { client ->
                Single.create<Price> { single ->
                    val params = SkuDetailsParams.newBuilder()
                        .setSkusList(listOf(product.name))
                        .setType(getBillingType(product))
                        .build()
                    client.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                        if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                            Log.e(LOGTAG, "Failed to get price: response code $responseCode")
                            return@querySkuDetailsAsync
                        }
                        // Matching by sku, rather than taking the first entry, keeps any other
                        // entry in the list from being priced as this product.
                        val productSkuDetails =
                            skuDetailsList?.firstOrNull { it.sku == product.name }

                        if (productSkuDetails == null) {
                            single.onError(SecxSubscriptionNotFoundException())
                            return@querySkuDetailsAsync
                        }

                        single.onSuccess(
                            Price(
                                productSkuDetails.price,
                                productSkuDetails.priceAmountMicros
                            )
                        )
                    }
                }
            }
    }

    /**
     * Splits products by type because one SkuDetailsParams query carries a single SKU type. Every
     * item lands in exactly one list, since getBillingType shows only these two types.
     * Subscription prices are fetched first, then in-app prices are merged into that map, so on a
     * duplicate sku the in-app price wins. Example: SUBS item a and PRODUCT item b give {a:
     * priceA, b: priceB}.
     */
    fun getProductsPrices(products: Collection<SecxPurchaseItem>): Single<HashMap<String, Price>> {
        val subs = products
            .filter { it.purchaseItemType == PurchaseItemType.SUBSCRIPTION }
        val inapps = products
            .filter { it.purchaseItemType == PurchaseItemType.PRODUCT }

        return getProductsPrices(subs, BillingClient.SkuType.SUBS).flatMap { subsPrices ->
            getProductsPrices(inapps, BillingClient.SkuType.INAPP).map { inappPrices ->
                subsPrices.apply { putAll(inappPrices) }
            }
        }
    }

    /**
     * Passes the whole collection on. The private overload splits it by type itself and fills the
     * shared _skuDetailsMap that the purchase flow reads.
     */
    fun getSkuDetails(products: Collection<SecxPurchaseItem>): Single<HashMap<String, SkuDetails>> {
        val subs = products
            .filter { it.purchaseItemType == PurchaseItemType.SUBSCRIPTION }
        val inapps = products
            .filter { it.purchaseItemType == PurchaseItemType.PRODUCT }

        return getSkuDetails(products.toList(), BillingClient.SkuType.SUBS)
    }

    /**
     * Queries purchase history for both SUBS and INAPP on the same client. A Single keeps only its
     * first onSuccess, so the first OK answer decides the result, and that value is whether its
     * history list is empty.
     */
    fun hasPurchases(): Single<Boolean> {
        return billingClientHolder.provideBillingClient()
            .flatMap { client ->
                Single.create<Boolean> { single ->
                    client.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { responseCode, purchases ->
                        if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                            Log.e(
                                LOGTAG,
                                "Failed to check purchases: response code ${responseCode.responseCode}"
                            )
                            return@queryPurchaseHistoryAsync
                        }

                        single.onSuccess(purchases!!.isEmpty())
                    }

                    client.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { responseCode, purchases ->
                        if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                            Log.e(
                                LOGTAG,
                                "Failed to check purchases: response code ${responseCode.responseCode}"
                            )
                            return@queryPurchaseHistoryAsync
                        }

                        single.onSuccess(purchases!!.isEmpty())
                    }
                }
            }
    }

    /**
     * Checks SUBS history only, through withPurchasesHistory, and is true when at least one record
     * exists.
     */
    fun hasSubPurchases(): Single<Boolean> {
        return withPurchasesHistory { records -> records.isNotEmpty() }
    }

    /**
     * Runs the same query and test as hasSubPurchases, so both give the same answer.
     */
    fun hasBeenPurchased(): Single<Boolean> {
        return withPurchasesHistory { it.isNotEmpty() }
    }

    /**
     * Emits the SUBS purchases together with their BillingResult, whatever the response code, so
     * callers must check billingResult before trusting purchasesList.
     */
    fun getAllPurchasedSubscriptions(): Single<PurchasesResult> {
        return Single.create<PurchasesResult> { single ->
            billingClientHolder.provideBillingClient()
                .subscribe { client ->
                    client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
                        single.onSuccess(PurchasesResult(result, purchases))
                    }
                }
        }
    }

    fun acknowledgePurchase(purchase: Purchase) {
        billingClientHolder.acknowledgePurchase(purchase)
    }

    /**
     * Pairs the subject with a freshly computed state through this class's withDefaultValue, which
     * hands both to the shared billing helper.
     */
    fun getSubscriptionStateObservable(): Observable<SecxSubscriptionState> {
        return withDefaultValue(purchaseStateSubject, getCurrentSubscriptionState())
    }

    /**
     * On success the state goes into purchaseStateSubject. On failure, for example the
     * IllegalArgumentException that mapToSubscriptionState throws for an unrecognised
     * subscription, the message is shown as a toast only when an activity is given, and the
     * subject keeps its previous value.
     */
    fun requestUpdateSubscriptionState(activity: Activity?) {
        getCurrentSubscriptionState().subscribe(
            { result -> purchaseStateSubject.onNext(result) },
            { error ->
                if (activity != null) {
                    Toast.makeText(activity, error.message, Toast.LENGTH_LONG).show()
                }
            }
        )
    }

    private fun getPurchaseFlowSingle(
        activity: Activity,
        item: SecxPurchaseItem,
        onPurchaseCompleted: (isSuccess: Boolean) -> Unit
    ): Single<Boolean> {

        // The listener is registered before launchBillingFlow, so it is already in place when the
        // holder reports the outcome of this flow.
        billingClientHolder.setPurchaseListener { isSuccess ->
            onPurchaseCompleted(isSuccess)
        }

        // Uses the SkuDetails cached by getSkuDetails()
        return billingClientHolder.provideBillingClient()
            .map { client ->
                println("-== getPurchaseFlowSingle()! map size: ${_skuDetailsMap.size}, thread: ${Thread.currentThread().name}")
                // The SkuDetails must already be in _skuDetailsMap. If not, the !! throws inside
                // map, and onErrorReturn turns that, like any other error in the chain, into
                // false.
                val responseCode = client.launchBillingFlow(
                    activity,
                    BillingFlowParams.newBuilder()
                        .setSkuDetails(_skuDetailsMap[item.name]!!)
                        .build()
                )
                // True only when the purchase screen was launched. Whether the purchase itself
                // succeeded is reported separately through the purchase listener.
                responseCode.responseCode == BillingClient.BillingResponseCode.OK
            }.onErrorReturn {
                it.printStackTrace()
                false
            }
    }

    /**
     * Returns an empty map without contacting the billing client when there is nothing to query.
     * Failures yield an empty map rather than an error.
     */
    private fun getProductsPrices(
        products: List<SecxPurchaseItem>,
        @BillingClient.SkuType billingType: String
    ): Single<HashMap<String, Price>> {
        if (products.isEmpty()) {
            return Single.just(hashMapOf())
        }

        return billingClientHolder.provideBillingClient(true)
            .flatMap { client ->
                Single.create<HashMap<String, Price>> { single ->
                    val names = products.map { it.name }
                    val params = SkuDetailsParams.newBuilder()
                        .setSkusList(names)
                        .setType(billingType)
                        .build()

                    // The checks are all-or-nothing: a non-OK code, a null list, or fewer details
                    // than requested products gives {}. Example: three skus requested and two
                    // returned gives an empty map, not two prices.
                    client.querySkuDetailsAsync(params) { responseCode, skuDetailsList ->
                        if (responseCode.responseCode != BillingClient.BillingResponseCode.OK
                            || skuDetailsList == null
                            || skuDetailsList.size < products.size
                        ) {
                            Log.e(
                                LOGTAG,
                                "Failed to get price: response code ${responseCode.responseCode}"
                            )
                            single.onSuccess(HashMap())
                            return@querySkuDetailsAsync
                        }
                        val map = hashMapOf<String, Price>()

                        // Keys come from details.sku, which matches SecxPurchaseItem.name because
                        // the names were sent as the sku list.
                        for (details in skuDetailsList) {
                            val price = Price(details.price, details.priceAmountMicros)
                            val key = details.sku
                            map[key] = price
                        }

                        single.onSuccess(map)
                    }
                }

            }
    }

    /**
     * Sends a SUBS query and an INAPP query on the same client. Each callback writes into
     * _skuDetailsMap and then emits that live shared map itself, not a copy, so entries added by
     * the later callback still appear in the map the subscriber already holds.
     */
    private fun getSkuDetails(
        products: List<SecxPurchaseItem>,
        @BillingClient.SkuType billingType: String
    ): Single<HashMap<String, SkuDetails>> {
        // Empty input returns a new empty map and leaves the cache untouched.
        if (products.isEmpty()) {
            return Single.just(hashMapOf())
        }

        println("-== getSkuDetails() map size: ${_skuDetailsMap.size}")

        return billingClientHolder.provideBillingClient(true)
            .flatMap { client ->
                Single.create<HashMap<String, SkuDetails>> { single ->

                    val subs = products.filter { it.purchaseItemType == PurchaseItemType.SUBSCRIPTION }
                    val inapps = products.filter { it.purchaseItemType == PurchaseItemType.PRODUCT }

                    // Both queries fill the shared cache; the first one to answer emits it
                    client.querySkuDetailsAsync(
                        SkuDetailsParams.newBuilder()
                            .setSkusList(subs.map { it.name })
                            .setType(BillingClient.SkuType.SUBS)
                            .build()
                    ) { responseCode, skuDetailsList ->
                        if (responseCode.responseCode != BillingClient.BillingResponseCode.OK
                            || skuDetailsList == null
                        ) {
                            Log.e(
                                LOGTAG,
                                "Failed to get price: response code $responseCode"
                            )
                            // A failed SUBS query completes with a new empty map. If it answers
                            // first, the INAPP details are still cached by the other callback but
                            // are not in the emitted map.
                            single.onSuccess(HashMap())
                            return@querySkuDetailsAsync
                        }

                        println("-== getSkuDetails() filling SUBS")
                        for (details in skuDetailsList) {
                            val key = details.sku
                            // Writing by sku overwrites any earlier entry for the same sku,
                            // including ones from previous calls on any instance.
                            _skuDetailsMap[key] = details;
                        }
                        println("-== filled. map size: ${_skuDetailsMap.size}")
                        single.onSuccess(_skuDetailsMap)
                    }

                    client.querySkuDetailsAsync(
                        SkuDetailsParams.newBuilder()
                            .setSkusList(inapps.map { it.name })
                            .setType(BillingClient.SkuType.INAPP)
                            .build()
                    ) { responseCode, skuDetailsList ->
                        if (skuDetailsList != null) {
                            println("-== getSkuDetails() filling IN_APP")
                            for (details in skuDetailsList) {
                                val key = details.sku
                                _skuDetailsMap[key] = details;
                            }
                        }

                        println("-== filled. map size: ${_skuDetailsMap.size}")
                        single.onSuccess(_skuDetailsMap)
                    }
                }
            }
    }

    /**
     * The when is an exhaustive expression with no else, so adding a PurchaseItemType value will
     * not compile until this mapping covers it.
     */
    private fun getBillingType(item: SecxPurchaseItem): String {
        return when (item.purchaseItemType) {
            PurchaseItemType.SUBSCRIPTION -> BillingClient.SkuType.SUBS
            PurchaseItemType.PRODUCT -> BillingClient.SkuType.INAPP
        }
    }

    /**
     * No purchase gives an inactive state, and so does a purchase time later than the device's
     * current time. A configured PRODUCT gives an active state with no date and its last flag
     * true. Anything else must be a SecxSubscription, whose state carries the date that
     * nextPeriodEnd derives, with its last flag false.
     */
    private fun mapToSubscriptionState(purchaseHolder: PurchaseHolder): SecxSubscriptionState {
        if (purchaseHolder.purchase == null)
            return SecxSubscriptionState(false)

        val timeNow = Calendar.getInstance()
        val nextPaymentTime = Calendar.getInstance()
        nextPaymentTime.timeInMillis = purchaseHolder.purchase.purchaseTime

        if (nextPaymentTime.after(timeNow)) {
            return SecxSubscriptionState(
                false
            )
        }

        // Only the first sku of the purchase is matched against purchaseItems.
        val purchaseItemType =
            purchaseItems.firstOrNull { it.name == purchaseHolder.purchase.skus[0] }

        if (purchaseItemType != null && purchaseItemType.purchaseItemType == PurchaseItemType.PRODUCT) {
            return SecxSubscriptionState(
                true,
                null,
                purchaseHolder.purchase.isAutoRenewing,
                true
            )
        }

        val subscription = purchaseItems.firstOrNull { it.name == purchaseHolder.purchase.skus[0] }

        // An item that is not a SecxSubscription makes this throw, which ends
        // getCurrentSubscriptionState with an error and reaches the toast in
        // requestUpdateSubscriptionState.
        val subscriptionPeriod = if (subscription is SecxSubscription) {
            subscription.subscriptionPeriod
        } else {
            throw IllegalArgumentException("Subscription not found")
        }

        // nextPaymentTime still holds the original purchase time here. It is passed with the
        // subscription period to nextPeriodEnd, and the result becomes the state's date.
        val calendar = nextPeriodEnd(nextPaymentTime,
            subscriptionPeriod
        )

        return SecxSubscriptionState(
            true,
            calendar,
            purchaseHolder.purchase.isAutoRenewing,
            false
        )
    }

    /**
     * The map steps run in order on the client from provideBillingClient. An exception in any
     * step, including the throw in mapToSubscriptionState, ends the Single with an error instead
     * of emitting a state.
     */
    private fun getCurrentSubscriptionState(): Single<SecxSubscriptionState> {
        return billingClientHolder.provideBillingClient()
            .map { client -> getAllPurchases(client) }
            .map { purchases -> findPurchase(purchases) }
            .map { purchaseWithExpirationTime ->
                mapToSubscriptionState(purchaseWithExpirationTime)
            }
    }

    /**
     * SUBS is queried before INAPP. Each result is appended from its query's callback, in the
     * order those callbacks fire, and findPurchase prefers earlier entries.
     */
    private fun getAllPurchases(client: BillingClient): List<PurchasesResult> {
        val purchases = mutableListOf<PurchasesResult>()

        Single.create<PurchasesResult> { single ->
            client.queryPurchasesAsync(
                BillingClient.SkuType.SUBS
            ) { responseCode, purchases ->
                single.onSuccess(PurchasesResult(responseCode, purchases))
            }
        }.subscribe { purchases.add(it) }

        Single.create<PurchasesResult> { single ->
            client.queryPurchasesAsync(
                BillingClient.SkuType.INAPP
            ) { responseCode, purchases ->
                single.onSuccess(PurchasesResult(responseCode, purchases))
            }
        }.subscribe { purchases.add(it) }

        return purchases
    }

    /**
     * Skips results with a non-OK code and returns the first active purchase from the first result
     * that has one. When none is found it returns PurchaseHolder(null), which maps to an inactive
     * state. Example: SUBS OK with no active purchase and INAPP OK with one verified product
     * returns that product.
     */
    private fun findPurchase(purchases: List<PurchasesResult>): PurchaseHolder {
        var activePurchase: Purchase? = null
        for (purchaseResult in purchases) {
            if (purchaseResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                continue
            } else {
                activePurchase = purchaseResult.purchasesList?.firstOrNull { isActivePurchase(it) }
            }
            if (activePurchase != null) {
                break
            }
        }

        return PurchaseHolder(activePurchase)
    }

    /**
     * A purchase is active only when its state is PURCHASED, its signature verifies, and its first
     * sku is listed in purchaseItems. Pending purchases therefore never count.
     */
    private fun isActivePurchase(purchase: Purchase): Boolean {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return false
        }
        if (!verifyPurchase(purchase.originalJson, purchase.signature)) {
            return false
        }
        val purchasedItem = purchaseItems.firstOrNull { purchase.skus[0] == it.name }
        return purchasedItem != null
    }

    /**
     * Checks originalJson against its signature with SHA1withRSA, using an X.509-encoded RSA
     * public key kept Base64-encoded in a string resource. Any exception from decoding, key
     * parsing or verification returns false, so a malformed key or signature reads as an
     * unverified purchase.
     */
    private fun verifyPurchase(signedData: String, signature: String): Boolean {
        return try {
            val base64Key =
                context.getString(R.string.secx_licensing_public_key)
            val keyBytes = Base64.decode(base64Key, Base64.DEFAULT)
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            // The signed data is the exact JSON string as UTF-8 bytes. Any change to it, even
            // whitespace, fails verification.
            verifier.update(signedData.toByteArray(Charsets.UTF_8))
            verifier.verify(signatureBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun <T : Any> withDefaultValue(
        currentValue: BehaviorSubject<T>,
        defaultValueCreator: Single<T>
    ): Observable<T> {

        // Hands on to the shared billing helper, which holds the same logic.
        return currentValue.withDefaultValue(defaultValueCreator)
    }

    /**
     * Queries SUBS history only and passes the records to mapResult. A non-OK code is logged and
     * returns without emitting. A null record list also emits nothing.
     */
    private fun <T : Any> withPurchasesHistory(mapResult: (records: List<PurchaseHistoryRecord>) -> T): Single<T> {
        return billingClientHolder.provideBillingClient()
            .flatMap { client ->
                Single.create<T> { single ->
                    client.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { responseCode, records ->
                        if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                            Log.e(
                                LOGTAG,
                                "Failed to get purchases history: Response code $responseCode"
                            )
                            return@queryPurchaseHistoryAsync
                        }
                        if (records != null) {
                            single.onSuccess(mapResult(records))
                        }
                    }
                }
            }
    }

    /**
     * Wraps a nullable Purchase because RxJava 2 map steps cannot emit null. This lets "no active
     * purchase" travel through getCurrentSubscriptionState as PurchaseHolder(null).
     */
    data class PurchaseHolder(val purchase: Purchase? = null)

}
