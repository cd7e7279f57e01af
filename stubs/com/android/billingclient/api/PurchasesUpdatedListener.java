// Stand-in for the Play Billing client's PurchasesUpdatedListener (see BillingClient.java).
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
