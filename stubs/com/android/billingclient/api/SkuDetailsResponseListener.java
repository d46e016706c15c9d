// Stand-in for Play Billing's SkuDetailsResponseListener (Java, as the app's lambdas type its arguments either nullable or not).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
