// Stand-in for the Play Billing client's SkuDetailsResponseListener (see BillingClient.java).
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
