// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (Java, as the app's lambdas type the result either nullable or not).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
