// Stand-in for Google Mobile Ads' AdLoader: no ad server is reachable, so no native ad is ever handed out.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor() {
    /** Nothing loads; the app gave no listener for failures, so nobody is told. */
    fun loadAd(adRequest: AdRequest) {}

    class Builder(context: Context, adUnitId: String) {
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = this
        fun build() = AdLoader()
    }
}
