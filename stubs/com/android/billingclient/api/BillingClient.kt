// Stand-in for Play Billing's BillingClient: connects, details every queried product, and answers every purchase unpaid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

/** Every answer reaches its listener on the main looper, as the store's answers do. */
class BillingClient private constructor(
    /** Where purchase answers go; only a test may hand it a paid [Purchase]. */
    @get:VisibleForTesting val purchasesUpdatedListener: PurchasesUpdatedListener,
) {
    private val main = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, "")) }
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skusList.map { SkuDetails(it, params.skuType) }
        main.post { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK, ""), details) }
    }

    /** The flow starts, but no store can take the payment: no purchase is reported. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        main.post {
            purchasesUpdatedListener.onPurchasesUpdated(
                BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "No store is reachable; the purchase was not paid"), null
            )
        }
        return BillingResult(BillingResponseCode.OK, "")
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK, "")) }
    }

    fun endConnection() {}

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener!!)
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
