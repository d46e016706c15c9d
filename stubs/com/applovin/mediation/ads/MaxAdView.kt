// Stand-in for AppLovin MAX's banner view MaxAdView: a plain FrameLayout whose loads always fail.
package com.applovin.mediation.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class MaxAdView : FrameLayout {
    private val adUnitId: String
    private var listener: MaxAdViewAdListener? = null

    constructor(adUnitId: String, context: Context) : super(context) {
        this.adUnitId = adUnitId
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adUnitId = ""
    }

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    /** No ad server is reachable: the listener hears of the failure on the main looper. */
    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            listener?.onAdLoadFailed(adUnitId, MaxError(-1, "No ad server is reachable"))
        }
    }
}
