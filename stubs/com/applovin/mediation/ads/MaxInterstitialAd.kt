// Stand-in for AppLovin MAX's MaxInterstitialAd: loads always fail, so it is never ready.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class MaxInterstitialAd(private val adUnitId: String, activity: Activity) {
    private var listener: MaxAdListener? = null

    /** Nothing ever loads, so nothing is ever ready to show. */
    val isReady: Boolean
        get() = false

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    /** No ad server is reachable: the listener (if any) hears of the failure on the main looper. */
    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdLoadFailed(adUnitId, MaxError(-1, "No ad server is reachable"))
        }
    }

    /** Never ready, so there is nothing to show. */
    fun showAd() {}
}
