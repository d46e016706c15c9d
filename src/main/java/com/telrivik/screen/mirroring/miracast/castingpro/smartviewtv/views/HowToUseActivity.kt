/*
 * Shows a how-to screen whose card opens the system cast settings, and sells a one-time in-app
 * product through Play Billing. onCreate wires the clicks and starts the billing connection; once
 * connected, the product details are queried into skuDetailss, which the purchase button later
 * passes into the billing flow. onResume picks which ad or upsell areas to show from SharePref
 * flags and the purchased flag. A completed purchase goes from onPurchasesUpdated to
 * handlePurchase, which acknowledges it, stores the purchased flag and moves to Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.BannerAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.ExitNativeAdsAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Acts as its own click listener for both tappable views and as the billing client's purchase
 * listener.
 */
class HowToUseActivity : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {
     var minterstitial: InterstitialAdAppLovin?=null
     var sharedpref: SharePref? = null
     var purchasesUpdatedListener: PurchasesUpdatedListener? = null
     /**
      * Holds the product details stored by querySkuDetails; the purchase button hands this value
      * to the billing flow.
      */
     var skuDetailss: SkuDetails? = null
     var billingClient: BillingClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_use)
        sharedpref= SharePref(this)
        minterstitial= InterstitialAdAppLovin()
        findViewById<ImageView>(R.id.crossiconHowtoUse).setOnClickListener(this)
        findViewById<CardView>(R.id.cv_connect).setOnClickListener(this)
        // Billing setup starts before the purchase button listener is attached, but the details
        // query finishes later, asynchronously.
        initBillingClientFun()
        startfreetrailClickListener()
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.crossiconHowtoUse-> {
                onBackPressed()

            }
            R.id.cv_connect-> {
                try
                {
                    // Opens the system cast settings by action string; where no activity handles
                    // it, startActivity throws and the catch shows a toast instead.
                    startActivity(Intent("android.settings.CAST_SETTINGS"))

                }catch (e:Exception)
                {
                    Toast.makeText(this, "Device not supported", Toast.LENGTH_LONG).show()
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, before the shared native ad view is checked below.
        ExitNativeAdsAppLovin.initialObject(this@HowToUseActivity)
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerhow).startShimmer()
        // The flag picks one of three layouts: "on" shows the shared native ad when one is loaded,
        // "inapp" shows the upsell panel inside the ad card, and any other value hides both;
        // purchased users see neither.
        if(sharedpref!!.gethowtouse_native() == "on") {
            if (!sharedpref!!.getPuchasedProduct()) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else
                    findViewById<CardView>(R.id.applovinNativeAd_how).visibility = View.GONE
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_how).visibility = View.GONE
            }
        }
        else if (sharedpref!!.gethowtouse_native()== "inapp")
        {
            if (!sharedpref!!.getPuchasedProduct()) {
                // The shimmer placeholder is hidden because the in-app panel takes the card's
                // place.
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerhow).visibility = View.GONE

                findViewById<CardView>(R.id.applovinNativeAd_how).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inapp_how).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_how).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_how).visibility = View.GONE
            }
        }
        else {
            findViewById<ConstraintLayout>(R.id.inapp_how).visibility = View.GONE
            findViewById<CardView>(R.id.applovinNativeAd_how).visibility = View.GONE
        }
        // Banner visibility is decided apart from the native flag: it shows only for unpurchased
        // users with the banner flag "on" and a loaded banner.
        if (!sharedpref!!.getPuchasedProduct()) {
            if(sharedpref!!.getAllBanner()=="on") {
                appLovinBannerFun()
            }
            else {

                findViewById<ConstraintLayout>(R.id.banner_how).visibility = View.GONE
            }
        }
        else {
            findViewById<ConstraintLayout>(R.id.banner_how).visibility = View.GONE
        }
    }



    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.bannerAd != null) {
            BannerAdAppLovin.adViewAppLovin!!.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM
                )
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            // A view can have only one parent, so the shared banner view is detached from any
            // earlier screen first; addView would otherwise throw IllegalStateException.
            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(BannerAdAppLovin.adViewAppLovin)
            }
            val layout = findViewById<LinearLayout>(R.id.adLayout_how)
            layout.addView(BannerAdAppLovin.adViewAppLovin)
        }
        else {
            findViewById<ConstraintLayout>(R.id.banner_how).visibility = View.GONE
        }
    }
    fun appLovinNativeAddDashboard() {
        // The shared native ad view gets the same detach step, and removeAllViews clears the copy
        // added on an earlier resume.
        if (ExitNativeAdsAppLovin.myNativeAdView!!.getParent() != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.getParent() as ViewGroup).removeView(
                ExitNativeAdsAppLovin.myNativeAdView
            )
        }
        val frameLayout = findViewById<FrameLayout>(R.id.native_ad_layout_how)
        frameLayout.removeAllViews()
        frameLayout.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }
    override fun onBackPressed() {
        val intent=Intent(this, Dashboard::class.java)
        // Only unpurchased users with a non-null interstitial holder and the back-interstitial
        // flag "on" go through InterstitialAdAppLovin.show, which receives the Dashboard intent;
        // every other case starts Dashboard directly.
        if (sharedpref!!.getPuchasedProduct()==false) {
            if (minterstitial != null)
            {if (sharedpref!!.gethowtouseback_inter() == "on")
            {
                InterstitialAdAppLovin.show(this,intent)

            } else {
                startActivity(intent)
            }}
            else {
                startActivity(intent)
            }
        }
        else {
            startActivity(intent)
        }
        // finish runs after every branch, so this screen never stays on the back stack.
        finish()
    }
    private fun initBillingClientFun() {
        purchasesUpdatedListener = this
        // The billing library requires enablePendingPurchases before build; purchase results
        // arrive in onPurchasesUpdated through this activity.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases()
            .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The product query runs only after a successful connection; a failed setup leaves
                // skuDetailss null.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }


    private fun querySkuDetails() {
        val skuList: MutableList<String> = ArrayList()
        // The queried product ID is the app's own package name, so the store listing must use that
        // exact ID for an in-app product.
        val key: String? = packageName

        if (key != null) {
            skuList.add(key)
        }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    // If several entries come back, the loop keeps only the last one.
                    for (skuDetails in skuDetailsList) {
                        skuDetailss = skuDetails
                    }
                }
            }
        }
    }
    private fun startfreetrailClickListener() {
        findViewById<Button>(R.id.inappbtnup).setOnClickListener { view ->
            if (!sharedpref!!.getPuchasedProduct()) {
                // The flow uses whatever details the earlier query stored, and launches only while
                // the purchased flag is false.
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailss!!)
                    .build()
                billingClient!!.launchBillingFlow(this, billingFlowParams)
            } else {
                Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
            }
        }
    }
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Each returned purchase goes to handlePurchase. A user cancel is ignored silently, and
        // any other code, or OK with a null list, shows an error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases are left untouched; only PURCHASED ones are
        // acknowledged, as Play Billing requires for a purchase to be kept.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams
                ) { ackResult ->
                    if (ackResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The purchased flag is saved only after a successful acknowledgment; the
                        // callback then closes the billing connection and replaces this screen
                        // with Dashboard.
                        sharedpref!!.setPurchasedProduct(true)
                        billingClient?.endConnection()
                        startActivity(Intent(this, Dashboard::class.java))
                        finish()
                    }
                }
            } else
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
        }
    }
}
