// Stand-in for Play Billing's PurchasesUpdatedListener (Java, as the app overrides it with both List and MutableList).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
