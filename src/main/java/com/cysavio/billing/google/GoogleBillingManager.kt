/*
 * Implements the BillingManager contract on top of the Play Billing client, exposing prices,
 * purchase launch and purchase state as RxJava streams. Each operation starts from
 * BillingClientHolder.connectedBillingClient, which lazily builds one shared client and reconnects
 * it until it is ready, then flat-maps into a callback query wrapped in a Single or Completable.
 * Purchase state comes from checking each purchase's RSA signature against licensingPublicKey,
 * matching its first SKU to a configured PurchaseItem, and mapping it to an active purchase, an
 * active subscription with an end date, or inactive. Observers get updates through
 * purchaseStateSubject, which is fed by requestUpdatePurchaseState and by successful
 * acknowledgement of purchases reported to the client's listener.
 */
package com.cysavio.billing.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.cysavio.billing.core.BillingManager
import com.cysavio.billing.core.models.PurchaseItem
import com.cysavio.billing.core.models.PurchaseState
import com.cysavio.billing.core.models.exceptions.BillingConnectionException
import com.cysavio.billing.core.models.exceptions.NoProductsException
import com.cysavio.billing.core.models.exceptions.ProductNotFoundException
import com.cysavio.billing.google.models.NonConsumableProduct
import com.cysavio.billing.google.models.Subscription
import com.cysavio.billing.utils.withDefaultValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * purchaseItems must hold every SKU the store can return for a verified purchase, because an
 * unmatched SKU throws while mapping state. connectionTimeoutSeconds bounds whole operations,
 * reconnect attempts included. billingConnectionRetryTimeMillis is the pause between connection
 * attempts. purchaseAcknowledgeRepeatTimes is how many times a failed acknowledgement is
 * resubscribed.
 */
class GoogleBillingManager(
    private val context: Context,
    private val purchaseItems: List<PurchaseItem>,
    private val licensingPublicKey: String,
    private val connectionTimeoutSeconds: Long = 10L,
    private val billingConnectionRetryTimeMillis: Long = 1000,
    private val purchaseAcknowledgeRepeatTimes: Long = 5,
) : BillingManager {

    /**
     * onPurchasesUpdated is installed as the client's purchase listener, so the result of a
     * launched purchase arrives there and not through the Completable in launchPurchaseFlow.
     */
    private val billingClientHolder = BillingClientHolder(
        context = context,
        billingConnectionRetryTimeMillis = billingConnectionRetryTimeMillis,
        onPurchaseUpdated = this::onPurchasesUpdated,
    )
    /**
     * A BehaviorSubject replays the latest state to each new subscriber. It starts empty, which is
     * why purchaseStateObservable supplies a fallback source.
     */
    private var purchaseStateSubject = BehaviorSubject.create<PurchaseState>()
    /**
     * Only the latest purchase-flow subscription is held. Disposing it cancels a previous flow
     * that is still waiting for a connection or for SKU details.
     */
    private var purchaseDisposable: Disposable? = null

    /**
     * The timeout covers both connecting and the SKU query. If the service cannot be reached, the
     * Single fails with a TimeoutException after connectionTimeoutSeconds.
     */
    override fun getItemSinglePrice(item: PurchaseItem): Single<String> =
        billingClientHolder.connectedBillingClient
            .flatMap { client -> client.getItemPrice(item) }
            .timeout(connectionTimeoutSeconds, TimeUnit.SECONDS)

    /**
     * Completion only means the billing dialog was launched. Errors such as an unknown SKU, a
     * non-OK launch code or a timeout are shown as a toast with the exception message.
     */
    override fun launchPurchaseFlow(activity: Activity, item: PurchaseItem) {
        purchaseDisposable?.dispose()
        purchaseDisposable = billingClientHolder.connectedBillingClient
            .flatMapCompletable { client -> client.getPurchaseFlowCompletable(activity, item) }
            .timeout(connectionTimeoutSeconds, TimeUnit.SECONDS)
            .subscribe(
                {},
                { error -> Toast.makeText(activity, error.message, Toast.LENGTH_LONG).show() }
            )
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // do nothing for google billing on activity result
    }

    /**
     * A fresh query runs and its result is pushed into the subject, so current subscribers of
     * purchaseStateObservable receive it.
     */
    override fun requestUpdatePurchaseState() {
        purchaseState
            .subscribe(
                { purchaseStateSubject.onNext(it) },
                { error -> Toast.makeText(context, error.message, Toast.LENGTH_LONG).show() }
            )
    }

    /**
     * Returns true if any history record exists for either subscriptions or in-app items.
     * Signatures and expiry are not checked here.
     */
    override fun wasAnyPurchases(): Single<Boolean> = billingClientHolder.connectedBillingClient
        .flatMap { client -> client.queryAllPurchaseHistory() }
        .map { it.isNotEmpty() }
        .timeout(connectionTimeoutSeconds, TimeUnit.SECONDS)

    override fun wasAnySubscriptionPurchases(): Single<Boolean> =
        billingClientHolder.connectedBillingClient
            .flatMap { client -> client.queryPurchasesHistory(BillingClient.SkuType.SUBS) }
            .map { it.isNotEmpty() }
            .timeout(connectionTimeoutSeconds, TimeUnit.SECONDS)

    /**
     * The one-off query falls back to Inactive on any error, so failures in the fallback query do
     * not reach observers as errors.
     */
    override val purchaseStateObservable: Observable<PurchaseState>
        get() = purchaseStateSubject.withDefaultValue(
            purchaseState.onErrorReturnItem(PurchaseState.Inactive)
        )

    /**
     * Cached purchases of both types are checked first. History is consulted only when none of
     * them both verifies and is PURCHASED.
     */
    private val purchaseState: Single<PurchaseState>
        get() = billingClientHolder.connectedBillingClient
            .flatMap { client -> client.queryAllPurchases() }
            .map(::getPurchaseStateFromActiveItems)
            .flatMap { state ->
                if (state != PurchaseState.Inactive) {
                    Single.just(state)
                } else {
                    // This second subscription reuses the same lazy client, and connect returns it
                    // immediately while it is still ready. The history fallback queries in-app
                    // items only.
                    billingClientHolder.connectedBillingClient
                        .flatMap { client -> client.queryPurchasesHistory(BillingClient.SkuType.INAPP) }
                        .map(::getPurchaseStateFromHistory)
                }
            }

    /**
     * History records carry no purchase state, so the first record with a valid signature counts.
     * Only its first SKU is used, and an SKU missing from purchaseItems throws
     * IllegalStateException, which fails the Single.
     */
    private fun getPurchaseStateFromHistory(purchaseHistory: List<PurchaseHistoryRecord>): PurchaseState {
        val purchase = purchaseHistory.firstOrNull { verifyPurchase(it) }
            ?: return PurchaseState.Inactive
        val skuId = purchase.skus[0]
        val item = purchaseItems.firstOrNull { it.name == skuId } ?: error("purchase not found in app purchase items: $skuId")
        return mapActiveItemPurchaseState(item, purchase.purchaseTime)
    }

    /**
     * Pending and other non-PURCHASED purchases are skipped. Because queryAllPurchases lists
     * subscriptions before in-app items, a valid subscription wins over a product.
     */
    private fun getPurchaseStateFromActiveItems(purchases: List<Purchase>): PurchaseState {
        val purchase = purchases.firstOrNull { verifyPurchase(it) && it.purchaseState == Purchase.PurchaseState.PURCHASED }
            ?: return PurchaseState.Inactive
        val skuId = purchase.skus[0]
        val item = purchaseItems.firstOrNull { it.name == skuId } ?: error("purchase not found in app purchase items: $skuId")
        return mapActiveItemPurchaseState(item, purchase.purchaseTime)
    }

    private fun verifyPurchase(purchase: Purchase): Boolean =
        verifyPurchase(originalJson = purchase.originalJson, signature = purchase.signature)

    private fun verifyPurchase(purchaseHistoryRecord: PurchaseHistoryRecord): Boolean =
        verifyPurchase(originalJson = purchaseHistoryRecord.originalJson, signature = purchaseHistoryRecord.signature)

    /**
     * The Base64 X.509 key and signature are decoded, and the UTF-8 bytes of the raw JSON are
     * checked with SHA1withRSA. Any exception, such as a malformed key, bad Base64 or an empty
     * signature, is caught and yields false. A purchase that cannot be verified is therefore
     * treated as absent and does not fail the stream.
     */
    private fun verifyPurchase(originalJson: String, signature: String): Boolean {
        var match = false
        try {
            val decodedKey = Base64.decode(licensingPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            val encodedKeySpec = X509EncodedKeySpec(decodedKey)
            val publicKey = keyFactory.generatePublic(encodedKeySpec)
            val decodedSignature = Base64.decode(signature, Base64.DEFAULT)
            val sig = Signature.getInstance("SHA1withRSA")
            sig.initVerify(publicKey)
            sig.update(originalJson.toByteArray())
            match = sig.verify(decodedSignature)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return match
    }

    /**
     * zip waits for both queries and puts subscriptions first. An error from either query fails
     * the combined Single.
     */
    private fun BillingClient.queryAllPurchases(): Single<List<Purchase>> =
        Single.zip(
            queryCachedPurchases(BillingClient.SkuType.SUBS),
            queryCachedPurchases(BillingClient.SkuType.INAPP),
        ) { subs, purchases -> subs + purchases }

    private fun BillingClient.queryCachedPurchases(skuType: String): Single<List<Purchase>> =
        Single.create<List<Purchase>> { emitter ->
            queryPurchasesAsync(skuType) { billingResult, purchases ->
                val responseCode = billingResult.responseCode
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(IOException("error query purchase history: $responseCode"))
                }
                emitter.onSuccess(purchases)
            }
        }

    private fun BillingClient.queryAllPurchaseHistory(): Single<List<PurchaseHistoryRecord>> =
        Single.zip(
            queryPurchasesHistory(BillingClient.SkuType.SUBS),
            queryPurchasesHistory(BillingClient.SkuType.INAPP),
        ) { subs, purchases -> subs + purchases }

    /**
     * Returning early on a non-OK code keeps the emitter from being signalled twice. A null list
     * becomes an empty one.
     */
    private fun BillingClient.queryPurchasesHistory(skuType: String): Single<List<PurchaseHistoryRecord>> =
        Single.create<List<PurchaseHistoryRecord>> { emitter ->
            queryPurchaseHistoryAsync(skuType) { billingResult, purchasesList ->
                val responseCode = billingResult.responseCode
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(IOException("error query purchase history: $responseCode"))
                    return@queryPurchaseHistoryAsync
                }
                emitter.onSuccess(purchasesList.orEmpty())
            }
        }

    /**
     * Cancelled or failed results, or a null list, are ignored. Each purchase gets its own
     * acknowledgement chain. retry resubscribes the whole chain, reconnection included, up to
     * purchaseAcknowledgeRepeatTimes times before the last error is shown as a toast.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                billingClientHolder.connectedBillingClient
                    .flatMapCompletable { client -> client.ackPurchase(purchase) }
                    .retry(purchaseAcknowledgeRepeatTimes)
                    .subscribe(
                        {},
                        { error -> Toast.makeText(context, error.message, Toast.LENGTH_LONG).show() }
                    )
            }
        }
    }

    /**
     * On success the subject is updated before the Completable completes, so observers see the new
     * state as soon as the store confirms the acknowledgement.
     */
    private fun BillingClient.ackPurchase(purchase: Purchase): Completable {
        return Completable.create { emitter ->
            val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            acknowledgePurchase(ackPurchaseParams) { billingResult ->
                val responseCode = billingResult.responseCode
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(IOException("error acknowledge purchase: $responseCode"))
                    return@acknowledgePurchase
                }
                purchaseStateSubject.onNext(purchase.toPurchaseState())
                emitter.onComplete()
            }
        }
    }

    /**
     * Only PURCHASED maps to an active state, and pending purchases report Inactive. An SKU
     * missing from purchaseItems throws inside the acknowledgement callback.
     */
    private fun Purchase.toPurchaseState(): PurchaseState = when (this.purchaseState) {
        Purchase.PurchaseState.PURCHASED -> {
            val purchaseItem = purchaseItems.firstOrNull { it.name == skus[0] }
                ?: error("purchase item not found in app with sku: $skus[0]")
            mapActiveItemPurchaseState(purchaseItem, purchaseTime)
        }
        else -> PurchaseState.Inactive
    }

    /**
     * Non-consumables never expire, while a subscription counts as active for periodMillis after
     * purchaseTime. For example, purchaseTime 1_000_000 and periodMillis 86_400_000 give an end of
     * 87_400_000. Any later current time yields Inactive; otherwise the result is
     * ActiveSubscription with that end date. Because the comparison is strict, the exact end
     * millisecond is still active.
     */
    private fun mapActiveItemPurchaseState(purchaseItem: PurchaseItem, purchaseTime: Long): PurchaseState = when (purchaseItem) {
        is NonConsumableProduct -> PurchaseState.ActivePurchase
        is Subscription -> {
            val purchaseEndTime = purchaseTime + purchaseItem.periodMillis
            if (purchaseEndTime < System.currentTimeMillis()) {
                PurchaseState.Inactive
            } else {
                PurchaseState.ActiveSubscription(Date(purchaseEndTime))
            }
        }
        else -> error("unknown item type: $purchaseItem")
    }

    /**
     * SkuDetails are fetched first because BillingFlowParams is built from them. The launch
     * response code alone decides completion or error.
     */
    private fun BillingClient.getPurchaseFlowCompletable(
        activity: Activity,
        item: PurchaseItem,
    ): Completable =
        getItemSkuDetails(item)
            .flatMapCompletable { skuDetails ->
                Completable.create { emitter ->
                    val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                    val responseCode = launchBillingFlow(activity, billingFlowParams).responseCode
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(IOException("Error launching billing flow, responseCode: $responseCode"))
                    }
                }
            }

    private fun BillingClient.getItemPrice(item: PurchaseItem): Single<String> =
        getItemSkuDetails(item).map { it.price }

    /**
     * Only this item's SKU is queried, using its own type. A non-OK code gives
     * BillingConnectionException with that code, a null list gives NoProductsException, and a list
     * without the SKU (an empty one included) gives ProductNotFoundException.
     */
    private fun BillingClient.getItemSkuDetails(item: PurchaseItem): Single<SkuDetails> =
        Single.create { emitter ->
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(listOf(item.name))
                .setType(item.skuType)
                .build()
            querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(BillingConnectionException(billingResult.responseCode))
                    return@querySkuDetailsAsync
                }
                if (skuDetailsList == null) {
                    emitter.onError(NoProductsException())
                    return@querySkuDetailsAsync
                }
                val skuDetails = skuDetailsList.firstOrNull { it.sku == item.name }
                if (skuDetails == null) {
                    emitter.onError(ProductNotFoundException())
                    return@querySkuDetailsAsync
                }
                emitter.onSuccess(skuDetails)
            }
        }

    /**
     * After the smart cast, name resolves to the subclass's own member property rather than to
     * this extension. Any other PurchaseItem subclass throws.
     */
    private val PurchaseItem.name: String
        get() = when (this) {
            is Subscription -> name
            is NonConsumableProduct -> name
            else -> error("unknown item subclass: $this")
        }

    /**
     * Chooses the SKU type for the details query: SUBS for subscriptions and INAPP for
     * non-consumables.
     */
    private val PurchaseItem.skuType: String
        get() = when (this) {
            is Subscription -> BillingClient.SkuType.SUBS
            is NonConsumableProduct -> BillingClient.SkuType.INAPP
            else -> error("unknown item subclass: $this")
        }

    /**
     * Owns the single BillingClient and hands it out only after it is connected.
     */
    private class BillingClientHolder(
        private val context: Context,
        private val billingConnectionRetryTimeMillis: Long,
        private val onPurchaseUpdated: (BillingResult, List<Purchase>?) -> Unit,
    ) {

        /**
         * Built once on first use. Synchronized initialisation means concurrent callers share one
         * instance and one listener.
         */
        private val billingClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener { billingResult, purchaseList ->
                    onPurchaseUpdated(billingResult, purchaseList)
                }.build()
        }

        /**
         * Because this is a getter producing a deferred Single, nothing connects until
         * subscription, and each subscription checks readiness again.
         */
        val connectedBillingClient: Single<BillingClient> get() =
            Single.just(billingClient)
                .flatMap(::connect)

        /**
         * When the client is not ready, a failed setup is retried after
         * billingConnectionRetryTimeMillis with no cap on attempts. Only the callers that apply
         * timeout bound this wait. Disposing during a connection attempt ends the connection, so
         * the next attempt starts from scratch.
         */
        private fun connect(client: BillingClient): Single<BillingClient> {
            return if (client.isReady) {
                Single.just(client)
            } else {
                connectBillingClient(client)
                    .doOnDispose { client.endConnection() }
                    .retryWhen { handler -> handler.delay(billingConnectionRetryTimeMillis, TimeUnit.MILLISECONDS) }
            }
        }

        private fun connectBillingClient(client: BillingClient): Single<BillingClient> =
            Single.create { emitter ->
                client.startConnection(object: BillingClientStateListener {
                    // A disconnect is not signalled anywhere. The next subscription sees isReady
                    // false and reconnects.
                    override fun onBillingServiceDisconnected() {}

                    // OK emits the ready client. Any other code errors, which makes connect wait
                    // and try startConnection again.
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                            emitter.onSuccess(client)
                        } else {
                            emitter.onError(IOException("billing client connection error: " + billingResult.responseCode))
                        }
                    }
                })
            }
    }
}
