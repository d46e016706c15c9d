// Stand-in for Play Billing's Purchase, built from its JSON as the store sends it (Java, as the app reads isAcknowledged both as property and call).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON holds {@code productId}, {@code purchaseToken}, {@code purchaseState} (a {@link PurchaseState}
 * value) and {@code acknowledged}. The billing stand-in never makes one: every purchase there answers unpaid.
 */
public final class Purchase {
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;

        private PurchaseState() {}
    }
}
