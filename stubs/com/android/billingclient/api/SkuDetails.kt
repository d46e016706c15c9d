// Stand-in for Play Billing's SkuDetails: one per queried product id.
package com.android.billingclient.api

class SkuDetails internal constructor(val sku: String, val type: String) {
    /** No store is reachable, so no price is known. */
    val price: String? = null
    val priceCurrencyCode: String? = null
}
