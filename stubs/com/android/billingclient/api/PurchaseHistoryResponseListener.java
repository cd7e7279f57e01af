// Stand-in for the Play Billing client's PurchaseHistoryResponseListener (see BillingClient.java).
package com.android.billingclient.api;

public interface PurchaseHistoryResponseListener {

    void onPurchaseHistoryResponse(BillingResult billingResult, java.util.List<PurchaseHistoryRecord> records);
}
