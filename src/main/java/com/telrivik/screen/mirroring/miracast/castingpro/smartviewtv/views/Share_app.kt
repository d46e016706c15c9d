/*
 * An Android activity for sharing the app's links, which also sells an in-app purchase and places
 * ads according to stored flags. It reads the links from intent extras and builds a plain-text
 * ACTION_SEND message, either for any app or for one fixed package. onResume reads SharePref flags
 * and either attaches shared AppLovin native and banner views, shows an upsell card, or hides
 * them. On creation it connects a BillingClient and queries one in-app SKU. The upsell button
 * launches the purchase flow, and onPurchasesUpdated acknowledges a completed purchase, stores it,
 * and opens Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.graphics.Color
import android.net.Uri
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
 * The activity is its own click listener for the share icons and its own Play Billing purchase
 * listener.
 */
class Share_app : AppCompatActivity(), View.OnClickListener,PurchasesUpdatedListener {
    /**
     * Both links come from intent extras in initsFun. A missing extra leaves null, and the string
     * templates then print the word null.
     */
    private var linkApp: String? = ""
    private var linkCam: String? = ""
    var sharedpref: SharePref? = null
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    /**
     * Holds the last SkuDetails from querySkuDetails. It stays null until the asynchronous query
     * returns OK with a non-empty list.
     */
    var skuDetailss: SkuDetails? = null
    /**
     * Only tested for null in onBackPressed. The interstitial itself is shown through the static
     * showFinish call.
     */
    var mInterstitialAd: InterstitialAdAppLovin? = null
    var billingClient: BillingClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_app)
        // initsFun must come first because it creates sharedpref, which the purchase button's
        // click handler and onResume both dereference with !!.
        initsFun()
        startfreetrailClickListener()
        initBillingClientFun()
        streetLiveEarthMap()

    }

    private fun streetLiveEarthMap() {

          var  live_street_icon = findViewById<ImageView>(R.id.live_street_icon)

        live_street_icon.setOnClickListener(this)

        // A view keeps only its latest click listener, so this lambda replaces the activity
        // listener set just above. A tap opens the store page with ACTION_VIEW and never reaches
        // onClick.
        live_street_icon.setOnClickListener {
            val uri =
                "https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
    }

    private fun initsFun() {
        sharedpref = SharePref(this@Share_app)
        // getStringExtra returns null when the extra is absent. linkCam being null is what picks
        // the shorter share text in onClick.
        linkApp = intent.getStringExtra("Sharelink")
        linkCam = intent.getStringExtra("linkCam")
        findViewById<ImageView>(R.id.shareIconShareApp).setOnClickListener(this)
        findViewById<ImageView>(R.id.skypeIconShareApp).setOnClickListener(this)
        findViewById<ImageView>(R.id.smsIconShareApp).setOnClickListener(this)
        findViewById<ImageView>(R.id.menuIconImage).setOnClickListener(this)
        mInterstitialAd =
            InterstitialAdAppLovin()

    }

    /**
     * Dispatches on the view id. All three share targets use the same text rule. For example,
     * linkCam "x" and linkApp "y" give "Share Camer Link : x\nHey check out my app at: y", while a
     * null linkCam gives only the second sentence.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.shareIconShareApp) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            if (linkCam == null) {
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out my app at: $linkApp"
                )
            } else {
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Share Camer Link : $linkCam\nHey check out my app at: $linkApp"
                )
            }
            shareIntent.type = "text/plain"
            // With no package set, the system decides which app receives this. No resolveActivity
            // check is made for it.
            startActivity(shareIntent)
        } else if (v.id == R.id.skypeIconShareApp) {
            val skype = Intent(Intent.ACTION_SEND)
            skype.type = "text/plain"
            // setPackage limits delivery to that one app. resolveActivity below returns null when
            // it is not installed, so a toast is shown instead of calling startActivity.
            skype.setPackage("com.skype.raider")
            if (linkCam == null) {
                skype.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: $linkApp")
            } else {
                skype.putExtra(
                    Intent.EXTRA_TEXT,
                    "Share Camer Link : $linkCam\nHey check out my app at: $linkApp"
                )
            }
            if (skype.resolveActivity(packageManager) == null) {
                Toast.makeText(
                    this, "Skype Not Installed " + getEmojiByUnicode(0x1F614), Toast.LENGTH_SHORT
                ).show()
                return
            }
            startActivity(skype)
        } else if (v.id == R.id.smsIconShareApp) {
            val gmail = Intent(Intent.ACTION_SEND)
            gmail.type = "text/plain"
            gmail.setPackage("com.google.android.gm")
            "\nHey check out my app at:\n\n$linkApp"
            if (linkCam == null) {
                gmail.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: $linkApp")
            } else {
                gmail.putExtra(
                    Intent.EXTRA_TEXT,
                    "Share Camer Link : $linkCam\nHey check out my app at: $linkApp"
                )
            }
            // Only this targeted mail intent gets a subject line.
            gmail.putExtra(Intent.EXTRA_SUBJECT, "Web Casting")
            if (gmail.resolveActivity(packageManager) == null) {
                Toast.makeText(
                    this,
                    "Gmail not installed. " + getEmojiByUnicode(0x1F614), Toast.LENGTH_SHORT
                ).show()
                return
            }
            startActivity(gmail)
        }
        else if (v.id == R.id.menuIconImage){
            // Going through onBackPressed makes the menu icon follow the same interstitial rules
            // as the system back button.
            onBackPressed()
        }
    }

    /**
     * Character.toChars turns a code point above 0xFFFF into a surrogate pair. 0x1F614 becomes two
     * chars, which form a single emoji.
     */
    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

    /**
     * This runs on every return to the foreground, so the ad views are re-parented into this
     * layout each time.
     */
    override fun onResume() {
        super.onResume()

        ExitNativeAdsAppLovin.initialObject(this@Share_app)
        val shimmerLayout: ShimmerFrameLayout = findViewById(R.id.shimmer_view_containerwebShare)
        shimmerLayout.startShimmer()

        // The flag value "on" shows the preloaded native ad if one exists, "inapp" shows the
        // upsell card, and any other value hides both. A stored purchase hides them in every
        // branch.
        if (sharedpref!!.geshare_native() == "on") {
            if (sharedpref!!.getPuchasedProduct() == false) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_share).visibility = View.GONE

                }
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_share).visibility = View.GONE

            }
        } else if (sharedpref!!.geshare_native() == "inapp") {

            if (sharedpref!!.getPuchasedProduct() == false) {
                // In "inapp" mode the shimmer is hidden. In "on" mode it keeps running alongside
                // the native ad.
                shimmerLayout.visibility=View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_share).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inapp_share).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_share).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_share).visibility = View.GONE
            }

        } else {
            findViewById<CardView>(R.id.applovinNativeAd_share).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.inapp_share).visibility = View.GONE
        }

        // The banner is gated separately, by the purchase flag and the getAllBanner value.
        if (sharedpref!!.getPuchasedProduct() == false) {

            if (sharedpref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_shareapp).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_shareapp).visibility = View.GONE
        }
    }

    /**
     * The banner view lives in a static holder shared between screens. It is detached from its
     * previous parent first, because addView throws IllegalStateException for a view that already
     * has a parent.
     */
    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.bannerAd != null) {

            BannerAdAppLovin.adViewAppLovin!!.layoutParams  = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM
            )

            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)

            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(
                    BannerAdAppLovin.adViewAppLovin
                )
            }
            val bannerAdLayout: LinearLayout = findViewById(R.id.adLayout_shareapp)
            bannerAdLayout.addView(BannerAdAppLovin.adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_shareapp).visibility = View.GONE
        }


    }


    /**
     * This is called only after onResume has checked that the shared native view exists. It
     * detaches that view, clears this container of any copy added by an earlier resume, and then
     * attaches it.
     */
    fun appLovinNativeAddDashboard() {

        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(
                ExitNativeAdsAppLovin.myNativeAdView
            )
        }

        val myNativeAdView: FrameLayout = findViewById(R.id.native_ad_layout_share)
        myNativeAdView?.removeAllViews()
        myNativeAdView.addView(ExitNativeAdsAppLovin.myNativeAdView)


    }



    /**
     * The interstitial is shown only when nothing is purchased, the instance exists, and the
     * getshareback_inter flag is "on". Every branch still calls super.onBackPressed, so the
     * activity always closes.
     */
    override fun onBackPressed() {

        if (sharedpref!!.getPuchasedProduct() == false) {
            if (mInterstitialAd != null) {

                if (sharedpref!!.getshareback_inter()=="on"){
                    InterstitialAdAppLovin.showFinish(this@Share_app)
                    super.onBackPressed()
                }else{

                    super.onBackPressed()
                }
            } else {

                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }



    private fun initBillingClientFun() {

        // The activity itself implements PurchasesUpdatedListener, so purchase results arrive at
        // onPurchasesUpdated below.
        purchasesUpdatedListener =this as PurchasesUpdatedListener
        billingClient = BillingClient.newBuilder(this@Share_app)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases()
            .build()

        // startConnection is asynchronous, and the SKU query runs only after setup reports OK.
        // onBillingServiceDisconnected is empty, so a dropped connection is not retried here.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })

    }

    private fun querySkuDetails() {
        // The product id queried is the app's own package name, of type INAPP.
        val skuList: MutableList<String> = java.util.ArrayList()
        val packageName = packageName
        if (packageName != null) {
            skuList.add(packageName)
        }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        if (billingClient != null) {
            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!list.isNullOrEmpty()) {

                        // Each element overwrites the field, so the last returned SkuDetails wins.
                        // With one product id that is the single match.
                        for (skuDetails in list) {
                            skuDetailss = skuDetails
                        }
                    }
                }
            }
        }
    }
    private fun startfreetrailClickListener() {

        // skuDetailss is read when the button is tapped, not when the listener is set. The
        // launchBillingFlow result is not checked, and the outcome arrives later in
        // onPurchasesUpdated.
        findViewById<Button>(R.id.inappbtnup).setOnClickListener {
            if (sharedpref!!.getPuchasedProduct() == false) {
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailss!!)
                    .build()
                billingClient!!.launchBillingFlow(this, billingFlowParams)
            } else {
                Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    /**
     * An OK code with a list passes each purchase to handlePurchase. USER_CANCELED is ignored
     * silently, and any other code shows an error toast.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<com.android.billingclient.api.Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user canceling the purchase flow.
        } else {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the PURCHASED state is processed, so pending purchases are left alone. Play Billing
     * refunds purchases that are never acknowledged, which is why acknowledgePurchase is called
     * before the purchase is stored.
     */
    private fun handlePurchase(purchase: com.android.billingclient.api.Purchase) {
        if (purchase.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                if (billingClient != null) {
                    billingClient!!.acknowledgePurchase(
                        acknowledgePurchaseParams.build()
                    ) { billingResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // verified purchases
                            sharedpref!!.setPurchasedProduct(true)
                            // After success the connection is closed and the activity finishes, so
                            // this BillingClient is not used again.
                            if (billingClient != null) {
                                billingClient!!.endConnection()
                            }
                            startActivity(Intent(this@Share_app, Dashboard::class.java))
                            finish()
                        } else {
                            // The acknowledge callback may not run on the main thread, so the
                            // toast is posted with runOnUiThread.
                            runOnUiThread {
                                Toast.makeText(this@Share_app, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
                            }
                        }

                    }
                }
            } else {
                // Reached when the purchase was acknowledged earlier. Only a toast is shown, and
                // the stored purchase flag is not changed.
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
