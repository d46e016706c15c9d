/*
 * Loads AppLovin MAX native ads into three independent slots (a general one, an exit one and a
 * splash one), each kept in companion-object fields shared across the app. Each load function
 * builds a fresh view from one shared layout binder, initializes the SDK with the "max" mediation
 * provider, creates a loader for the given unit id and asks it to fill that view. The listener
 * later swaps in the loaded ad and view, first destroying the slot's earlier ad through the slot's
 * current loader. A click on an ad starts a new load for the same slot, and an empty id skips the
 * whole call.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref

class ExitNativeAdsAppLovin {

    companion object {
        /**
         * sharedPref and contextthis are set only by initialObject, which only loadNativeAppLovin
         * calls here; reading the lateinit contextthis before that throws
         * UninitializedPropertyAccessException.
         */
        var sharedPref: SharePref? = null

        lateinit var contextthis: Activity

        /**
         * Exit slot: loader, last loaded ad and view, all replaced on each AppLovinShowAdExit
         * call.
         */
        var nativeAdLoaderExit: MaxNativeAdLoader? = null
        var nativeAdExit: MaxAd? = null
        var myNativeAdViewExit: MaxNativeAdView? = null

        /**
         * General slot used by loadNativeAppLovin; myNativeAdView holds its view.
         */
        var nativeAdLoaderInner: MaxNativeAdLoader? = null
        var nativeAd: MaxAd? = null
        var myNativeAdView: MaxNativeAdView? = null
        var myNativeAdViewInner: MaxNativeAdView? = null

        /**
         * Splash slot, filled only by AppLovinShowAdSplash.
         */
        var nativeAdLoaderSplash: MaxNativeAdLoader? = null
        var nativeAdSplash: MaxAd? = null
        var myNativeAdViewSplash: MaxNativeAdView? = null

        fun initialObject(context: Activity) {
            sharedPref = SharePref(context)
            contextthis = context
        }

        /**
         * Maps the native_custom_applovin3 layout's view ids to the MAX ad asset roles; every slot
         * uses this layout, and each call returns a new, unfilled view.
         */
        fun createNativeAdView(appContext: Context): MaxNativeAdView {
            val binder =
                MaxNativeAdViewBinder.Builder(R.layout.native_custom_applovin3)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build()
            return MaxNativeAdView(binder, appContext)
        }

        /* LOAD NATIVE  */
        fun loadNativeAppLovin(activity: Activity, id: String) {

            if (id.isNotEmpty()) {
                initialObject(activity)
                // The SDK is initialized and the mediation provider is set on every call, before
                // the loader is created.
                AppLovinSdk.initializeSdk(activity)
                AppLovinSdk.getInstance(activity).mediationProvider = "max"
                if (id.isNotEmpty()) {
                    // A new view is created before the loader so loadAd has a target;
                    // onNativeAdLoaded later replaces it with the view the SDK hands back.
                    myNativeAdView = createNativeAdView(activity)
                    nativeAdLoaderInner = MaxNativeAdLoader(id, activity)
                    nativeAdLoaderInner!!.setNativeAdListener(
                        object : MaxNativeAdListener() {
                            override fun onNativeAdLoaded(
                                nativeAdView: MaxNativeAdView?,
                                ad: MaxAd
                            ) {
                                // The earlier ad is released through whatever loader
                                // nativeAdLoaderInner holds at that moment, so a repeated load
                                // replaces the old ad instead of keeping both.
                                if (nativeAd != null) {
                                    nativeAdLoaderInner!!.destroy(nativeAd)
                                }
                                // Save ad for cleanup.
                                nativeAd = ad
                                myNativeAdView = nativeAdView
                            }

                            // Failures are ignored: nativeAd keeps any earlier ad, while
                            // myNativeAdView stays the empty view created for this load.
                            override fun onNativeAdLoadFailed(
                                adUnitId: String,
                                error: MaxError
                            ) {
                            }

                            // A click runs the whole load again with the same id, creating a new
                            // view and loader for the next ad.
                            override fun onNativeAdClicked(ad: MaxAd) {
                                loadNativeAppLovin(activity,id)
                            }
                        })
                    nativeAdLoaderInner!!.loadAd(myNativeAdView)
                }
            }
        }


        /* LOAD NATIVE EXIT */
        fun AppLovinShowAdExit(activity: Activity, id: String) {
            // Same flow as loadNativeAppLovin, but without initialObject, so sharedPref and
            // contextthis are left as they were.
            if (id.isNotEmpty()) {
                myNativeAdViewExit = createNativeAdView(activity)
                AppLovinSdk.initializeSdk(activity)
                AppLovinSdk.getInstance(activity).mediationProvider = "max"
                nativeAdLoaderExit = MaxNativeAdLoader(id, activity)
                nativeAdLoaderExit!!.setNativeAdListener(
                    object : MaxNativeAdListener() {
                        override fun onNativeAdClicked(ad: MaxAd) {
                            AppLovinShowAdExit(activity, id)
                        }

                        override fun onNativeAdLoaded(
                            nativeAdView: MaxNativeAdView?,
                            ad: MaxAd
                        ) {
                            // A second successful load destroys the previous exit ad before
                            // storing the new one.
                            if (nativeAdExit != null) {
                                nativeAdLoaderExit!!.destroy(nativeAdExit)
                            }
                            // Save ad for cleanup.
                            nativeAdExit = ad
                            myNativeAdViewExit = nativeAdView
                        }

                        // On failure nativeAdExit keeps its old value, while myNativeAdViewExit is
                        // the empty view made at the start of this call.
                        override fun onNativeAdLoadFailed(
                            adUnitId: String,
                            error: MaxError
                        ) {
                        }
                    })
                nativeAdLoaderExit!!.loadAd(myNativeAdViewExit)
            }
        }

        fun AppLovinShowAdSplash(activity: Activity, id: String) {
            // Same flow again for the splash slot; an empty id leaves all splash fields unchanged.
            if (id.isNotEmpty()) {
                myNativeAdViewSplash = createNativeAdView(activity)
                AppLovinSdk.initializeSdk(activity)
                AppLovinSdk.getInstance(activity).mediationProvider = "max"
                nativeAdLoaderSplash = MaxNativeAdLoader(id, activity)
                nativeAdLoaderSplash!!.setNativeAdListener(
                    object : MaxNativeAdListener() {
                        override fun onNativeAdClicked(ad: MaxAd) {
                            AppLovinShowAdSplash(activity, id)
                        }

                        override fun onNativeAdLoaded(
                            nativeAdView: MaxNativeAdView?,
                            ad: MaxAd
                        ) {
                            // Destroys the earlier splash ad before storing the new one, so only
                            // one is held.
                            if (nativeAdSplash != null) {
                                nativeAdLoaderSplash!!.destroy(nativeAdSplash)
                            }
                            // Save ad for cleanup.
                            nativeAdSplash = ad
                            myNativeAdViewSplash = nativeAdView
                        }

                        override fun onNativeAdLoadFailed(
                            adUnitId: String,
                            error: MaxError
                        ) {
                        }
                    })
                nativeAdLoaderSplash!!.loadAd(myNativeAdViewSplash)
            }
        }

    }


}
