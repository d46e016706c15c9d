/*
 * Holds one shared app-open ad and shows it before the next screen opens. loadAd requests a
 * portrait ad and stores it when it arrives, with isLoadingAd true only while a request is
 * pending. showAdIfAvailable must be called only after a load has succeeded, since it dereferences
 * the stored ad directly. When the ad is dismissed, the stored ad is cleared and the given intent
 * is started. When it fails to show, the ad is cleared and the activity and intent go to
 * InterstitialAdAppLovin.showSplash instead.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAds {
    companion object{


        /** Log tag.  */
        val LOG_TAG = "AppOpenAdManager"


        /** Ad unit ID for App Open Ads.  */
        val AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294"


        var appOpenAd: AppOpenAd? = null
        var isLoadingAd = false
        var isShowingAd = false

        /**
         * The appOpenId argument is the ad unit sent; AD_UNIT_ID is not read here. Results arrive
         * later through the callback, so appOpenAd still holds its old value when this returns.
         */
        fun loadAd(context: Context, appOpenId: String) {
            isLoadingAd = true
            AppOpenAd.load(
                context,
                appOpenId,
                AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isLoadingAd = false
                    }

                    // appOpenAd is left unchanged on failure, so an ad loaded earlier stays
                    // available.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoadingAd = false
                    }

                })
        }

        fun showAdIfAvailable(activity: Activity, intent: Intent) {
            appOpenAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing the field means each loaded ad is shown at most once; another
                    // loadAd is needed before the next show.
                    appOpenAd = null
                    isShowingAd = false

                    /** Don't forget to set the ad reference to null so you
                     * don't show the ad a second time.  */
                    activity.startActivity(intent)
                }

                override fun onAdShowedFullScreenContent() {

                }


                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    isShowingAd = false

                    InterstitialAdAppLovin.showSplash(activity,intent)

                }
            })
            // Set before show() so the flag stays true for the whole display; both exit callbacks
            // reset it.
            isShowingAd = true
            appOpenAd!!.show(activity)
        }
    }
}
