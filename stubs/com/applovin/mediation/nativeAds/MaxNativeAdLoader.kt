// Stand-in for AppLovin MAX's MaxNativeAdLoader: loads always fail.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

class MaxNativeAdLoader(private val adUnitId: String, context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    /** No ad server is reachable: the listener hears of the failure on the main looper. */
    fun loadAd(nativeAdView: MaxNativeAdView?) {
        Handler(Looper.getMainLooper()).post {
            listener?.onNativeAdLoadFailed(adUnitId, MaxError(-1, "No ad server is reachable"))
        }
    }

    fun destroy(ad: MaxAd?) {}
}
