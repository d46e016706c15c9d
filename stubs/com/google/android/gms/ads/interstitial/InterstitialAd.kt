// Stand-in for Google Mobile Ads' InterstitialAd: no ad server is reachable, so every load fails.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo

class InterstitialAd private constructor() {
    // No instance is ever made (every load fails), so there is nothing to show.
    var fullScreenContentCallback: FullScreenContentCallback? = null
    val responseInfo = ResponseInfo(null)

    fun show(activity: Activity) {}

    companion object {
        /** The failure reaches the callback on the main looper. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { loadCallback.onAdFailedToLoad(LoadAdError.networkError()) }
        }
    }
}
