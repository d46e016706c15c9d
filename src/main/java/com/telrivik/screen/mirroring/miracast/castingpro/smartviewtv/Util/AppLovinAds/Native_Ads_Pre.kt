package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds

import android.app.Activity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref

/**
 * The AdMob native slot. All state lives in the companion, so one ad is shared process-wide;
 * nativeAdComp stays null until a load succeeds.
 */
class Native_Ads_Pre {

    companion object {
        var sharedPref: SharePref? = null
        lateinit var contextthis: Activity
        var nativeAdComp: NativeAd? = null

        /**
         * Keeps the activity and starts a load with the stored AdMob native id.
         */
        fun initialObject(context: Activity) {
            sharedPref = SharePref(context)
            contextthis = context
            loadnativeAdFun(context, sharedPref!!.getadmobe_splash_native())
        }

        fun loadnativeAdFun(activity: Activity, id: String) {
            // An empty id returns at once and leaves the slot as it was.
            if (id.isNotEmpty()) {
                val adLoader = AdLoader.Builder(activity, id)
                    .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            // The previous ad is destroyed before it is replaced.
                            nativeAdComp?.destroy()
                            nativeAdComp = nativeAd
                        }
                    })
                    .build()
                // Loading is asynchronous; a failed load leaves nativeAdComp as it was.
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }
}
