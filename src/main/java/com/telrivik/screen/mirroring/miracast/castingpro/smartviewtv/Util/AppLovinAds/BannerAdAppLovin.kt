/*
 * Creates and loads an AppLovin MAX banner view for a given ad unit, keeping the view and the last
 * loaded ad in shared companion fields. An empty id leaves the previous view in place and loads
 * nothing. After a click or a display failure, the listener calls loadBannerAd again, which builds
 * a new MaxAdView and replaces adViewAppLovin.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds

import android.app.Activity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref

class BannerAdAppLovin {
    companion object {

        /** Ad view.  */

        var adViewAppLovin: MaxAdView? = null

        /** Ad.  */
        var bannerAd: MaxAd? = null
        var sharePref: SharePref? = null


        /** Load banner ad.  */
        fun loadBannerAd(activity: Activity, id: String) {
            // sharePref is rebuilt on every call, even when the id is empty and the method returns
            // early.
            sharePref = SharePref(activity)
            if (id.length <= 0) {
                return
            }

            adViewAppLovin = MaxAdView(id, activity)
            adViewAppLovin!!.setListener(object : MaxAdViewAdListener {
                override fun onAdExpanded(maxAd: MaxAd) {}
                override fun onAdCollapsed(maxAd: MaxAd) {}
                override fun onAdClicked(maxAd: MaxAd) {
                    loadBannerAd(
                        activity, id
                    )
                }

                override fun onAdLoaded(maxAd: MaxAd) {
                    bannerAd = maxAd
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    // bannerAd is null after the latest load or display fails, so a non-null value
                    // means the last load succeeded.
                    bannerAd = null
                }

                override fun onAdDisplayed(maxAd: MaxAd) {}
                override fun onAdHidden(maxAd: MaxAd) {}
                override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
                    bannerAd = null
                    loadBannerAd(activity, id)
                }
            })

            adViewAppLovin!!.loadAd()
        }

    }
}
