/*
 * Shows a hub screen that sends taps to the movie, wonders and famous-places screens, a cast
 * dialog and the system cast settings, with ads and a one-time in-app purchase around them.
 * onCreate wires the click handlers, creates the SharePref and interstitial holder, connects
 * billing and hooks the purchase button. onResume then reads SharePref flags and the purchased
 * flag to decide which native ad, banner or purchase card to show. Navigation taps and back share
 * one gate: an interstitial through InterstitialAdAppLovin.show only when the screen's flag is
 * "on" and nothing was bought, otherwise a plain startActivity. Billing fills skuDetailss for the
 * purchase button, and onPurchasesUpdated passes results to handlePurchase, which stores the
 * purchased flag and returns to Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Display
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
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.dialogue.CastDialogue
import com.facebook.shimmer.ShimmerFrameLayout

class ScreenMirroringActivity : AppCompatActivity(), View.OnClickListener,
    PurchasesUpdatedListener {

    var displayManager: DisplayManager? = null
    var displays: Array<Display>? = null
    var billingClient: BillingClient? = null
    /**
     * Holds the last product returned by querySkuDetails and stays null until that query succeeds;
     * the purchase button builds its billing flow from it.
     */
    var skuDetailss: SkuDetails? = null
    /**
     * Set to this activity in initBillingClientFun and given to the billing builder, so purchase
     * results arrive in onPurchasesUpdated.
     */
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    /**
     * Created in initsVar during onCreate; onClick, onResume and onBackPressed dereference it, so
     * they rely on onCreate having run first.
     */
    var sharePref: SharePref? = null
    /**
     * Only compared with null as part of the ad gate; showing and loading go through static
     * members of InterstitialAdAppLovin.
     */
    var mInterstitialAd: InterstitialAdAppLovin? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_mirroring)

        // initFun only registers listeners, so sharePref, created by the next call, exists before
        // any tap can reach onClick.
        initFun()
        initsVar()
        initBillingClientFun()
        startfreetrailClickListener()
        streetLiveEarthMap()
    }

    /**
     * Opens a store page in whichever app handles ACTION_VIEW for that URI.
     */
    private fun streetLiveEarthMap() {
        val img = findViewById<ImageView>(R.id.live_street_icon)
        img.setOnClickListener(this)

        // A view keeps a single click listener, so this lambda replaces the one set just above and
        // taps open the page instead of reaching onClick.
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(View.OnClickListener {
            val uri =
                Uri.parse("https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        })

    }

    private fun initsVar() {
        sharePref = SharePref(this)
        mInterstitialAd = InterstitialAdAppLovin()
    }

    private fun initFun() {
        findViewById<ImageView>(R.id.onback).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.movies_trailer).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.gallery_mirror).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.worldWonder).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.famousplaces).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.mirrorconnect).setOnClickListener(this)

    }

    /**
     * Routes each registered view by id; ids not matched here fall through with no action.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.onback) {
            onBackPressed()
        } else if (v.id == R.id.movies_trailer) {
            val intent = Intent(this, MovieListActivity::class.java)
            // Interstitial only when the holder exists, the remote flag is exactly "on" and no
            // purchase is stored; for example, flag "off" or a stored purchase starts
            // MovieListActivity directly.
            if (mInterstitialAd != null) {
                if (sharePref!!.getmovietrailer_inter() == "on") {
                    if (!sharePref!!.getPuchasedProduct()) {
                        InterstitialAdAppLovin.show(this, intent)
                    } else {
                        startActivity(intent)
                    }
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        } else if (v.id == R.id.gallery_mirror) {
            // Opens the cast dialog without an ad gate.
            CastDialogue(this, this).show()
        } else if (v.id == R.id.worldWonder) {
            val intent = Intent(this, WorldWonders::class.java)
            if (mInterstitialAd != null) {
                // Same gate as the movie branch, keyed on the world-wonder flag.
                if (sharePref!!.getworldwonder_inter() == "on") {
                    if (!sharePref!!.getPuchasedProduct()) {
                        InterstitialAdAppLovin.show(this, intent)
                    } else {
                        startActivity(intent)
                    }
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        } else if (v.id == R.id.famousplaces) {
            val intent = Intent(this, FamousPlacesActivity::class.java)
            if (mInterstitialAd != null) {
                // Same gate again, keyed on the famous-places flag.
                if (sharePref!!.getfamousplaces_inter() == "on") {
                    if (!sharePref!!.getPuchasedProduct()) {
                        InterstitialAdAppLovin.show(this, intent)
                    } else {
                        startActivity(intent)
                    }
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        } else if (v.id == R.id.mirrorconnect) {

            try {
                // Some devices have no handler for this settings action; startActivity then
                // throws, and the catch shows a toast instead of crashing.
                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            } catch (e: java.lang.Exception) {
                Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG)
                    .show()
            }
            // Preloads the next interstitial unless the remote id is "off"; this runs whether or
            // not the settings screen opened.
            if (sharePref!!.getinter_id() != "off") {
                InterstitialAdAppLovin.loadInterstitial(this, sharePref!!.getinter_id())
            }
        }
    }

    // applovin Banner
    private fun appLovinBannerFun() {
        // The banner view is held statically and may be null if no ad was loaded, in which case
        // the whole banner container is hidden.
        if (BannerAdAppLovin.bannerAd != null) {
            // -1 and -1 are MATCH_PARENT for width and height, pinned to the bottom of the frame.
            BannerAdAppLovin.adViewAppLovin!!.layoutParams =
                FrameLayout.LayoutParams(-1, -1, Gravity.BOTTOM)
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            // The same banner view is reused across screens, and a view that still has a parent
            // cannot be added elsewhere, so it is detached from its previous container first.
            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(BannerAdAppLovin.adViewAppLovin)
            }
            findViewById<LinearLayout>(R.id.adLayout_smfa).addView(BannerAdAppLovin.adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_smfa).visibility = View.GONE

        }
    }

    /**
     * Expects myNativeAdView to be non-null; onResume checks that before calling.
     */
    fun appLovinNativeAddDashboard() {
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(
                ExitNativeAdsAppLovin.myNativeAdView
            )
        }
        val framelayout = findViewById<FrameLayout>(R.id.native_ad_layout_smforall)
        // Clears what an earlier onResume added so the frame holds one copy of the ad view.
        framelayout.removeAllViews()
        framelayout.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the native-ad check below reads myNativeAdView.
        ExitNativeAdsAppLovin.initialObject(this)
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerscreen).startShimmer()
        // The flag picks one of three modes: "on" shows the native ad when one is loaded, "inapp"
        // shows the purchase card, and any other value hides both cards; each mode also hides its
        // card once a purchase is stored.
        if (sharePref!!.getsm_for_all_native() == "on") {

            if (!sharePref!!.getPuchasedProduct()) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_smforall).visibility = View.GONE
                }
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_smforall).visibility = View.GONE
            }
        } else if (sharePref!!.getsm_for_all_native() == "inapp") {
            if (!sharePref!!.getPuchasedProduct()) {
                // In purchase-card mode the loading shimmer is hidden, since no ad will fill the
                // card.
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerscreen).visibility =
                    View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_smforall).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inapp_dialoguesmfa).visibility =
                    View.VISIBLE
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_smforall).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_dialoguesmfa).visibility = View.GONE
            }
        } else {
            findViewById<CardView>(R.id.applovinNativeAd_smforall).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.inapp_dialoguesmfa).visibility = View.GONE
        }
        // The banner is attached only with no purchase and the banner flag exactly "on"; every
        // other case hides its container.
        if (!sharePref!!.getPuchasedProduct()) {
            if (sharePref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_smfa).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_smfa).visibility = View.GONE
        }
        // Refills the shared interstitial on each resume when none is loaded, so the next gated
        // tap can show one.
        if (InterstitialAdAppLovin.interstitialAd == null) {
            InterstitialAdAppLovin.loadInterstitial(this, sharePref!!.getinter_id())
        }
    }

    /**
     * Replaces the default back handling: the user always goes to Dashboard, with an interstitial
     * only when nothing was bought, the holder exists and the back flag is "on".
     */
    override fun onBackPressed() {
        val intent = Intent(this, Dashboard::class.java)
        if (!sharePref!!.getPuchasedProduct()) {
            if (mInterstitialAd != null) {
                if (sharePref!!.getsmforall_back() == "on") {
                    InterstitialAdAppLovin.show(
                        this,
                        intent
                    )
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        } else {
            startActivity(intent)
        }
        // Finishing removes this screen from the stack, so back from Dashboard does not return
        // here.
        finish()
    }

    /**
     * The client reports purchases to this activity through the listener set below; product
     * details are queried only once setup reports OK, otherwise skuDetailss stays null.
     */
    private fun initBillingClientFun() {
        purchasesUpdatedListener = this
        billingClient =
            BillingClient.newBuilder(this).setListener(purchasesUpdatedListener!!)
                .enablePendingPurchases().build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })

    }

    /**
     * Queries one in-app product whose id is the app's package name.
     */
    private fun querySkuDetails() {
        val skuList = ArrayList<String>()
        getPackageName()?.let { skuList.add(it) }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Each entry overwrites skuDetailss, so the last one wins; with two results, the
                // second is kept.
                if (!skuDetailsList.isNullOrEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        skuDetailss = skuDetails
                    }
                }
            }
        }
    }

    /**
     * Launches the purchase flow for skuDetailss only when no purchase is stored; otherwise a
     * toast reports the earlier purchase.
     */
    private fun startfreetrailClickListener() {
        findViewById<Button>(R.id.inappbtn).setOnClickListener { v: View? ->
            if (!sharePref!!.getPuchasedProduct()) {
                val billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetailss!!).build()
                billingClient!!.launchBillingFlow(this, billingFlowParams)
            } else {
                Toast.makeText(
                    this,
                    "Already Purchased Product.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Called by the billing client after a purchase flow; a cancel is ignored, and any other
     * non-OK code, or OK with a null list, shows an error toast.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            Toast.makeText(
                this,
                "ERROR While Initializing Purchase",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Acts only on PURCHASED state, so pending or other states are passed over.
     */
    private fun handlePurchase(purchases: Purchase) {
        if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Unacknowledged purchases are acknowledged first; once the acknowledge call reports
            // back, the purchased flag is saved, the billing connection is closed and the user is
            // sent to Dashboard with this screen finished.
            if (!purchases.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchases.purchaseToken)
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams.build()
                ) { billingResult: BillingResult? ->
                    sharePref!!.setPurchasedProduct(true)
                    if (billingClient != null) {
                        billingClient!!.endConnection()
                    }
                    startActivity(Intent(this, Dashboard::class.java))
                    finish()
                }
            } else {
                // An already acknowledged purchase only shows a toast and does not set the stored
                // flag here.
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
