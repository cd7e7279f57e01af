/*
 * Keeps one Google Play BillingClient per holder and hands it out as an RxJava Single that
 * succeeds once the client is connected. The builder's purchase listener acknowledges each
 * purchased, unacknowledged purchase, then tells the optional PurchaseListener whether the result
 * code was OK. closeConnection ends the connection and clears the field, so the next
 * provideBillingClient call builds a fresh client and connects again.
 */
package com.cysavio.facefitness.monet.repo.pay.secx.internal;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class SecxBillingClientHolder {

    /**
     * The runtime class name is used as the tag for the acknowledgement log line.
     */
    private String LOG_TAG = getClass().getName();

    private final Context context;

    /**
     * Null until the first provideBillingClient call, and again after closeConnection.
     */
    @Nullable
    private BillingClient billingClient;

    /**
     * Read each time purchases update, so it can be set or cleared at any time.
     */
    @Nullable
    private PurchaseListener purchaseListener;

    public SecxBillingClientHolder(Context context) {
        this.context = context;
    }

    public Single<BillingClient> provideBillingClient(boolean enablePurchaseListener) {
        // Single.just evaluates its argument here, so the client is built when this method is
        // called, not on subscription; connect then decides whether a connection attempt is
        // needed.
        return Single.just(createBillingClient(enablePurchaseListener))
                .flatMap(this::connect);
    }

    /**
     * Creates and returns a BillingClient.
     * The client is lazy-loaded so we make sure only one exists.
     */
    public Single<BillingClient> provideBillingClient() {
        return provideBillingClient(false);
    }

    public void setPurchaseListener(@Nullable PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public void closeConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
            this.billingClient = null;
        }
    }

    /**
     * Synchronized so that concurrent callers all receive the same instance instead of each
     * building a client.
     */
    private synchronized BillingClient createBillingClient(boolean enablePurchaseListener) {
        if (billingClient != null) {
            return billingClient;
        }
        ensureBillingWillWork();

        this.billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, purchaseList) -> {
                    // The purchase list may be null, for example when the flow is cancelled or
                    // fails.
                    if (purchaseList != null) {
                        for (Purchase purchase : purchaseList) {
                            acknowledgePurchase(purchase);
                        }
                    }
                    if (purchaseListener != null) {
                        // Any code other than OK, such as a user cancel, is reported as false.
                        boolean isSuccess = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                        purchaseListener.onPurchaseFlowFinished(isSuccess);
                    }
                })
                .build();
        return this.billingClient;
    }

    void acknowledgePurchase(Purchase purchase) {
        // Pending purchases and ones already acknowledged are skipped, so each completed purchase
        // is sent for acknowledgement only while unacknowledged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                && purchase.isAcknowledged() == false) {

            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // Only an OK result is logged; other results produce no output.
            billingClient.acknowledgePurchase(params, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(LOG_TAG, "Purchase was acknowledged");
                }
            });
        }
    }

    private Single<BillingClient> connect(BillingClient billingClient) {
        // A ready client is returned as is, without another startConnection call.
        if (billingClient.isReady()) {
            return Single.just(billingClient);
        } else {
            // Each error is delayed by one second and the Single is resubscribed, which calls
            // startConnection again; this repeats until setup returns OK.
            return connectBillingClient(billingClient)
                    .retryWhen(throwableFlowable -> throwableFlowable.delay(1, TimeUnit.SECONDS));
        }
    }

    private Single<BillingClient> connectBillingClient(BillingClient billingClient) {
        // The Single emits from the setup callback, so subscribers wait until the billing service
        // answers.
        return Single.create(emitter -> billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(billingClient);
                } else {
                    emitter.onError(new Exception("billing not connected"));
                }
            }

            // A later disconnect is not signalled here; the isReady check in connect starts a new
            // connection on the next request.
            @Override
            public void onBillingServiceDisconnected() {
            }
        }));
    }

    private void ensureBillingWillWork() {
        // no checks are performed
    }

    /**
     * Callback told whether a purchase flow ended with an OK result.
     */
    public interface PurchaseListener {

        void onPurchaseFlowFinished(boolean result);

    }

}
