// Stand-in for the Play Billing client (com.android.billingclient:billing): there is no Play Store here, so this
// client plays an empty store that answers at once. It connects at once; the user owns nothing and has bought
// nothing; product details come from products.json beside this file (an id missing there is not found); a
// purchase flow shows nothing and reports USER_CANCELED to the purchases listener; acknowledging answers OK.
// Only the members that the app calls. Callbacks run on the calling thread, but the purchase flow's outcome,
// which a store reports after its own screen, is posted to the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK);

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(OK);
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalogue()) {
            if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(OK, found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(OK, Collections.emptyList());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        responseListener.onPurchaseHistoryResponse(OK, Collections.emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return OK;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(OK);
    }

    private static List<SkuDetails> products;

    /** The store's products, read once from products.json beside this class. */
    private static synchronized List<SkuDetails> catalogue() {
        if (products != null) {
            return products;
        }
        List<SkuDetails> read = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            JSONArray entries = new JSONArray(bytes.toString(StandardCharsets.UTF_8));
            for (int i = 0; i < entries.length(); i++) {
                read.add(new SkuDetails(entries.getJSONObject(i).toString()));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("products.json", e);
        }
        products = read;
        return products;
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
