/*
 * Shows cards that each open a fixed web page about a casting target, places shared banner and
 * native ad views based on flags from SharePref, and sells one in-app product. onCreate wires the
 * click handlers and starts the billing connection. Once setup succeeds, querySkuDetails stores
 * the product in skuDetailss, which the purchase button needs before it can launch the flow.
 * onResume re-checks ad visibility on every return to the screen, testing the purchased flag
 * first. A finished purchase arrives in onPurchasesUpdated and is acknowledged in handlePurchase;
 * only then is the purchased flag saved and Dashboard opened.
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
 * The activity is its own click listener for the cards and the back icon, and its own purchase
 * listener for the billing client.
 */
class SupportDeviceActivity : AppCompatActivity(), View.OnClickListener,
    PurchasesUpdatedListener {
    /**
     * Built in initBillingClientFun and reused for the product query, the purchase flow and
     * acknowledgement; its connection is ended after an acknowledged purchase.
     */
    var billingClient: BillingClient? = null
    var sharedpref: SharePref? = null
    /**
     * Assigned this activity just before the billing client is built, so the builder gets the
     * activity as listener.
     */
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    var minterstitial: InterstitialAdAppLovin? = null
    /**
     * Null until the asynchronous product query returns a non-empty list; the purchase button
     * dereferences it with !!.
     */
    var skuDetailss: SkuDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_support_device)
        sharedpref = SharePref(this)

        minterstitial = InterstitialAdAppLovin()

        findViewById<CardView>(R.id.cvSupportDeviceSM).setOnClickListener(this)
        findViewById<CardView>(R.id.cvSupportDeviceCC).setOnClickListener(this)
        findViewById<CardView>(R.id.cvSupportDeviceFireStick).setOnClickListener(this)
        findViewById<CardView>(R.id.cvSupportDeviceRoku).setOnClickListener(this)
        findViewById<CardView>(R.id.cvSupportDeviceMI).setOnClickListener(this)
        findViewById<ImageView>(R.id.menuIconImage).setOnClickListener(this)
        // Billing starts here so the product details may be loaded by the time the user taps the
        // purchase button.
        initBillingClientFun()
        startfreetrailClickListener()
        streetLiveEarthMap()
    }

    private fun streetLiveEarthMap() {
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(this)
        // A view keeps only its last click listener, so this lambda, not onClick, handles taps on
        // the icon.
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener {
            val appPackageName =
                "com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps"
            // Builds a store web page link from the package name; ACTION_VIEW lets the system pick
            // the app that opens it.
            val uri =
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Dispatches on the clicked view's id: each card opens its fixed page through ACTION_VIEW, and
     * the menu icon goes through onBackPressed so the back-ad rules apply. Any other id does
     * nothing, and v is assumed non-null.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.cvSupportDeviceSM) {
            val uri =
                Uri.parse("https://www.airsquirrels.com/ditto/resources/what-is-screen-mirroring")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } else if (v.id == R.id.cvSupportDeviceCC) {
            val uri =
                Uri.parse("https://whatis.techtarget.com/definition/Chromecast#:~:text=Chromecast%20is%20a%20streaming%20media,music%20on%20a%20digital%20television.&text=Chromecast%20can%20stream%20content%20from,movies%20and%20the%20Chrome%20browser.")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } else if (v.id == R.id.cvSupportDeviceFireStick) {
            val uri =
                Uri.parse("https://googlechromecast.com/how-to-cast-to-firestick/")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } else if (v.id == R.id.cvSupportDeviceRoku) {
            val uri =
                Uri.parse("https://www.rokuguide.com/private-channels/rokucast#:~:text=Channel%20Description%3A%20RokuCast%20is%20a,on%20the%20same%20home%20network.&text=You%20can%20find%20your%20Roku's,screen%2C%20and%20then%20selecting%20Network.")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } else if (v.id == R.id.cvSupportDeviceMI) {
            val uri =
                Uri.parse("https://www.mi.com/global/mi-tv-stick/")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } else if (v.id == R.id.menuIconImage) {
            onBackPressed()
        }
    }

    /**
     * Moves the shared banner view into this screen's ad container, or hides the banner area when
     * no banner has been loaded.
     */
    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.bannerAd != null) {
            // -1 is MATCH_PARENT for both width and height.
            BannerAdAppLovin.adViewAppLovin!!.layoutParams =
                FrameLayout.LayoutParams(-1, -1, Gravity.BOTTOM)
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            // A view can have only one parent, and the shared banner may still be attached to
            // another screen's layout; addView would throw IllegalStateException without this
            // removal.
            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(
                    BannerAdAppLovin.adViewAppLovin
                )
            }
            val frameLayout = findViewById<LinearLayout>(R.id.adLayout_support)
            frameLayout.addView(BannerAdAppLovin.adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_support).visibility = View.GONE
        }
    }

    /**
     * Runs on every return to the screen, so ad placement follows the current preference values
     * and purchase state rather than those at creation.
     */
    override fun onResume() {
        super.onResume()
        // Hands this activity to the native ad helper before its view is checked below.
        ExitNativeAdsAppLovin.initialObject(this)
        // A purchased user never gets a banner; otherwise the banner flag must equal "on".
        if (sharedpref!!.getPuchasedProduct() == false) {
            if (sharedpref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_support).visibility =
                    View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_support).visibility =
                View.GONE
        }
        // The shimmer placeholder starts on each resume; only the "inapp" branch hides it.
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containersupport).startShimmer()
        // Three outcomes: "on" shows the native ad if one is loaded, "inapp" shows the purchase
        // layout instead, and any other value hides both. A purchased user sees neither the ad nor
        // the purchase layout.
        if (sharedpref!!.getsupportdevice_native() == "on") {
            if (sharedpref!!.getPuchasedProduct() == false) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_support).visibility =
                        View.GONE
                }
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_support).visibility =
                    View.GONE
            }
        } else {
            if (sharedpref!!.getsupportdevice_native() == "inapp") {
                if (sharedpref!!.getPuchasedProduct() == false) {
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containersupport).visibility =
                        View.GONE
                    findViewById<CardView>(R.id.applovinNativeAd_support).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.inapp_support).visibility =
                        View.VISIBLE
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_support).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.inapp_support).visibility =
                        View.GONE
                }
            } else {
                findViewById<ConstraintLayout>(R.id.inapp_support).visibility = View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_support).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Called only after myNativeAdView was checked non-null. The shared view is detached from any
     * earlier parent, and the container is cleared, before adding it, so repeated resumes neither
     * stack views nor throw on a second parent.
     */
    fun appLovinNativeAddDashboard() {
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(
                ExitNativeAdsAppLovin.myNativeAdView
            )
        }
        val frameLayout = findViewById<FrameLayout>(R.id.native_ad_layout_support).apply {
            removeAllViews()
        }
        frameLayout.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }

    /**
     * The interstitial path needs three things: no purchase, an interstitial object, and the back
     * flag set to "on". On that path the default back handling runs first and showFinish is then
     * called with this activity. Every other path runs only the default back handling.
     */
    override fun onBackPressed() {
        if (sharedpref!!.getPuchasedProduct() == false) {
            if (minterstitial != null && sharedpref!!.getsupportback_inter() == "on") {
                super.onBackPressed()
                InterstitialAdAppLovin.showFinish(this)
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun initBillingClientFun() {
        // Because the activity is the listener, purchase results reach onPurchasesUpdated.
        purchasesUpdatedListener = this
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases()
            .build()

        // Connect the Google Play client to Play Store.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Product details are queried only after successful setup; for any other code,
                // skuDetailss stays null.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready; look up the product details.
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Queries a single in-app product whose id is the app's own package name.
     */
    private fun querySkuDetails() {
        val skuList = ArrayList<String>()
        getPackageName()?.let { skuList.add(it) }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(params.build()
        ) { billingResult, skuDetailsList -> // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A null or empty list leaves skuDetailss unchanged; with several entries, the
                // loop leaves the last one stored.
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        skuDetailss = skuDetails
                    }
                }
            }
        }
    }

    private fun startfreetrailClickListener() {
        findViewById<Button>(R.id.inappbtnup).setOnClickListener {
            if (sharedpref!!.getPuchasedProduct() == false) {
                // Needs skuDetailss to be loaded already. The outcome of the flow arrives later in
                // onPurchasesUpdated, not here.
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailss!!).build()
                billingClient!!.launchBillingFlow(this, flowParams)
            } else {
                // Purchased users get a message instead of a second purchase flow.
                Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // With OK and a non-null list, each purchase is handled. A user cancel is silent. Every
        // other result, including OK with a null list, shows the error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handlePurchase(purchase: Purchase) {

        // Only the PURCHASED state is acted on; pending or other states do nothing here.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // In the acknowledgement callback, the purchased flag is saved, the connection ended
            // and Dashboard opened. The activity then finishes, so the user leaves this screen
            // only after the acknowledgement request returns.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                    sharedpref!!.setPurchasedProduct(true)
                    billingClient?.endConnection()
                    startActivity(Intent(this, Dashboard::class.java))
                    finish()
                }
            } else {
                // An already acknowledged purchase only shows a toast; this path does not set the
                // purchased flag.
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()

            }
        }
    }
}
