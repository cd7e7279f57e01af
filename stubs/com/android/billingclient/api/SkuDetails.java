// Stand-in for the Play Billing client's SkuDetails (see BillingClient.java): one product of products.json.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no getOriginalJson, getTitle or getSubscriptionPeriod, which the Play Billing library's
 * SkuDetails offers.
 */
public class SkuDetails {

    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getFreeTrialPeriod() {
        return json.optString("freeTrialPeriod");
    }
}
