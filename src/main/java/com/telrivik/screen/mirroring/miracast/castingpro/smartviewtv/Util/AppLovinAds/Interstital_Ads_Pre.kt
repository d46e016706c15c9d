/*
 * Preloads one AdMob interstitial into shared companion fields and later shows it to an
 * AdCallback. loadInterstitialAd stores the unit id, starts an asynchronous load and sets
 * mAdIsLoading and mAdIsLoaded as the result arrives. AdmobeShowAdDashboardWithOutIntent shows the
 * held ad and clears it after dismissal or a show failure, so another load is needed before the
 * next show. If no ad is held yet, the callback gets onAdFailed at once.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds

import android.app.Activity
import android.content.ContentValues.TAG
import android.content.Context
import android.util.Log
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.AdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class Interstital_Ads_Pre {

    companion object {
        private var AD_UNIT_ID:String? = null
        private var AD_UNIT_ID2:String? = null
        var mInterstitialAd: InterstitialAd? = null
        /**
         * True from the load request until either load callback runs.
         */
        var mAdIsLoading: Boolean = false
        var sharedPref: SharePref? = null
        /**
         * Set true on a successful load and false on a failure; showing or dismissing the ad does
         * not reset it.
         */
        var mAdIsLoaded: Boolean = false

        /* BACK TO LOAD ADS */
        fun loadInterstitialAd(context: Context, adUnitId: String) {
            sharedPref = SharePref(context)
            AD_UNIT_ID = adUnitId
            val adRequest = AdRequest.Builder().build()
            // AD_UNIT_ID was just set from a non-null parameter, so the load always starts.
            if (AD_UNIT_ID != null) {
                mAdIsLoading = true
                // The result arrives later through the callback; calling this again before then
                // starts a second load whose result overwrites mInterstitialAd.
                InterstitialAd.load(
                    context,
                    AD_UNIT_ID!!,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            Log.d(TAG, "Ad was loaded.")
                            mInterstitialAd = interstitialAd
                            mAdIsLoading = false
                            mAdIsLoaded = true
                            Log.d(
                                TAG, "Banner adapter class name:" + interstitialAd.responseInfo
                                    .mediationAdapterClassName
                            )
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(TAG, adError.message)
                            // A failed load also drops any ad stored by an earlier successful
                            // load.
                            mInterstitialAd = null
                            mAdIsLoading = false
                            mAdIsLoaded = false
                            Log.d(
                                TAG, ("domain: " + adError.domain.toString() + ", code: " + adError.code
                                        + ", message: " + adError.message)
                            )
                        }
                    })
            }
        }

        /* BACK TO SHOW WITHOUT INTENT */
        fun AdmobeShowAdDashboardWithOutIntent(
            context: Activity, callback: AdCallback
        ) {

            // Only mInterstitialAd is checked, so a call made while a load is still running takes
            // the else branch.
            if (mInterstitialAd != null) {
                // The callback is attached before show so that dismiss and failure events reach
                // callback.
                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d(TAG, "Ad was dismissed.")
                        // Clearing the reference keeps the same ad from being shown twice; later
                        // calls fail until another load completes.
                        mInterstitialAd = null
                        // onAdClosed fires only after the user dismisses the ad, not when show is
                        // called.
                        callback.onAdClosed()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when ad fails to show.
                        Log.d(TAG, "Ad failed to show.")
                        // A show failure also drops the ad, so the caller must load again before
                        // retrying.
                        mInterstitialAd = null
                        callback.onAdFailed()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.")
                    }
                }
                mInterstitialAd?.show(context)
            } else {
                // With no ad held, the caller is told at once so it can continue without waiting.
                callback.onAdFailed()
            }
        }
    }
}
