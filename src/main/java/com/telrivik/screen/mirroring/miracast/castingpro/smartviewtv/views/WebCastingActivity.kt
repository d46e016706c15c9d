/*
 * Runs the web casting screen. From here the user can go to history, bookmarks, how-to or a web
 * view, open the system cast settings, and buy a one-time in-app product that turns off ads.
 * Before each navigation, SharePref flags decide whether an interstitial is shown first, and when
 * the purchased flag is set, interstitials, native ads and banner ads are all skipped. onCreate
 * wires the click handlers and starts the billing connection, and once that connects, the product
 * details are queried into skuDetailss, which the purchase button needs. Purchase results come
 * back through onPurchasesUpdated, which acknowledges the purchase, records it and returns to
 * Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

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

class WebCastingActivity : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Created in initsFun and afterwards only null-checked, as one of the conditions for showing
     * an interstitial.
     */
    var minterstitial: InterstitialAdAppLovin? = null
    /**
     * Holds the ad on/off flags and the purchased flag read throughout; it is set in initsFun, so
     * every later `!!` depends on onCreate having run.
     */
    var sharedpref: SharePref? = null
    var billingClient: BillingClient? = null
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    /**
     * Set only by querySkuDetails once billing connects; it stays null if setup or the query
     * fails.
     */
    var skuDetailss: SkuDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_casting)
        initsFun()
        initBillingClientFun()
        startfreetrailClickListener()
        streetLiveEarthMap()
    }

    private fun streetLiveEarthMap() {

        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(this)
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener {

            // Opens a store listing through ACTION_VIEW, leaving it to whichever installed app
            // handles that link.
            val uri: Uri =
                Uri.parse("https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps")

            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }

    private fun initsFun() {
        sharedpref = SharePref(this)
        minterstitial = InterstitialAdAppLovin()

        findViewById<ImageView>(R.id.onbackWeb).setOnClickListener(this)
        findViewById<ImageView>(R.id.historyIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.bookmarkIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.howToUseImg).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.castConnectBtn).setOnClickListener(this)
        findViewById<Button>(R.id.searchbtn).setOnClickListener(this)
    }


    override fun onClick(v: View?) {

        // One handler serves all the views registered in initsFun and dispatches on the view id.
        if (v!!.id == R.id.onbackWeb) {

            onBackPressed()
        } else if (v.id == R.id.historyIcon) {
            val intent = Intent(this, HistoryActivity::class.java)
            // Same gate for each navigation: an ad is tried only when nothing is purchased, the
            // interstitial object exists and the history flag is exactly "on". In that case the
            // intent is handed to InterstitialAdAppLovin.show instead of being started here.
            if (!sharedpref!!.getPuchasedProduct()) {
                if (minterstitial != null) {
                    if (sharedpref!!.gethistory_inter() == "on") {
                        InterstitialAdAppLovin.show(this, intent)
                    } else startActivity(intent)
                } else startActivity(intent)
            } else startActivity(intent)

        } else if (v.id == R.id.bookmarkIcon) {
            val intent = Intent(this, BookmarkActivity::class.java)
            if (!sharedpref!!.getPuchasedProduct()) {
                if (minterstitial != null) {
                    if (sharedpref!!.getbookmark_inter() == "on") {
                        InterstitialAdAppLovin.show(this, intent)
                    } else startActivity(intent)
                } else startActivity(intent)
            } else startActivity(intent)

        } else if (v.id == R.id.howToUseImg) {
            val intent = Intent(this, HowToUseActivity::class.java)
            if (!sharedpref!!.getPuchasedProduct()) {
                if (minterstitial != null) {
                    if (sharedpref!!.gethowtouse_inter() == "on") {
                        InterstitialAdAppLovin.show(this, intent)
                    } else startActivity(intent)
                } else startActivity(intent)
            } else startActivity(intent)
        } else if (v.id == R.id.castConnectBtn) {
            try {
                // If no activity on the device handles this settings action, startActivity throws
                // ActivityNotFoundException, which the catch turns into a toast.
                val castintent = Intent("android.settings.CAST_SETTINGS")
                startActivity(castintent)
            } catch (e: java.lang.Exception) {
                Toast.makeText(applicationContext, "Device not supported", Toast.LENGTH_LONG)
                    .show()
            }
        } else if (v.id == R.id.searchbtn) {
            if (findViewById<EditText>(R.id.searchBar).text.isNotEmpty()) {
                val intent = Intent(this, WebviewActivity::class.java)
                // Appends ".com" only when the input has no dot. For example, "example" becomes
                // "example.com", while "news.org" is passed unchanged under extra "key".
                intent.putExtra(
                    "key",
                    "" + findViewById<EditText>(R.id.searchBar).text.toString() +
                        if (findViewById<EditText>(R.id.searchBar).text.contains('.')) "" else ".com"
                )
                if (!sharedpref!!.getPuchasedProduct()) {
                    if (minterstitial != null) {
                        if (sharedpref!!.getsearch_inter() == "on") {
                            InterstitialAdAppLovin.show(this, intent)
                        } else startActivity(intent)
                    } else startActivity(intent)
                } else startActivity(intent)
                // The box is cleared right after dispatch, whether or not an ad was shown.
                findViewById<EditText>(R.id.searchBar).text.clear()
            } else Toast.makeText(this, "URl address is empty.", Toast.LENGTH_SHORT).show()

        }
    }

    fun appLovinNativeAddDashboard() {

        // The native ad view is one shared instance, so it is detached from any earlier screen
        // first; adding a View that still has a parent throws IllegalStateException.
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(
                ExitNativeAdsAppLovin.myNativeAdView
            )
        }

        val nativeadlayout: FrameLayout = findViewById<FrameLayout>(R.id.native_ad_layout_webVideo)
        nativeadlayout.removeAllViews()
        nativeadlayout.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume so the shared native ad state is set up before myNativeAdView is
        // checked below.
        ExitNativeAdsAppLovin.initialObject(this)

        // The native slot has three modes. "on" shows the loaded native ad, "inapp" shows the
        // purchase card instead, and any other value hides both; a purchase hides everything.
        if (sharedpref!!.getwebvideo_native() == "on") {
            if (!sharedpref!!.getPuchasedProduct()) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<FrameLayout>(R.id.native_ad_layout_webVideo).visibility = View.GONE
                    findViewById<CardView>(R.id.applovinNativeAd_webVideo).visibility = View.GONE

                }
            } else {
                findViewById<FrameLayout>(R.id.native_ad_layout_webVideo).visibility = View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_webVideo).visibility = View.GONE
            }
        } else if (sharedpref!!.getwebvideo_native() == "inapp") {
            if (!sharedpref!!.getPuchasedProduct()) {
                findViewById<CardView>(R.id.applovinNativeAd_webVideo).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inapp_webcast).visibility = View.VISIBLE

            } else {
                findViewById<CardView>(R.id.applovinNativeAd_webVideo).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_webcast).visibility = View.GONE

            }
        } else {
            findViewById<ConstraintLayout>(R.id.inapp_webcast).visibility = View.GONE
            findViewById<CardView>(R.id.applovinNativeAd_webVideo).visibility = View.GONE
        }
        // The banner follows a separate global flag, but it is still suppressed by a purchase.
        if (!sharedpref!!.getPuchasedProduct()) {
            if (sharedpref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_web).visibility = View.GONE
            }
        } else findViewById<ConstraintLayout>(R.id.banner_web).visibility = View.GONE
    }

    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.bannerAd != null) {
            // The banner view is shared like the native view; it is resized to fill its container,
            // anchored to the bottom, and moved out of any previous parent before being added
            // here.
            BannerAdAppLovin.adViewAppLovin!!.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM
            )
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)

            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(
                    BannerAdAppLovin.adViewAppLovin
                )
            }
            findViewById<LinearLayout>(R.id.adLayout_web).addView(BannerAdAppLovin.adViewAppLovin)

        } else findViewById<ConstraintLayout>(R.id.banner_web).visibility = View.GONE
    }

    /**
     * Back always goes to Dashboard, optionally through an interstitial, and finish() removes this
     * screen right after the ad or the start is requested.
     */
    override fun onBackPressed() {

        val intent = Intent(this, Dashboard::class.java)
        if (!sharedpref!!.getPuchasedProduct()) {
            if (minterstitial != null) {
                if (sharedpref!!.getwebvideoback_inter() == "on") {
                    InterstitialAdAppLovin.show(this, intent)
                } else startActivity(intent)
            } else startActivity(intent)
        } else startActivity(intent)
        finish()
    }

    private fun initBillingClientFun() {


        // This activity is its own purchase listener, so results of launchBillingFlow arrive at
        // onPurchasesUpdated.
        purchasesUpdatedListener = this
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                // Product details are requested only after a successful setup; any other result,
                // and any later disconnect, leaves skuDetailss null.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {}

        })

    }

    private fun querySkuDetails() {

        val skuList = ArrayList<String>()
        // The app's package name serves as the single in-app product id.
        val subscriptionkeyP = packageName
        if (subscriptionkeyP != null) {
            skuList.add(subscriptionkeyP)
        }

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null
            ) {

                if (!skuDetailsList.isNullOrEmpty()) {
                    // If several details come back, the loop keeps only the last one.
                    for (skuDetails in skuDetailsList) {
                        skuDetailss = skuDetails
                    }

                }
            }
        }

    }

    /**
     * The purchase button assumes querySkuDetails has already filled skuDetailss, because the
     * billing flow is built from it.
     */
    private fun startfreetrailClickListener() {

        val inappbtn = findViewById<Button>(R.id.inappbtn)
        inappbtn.setOnClickListener {
            if (!sharedpref!!.getPuchasedProduct()) {
                billingClient!!.launchBillingFlow(
                    this,
                    BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailss!!)
                        .build()
                )

            } else Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // A successful result processes each returned purchase; a user cancel is silent, and any
        // other code shows an error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * Only completed purchases count, and a pending one is ignored here.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Only an unacknowledged purchase is acknowledged and recorded. An already
            // acknowledged one only shows a toast, so the purchased flag is not set on that path.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                billingClient?.acknowledgePurchase(params.build()) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The purchased flag is persisted through SharePref and is the flag every
                        // ad check in this screen reads.
                        sharedpref!!.setPurchasedProduct(true)

                        // After the acknowledgement, the billing connection is closed and the user
                        // is sent to Dashboard, leaving this screen.
                        billingClient?.endConnection()
                        startActivity(Intent(this, Dashboard::class.java))
                        finish()
                    }
                }

            } else Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Hides the soft keyboard through the window insets controller; as a member extension it can
     * be called only inside this class.
     */
    fun Activity.hideKeyboard() {

        WindowInsetsControllerCompat(
            window,
            this.window.decorView
        ).hide(WindowInsetsCompat.Type.ime())

    }
}
