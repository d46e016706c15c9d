/*
 * Shows a scrollable list of world wonders parsed from a bundled JSON asset, surrounds it with ad
 * and in-app purchase views chosen by flags stored in SharePref, and sells one in-app product
 * through the Play Billing client. onCreate wires the click handlers, starts the billing
 * connection, then parses the asset into data and hands it to WorldWonderAdapter, while onResume
 * decides which native, promo and banner views are visible. Billing runs in order: connection
 * setup, then querySkuDetails caching skuDetailss, then the purchase button launching the flow,
 * then onPurchasesUpdated and handlePurchase acknowledging the purchase and recording it. The
 * stored purchased flag is read before the ad choices in onResume and onBackPressed and by the
 * purchase button.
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
import android.widget.FrameLayout.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.BannerAdAppLovin.Companion.adViewAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.BannerAdAppLovin.Companion.bannerAd
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.ExitNativeAdsAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.worldWonderMoel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.WorldWonderAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own click listener for the back icon and as the PurchasesUpdatedListener given to
 * the billing client, so purchase results arrive in onPurchasesUpdated.
 */
class WorldWonders : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Filled once in onCreate from the asset, in JSON array order, and passed to the adapter.
     */
    var data: ArrayList<worldWonderMoel> = ArrayList()
    private var rv_world_wonder: RecyclerView? = null

    var mInterstitialAd: InterstitialAdAppLovin? = null

    /**
     * Built and connected in initBillingClientFun; the connection is ended only after a successful
     * acknowledgement in handlePurchase.
     */
    var billingClient: BillingClient? = null
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    //    Shared Preferences
    var sharedpref: SharePref? = null

    //    Product details
    var skuDetailss: SkuDetails? = null
    /**
     * The billing connection starts before the list is built, so skuDetailss can be cached before
     * the user taps the purchase button, which dereferences it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.world_wonder_activity)
        rv_world_wonder = findViewById(R.id.rv_world_wonder)
        //        Shared Preferences
        sharedpref = SharePref(this@WorldWonders)

        //        AppLovin mInterstitialAd
        mInterstitialAd = InterstitialAdAppLovin()
        findViewById<ImageView>(R.id.onbackwonder).setOnClickListener(this)
        startfreetrailClickListener()
        initBillingClientFun()
        streetLiveEarthMap()
        try {
            // Expects a top-level object holding a world_wonders array; malformed text or a
            // missing key throws JSONException, which leaves data with only the items added before
            // the failure.
            val obj = JSONObject(readJSON())
            val itemArray = obj.getJSONArray("world_wonders")
            // 0..<length covers indexes 0 to length-1, so an array of 3 entries gives i = 0, 1, 2.
            for (i in 0..<itemArray.length()) {
                val itemObject = itemArray.getJSONObject(i)
                val model = worldWonderMoel()
                model.id = itemObject.getString("id")
                model.name = itemObject.getString("name")
                model.description = itemObject.getString("description")
                model.thumnail = itemObject.getString("thumbnail")
                model.link = itemObject.getString("link")
                model.sharelink = itemObject.getString("sharelink")
                model.area = itemObject.getString("area_or_Size")
                // Both location and region are read from the region key, and area comes from
                // area_or_Size.
                model.location = itemObject.getString("region")
                model.address = itemObject.getString("address")
                model.region = itemObject.getString("region")
                data.add(model)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val adapter =
            WorldWonderAdapter(this@WorldWonders, data, this@WorldWonders)
        // The adapter and a vertical LinearLayoutManager are set after parsing, so an empty data
        // list renders an empty list.
        rv_world_wonder!!.setAdapter(adapter)
        rv_world_wonder!!.setLayoutManager(LinearLayoutManager(this@WorldWonders))
    }

    /**
     * The first listener set on the icon is replaced by the lambda on the next line, so a tap
     * opens a Google Play listing through ACTION_VIEW and never reaches onClick.
     */
    private fun streetLiveEarthMap() {
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(this)
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(View.OnClickListener {
            val link =
                "https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps"
            // ACTION_VIEW lets the system choose a handler for the URL; startActivity throws
            // ActivityNotFoundException if no app can handle it.
            val launch = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startActivity(launch)
        })
    }

    //    Read Asset JsonFile
    fun readJSON(): String? {
        // Stays null when opening or reading the asset throws IOException, and that null is
        // returned to onCreate.
        var json: String? = null
        try {
            val inputStream: InputStream = assets.open("world_wonders.json")
            // available() is taken as the file length, and the whole buffer is filled by one read
            // call and then decoded as UTF-8.
            val size: Int = inputStream.available()
            val buffer = ByteArray(size) // byte buffer into a string
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, StandardCharsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return json
    }

    /**
     * Only the back icon is routed here; the live-street icon's listener was replaced in
     * streetLiveEarthMap.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.onbackwonder) {
            onBackPressed()
        }
    }

    //AppLovin Native
    fun appLovinNativeAddDashboard() {
        // The native view is a static shared through ExitNativeAdsAppLovin, so it is detached from
        // any earlier parent first, since a View can have only one parent; callers check it is
        // non-null before calling.
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(
                ExitNativeAdsAppLovin.myNativeAdView
            )
        }
        val layoutAdMobNativeAd = findViewById<FrameLayout>(R.id.native_ad_layout_wonder)
        // Clearing the container first keeps repeated onResume calls from stacking copies of the
        // view.
        layoutAdMobNativeAd.removeAllViews()
        layoutAdMobNativeAd.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }


    //On Resume Check
    override fun onResume() {
        super.onResume()

        // Runs on every resume, so visibility follows the latest stored flags and purchase state;
        // the shimmer placeholder is started before any branch and only the inapp branch hides it
        // here.
        ExitNativeAdsAppLovin.initialObject(this@WorldWonders)
        val shimmerViewContainer =
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerwonder)
        shimmerViewContainer.startShimmer()

        // wonder_native selects the mode: on shows the shared native ad when one is loaded and the
        // user has not purchased, inapp shows the promo instead, and any other value hides both
        // cards.
        if (sharedpref!!.getwonder_native() == "on") {
            if (!sharedpref!!.getPuchasedProduct()) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_wonder).visibility = View.GONE
                }
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_wonder).visibility = View.GONE
            }
        } else if (sharedpref!!.getwonder_native() == "inapp") {
            // An unpurchased user in inapp mode gets the shimmer hidden and both the native card
            // and the inapp_worldWonder prompt shown; after purchase both are hidden.
            if (!sharedpref!!.getPuchasedProduct()) {
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerwonder).visibility = View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_wonder).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inapp_worldWonder).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.inapp_worldWonder).visibility = View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_wonder).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.inapp_worldWonder).visibility = View.GONE
            findViewById<CardView>(R.id.applovinNativeAd_wonder).visibility = View.GONE
        }

        //Show App Lovin Banner
        if (!sharedpref!!.getPuchasedProduct()) {
            if (sharedpref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_wonder).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_wonder).visibility = View.GONE
        }
    }


    /**
     * Reuses the shared banner view from BannerAdAppLovin; a null bannerAd hides the banner
     * container instead.
     */
    private fun appLovinBannerFun() {
        if (bannerAd != null) {
            val adParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM
            )
            // FrameLayout params with bottom gravity are applied, and the view is detached from
            // any earlier parent before being added to adLayout_wonder.
            adViewAppLovin!!.layoutParams = adParams
            adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            if (adViewAppLovin!!.parent != null) {
                (adViewAppLovin!!.parent as ViewGroup).removeView(adViewAppLovin)
            }
            findViewById<LinearLayout>(R.id.adLayout_wonder).addView(adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_wonder).visibility = View.GONE
        }
    }

    /**
     * Always targets ScreenMirroringActivity; the interstitial is used only when the user has not
     * purchased, mInterstitialAd exists and wonderback_inter is on, and then the intent goes to
     * InterstitialAdAppLovin.show instead of startActivity.
     */
    override fun onBackPressed() {
        val intent_act = Intent(this@WorldWonders, ScreenMirroringActivity::class.java)
        if (!sharedpref!!.getPuchasedProduct()) {
            if (mInterstitialAd != null) {
                if (sharedpref!!.getwonderback_inter() == "on") {
                    InterstitialAdAppLovin.show(
                        this@WorldWonders,
                        intent_act
                    )
                } else {
                    startActivity(intent_act)
                }
            } else {
                startActivity(intent_act)
            }
        } else {
            startActivity(intent_act)
        }
        // Runs after every branch, so this screen leaves the back stack whichever path was taken.
        finish()
    }

    /* ---------------------- BILLING Client -------------------- */
    private fun initBillingClientFun() {
        purchasesUpdatedListener = this

        // enablePendingPurchases is called before build; setup completes asynchronously, and
        // querySkuDetails runs only when setup returns OK.
        billingClient = BillingClient.newBuilder(this@WorldWonders)
            .setListener(purchasesUpdatedListener!!).enablePendingPurchases()
            .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            // A disconnect starts no reconnect, so skuDetailss keeps whatever was last cached, or
            // null if nothing was.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun querySkuDetails() {
        // The product id queried is the app's own package name, as an INAPP product.
        val skuList = ArrayList<String?>()
        if (packageName != null) {
            skuList.add(packageName)
        }
        val skuDetailsParams = SkuDetailsParams.newBuilder()
        skuDetailsParams.setSkusList(skuList).setType(SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(skuDetailsParams.build()) { billingResult, list ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                if (list != null && list.isNotEmpty()) {
                    // Each returned entry overwrites the field, so the last one is kept; a
                    // one-entry list sets it to that entry.
                    for (skuDetails in list) {
                        skuDetailss = skuDetails
                    }
                }
            }
        }
    }

    private fun startfreetrailClickListener() {
        // Launches the purchase only for an unpurchased user, and requires querySkuDetails to have
        // cached skuDetailss already, because the !! throws when it is still null.
        findViewById<Button>(R.id.inappbtn).setOnClickListener(View.OnClickListener {
            if (!sharedpref!!.getPuchasedProduct()) {
                val params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailss!!)
                    .build()
                billingClient!!.launchBillingFlow(
                    this@WorldWonders,
                    params
                )
            } else {
                Toast.makeText(
                    this@WorldWonders,
                    "Already Purchased Product.",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })
    }

    /**
     * OK with a non-null list handles each purchase, USER_CANCELED does nothing, and any other
     * code, including OK with a null list, shows the error toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            // the user backed out of the purchase; nothing to report
        } else {
            Toast.makeText(
                this@WorldWonders,
                "ERROR While Initializing Purchase",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only the PURCHASED state is handled, so pending purchases are ignored. An unacknowledged
     * purchase is acknowledged, and only an OK result stores the purchased flag, ends the billing
     * connection, opens Dashboard and finishes this screen. An already acknowledged purchase only
     * shows a short toast and leaves sharedpref unchanged.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                if (billingClient != null) {
                    billingClient!!
                        .acknowledgePurchase(acknowledgePurchaseParams) { billingResult1: BillingResult ->
                            if (billingResult1.responseCode == BillingResponseCode.OK) {
                                sharedpref!!.setPurchasedProduct(
                                    true
                                )
                                // The connection is ended just before leaving, so this client is
                                // not used again by the screen.
                                if (billingClient != null) {
                                    billingClient!!.endConnection()
                                }
                                this.startActivity(
                                    Intent(
                                        this@WorldWonders,
                                        Dashboard::class.java
                                    )
                                )
                                finish()
                            }
                        }
                }
            } else {
                Toast.makeText(this@WorldWonders, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
