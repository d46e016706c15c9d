/*
 * Shows a three-column grid of countries read from the bundled country.json asset, and manages the
 * screen's ad slots and a single in-app purchase. onCreate finds the views, starts the billing
 * connection and registers click handlers before it parses the JSON into data and hands that list
 * to FamousPlacesAdapter. Each onResume reads SharePref flags and the purchased state again to
 * decide which native-ad, upsell and banner containers are visible. Billing runs as setup, then
 * querySkuDetails storing skuDetailss, then the buy button launching the flow, then
 * onPurchasesUpdated and handlePurchase, which acknowledges the purchase, records it and moves to
 * Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utils
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.famousPlacesModel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.FamousPlacesAdapter
import com.facebook.shimmer.ShimmerFrameLayout

import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements OnClickListener for the back icon, and PurchasesUpdatedListener so the billing client
 * reports purchase results to this activity.
 */
class FamousPlacesActivity : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Built in initBillingClientFun; it stays null until onCreate has called that method.
     */
    var billingClient: BillingClient? = null
    var rv_famousPlaces: RecyclerView? = null
    /**
     * Filled once in onCreate; the adapter is given this same list instance.
     */
    var data: ArrayList<famousPlacesModel> = ArrayList()
    var sharedpref: SharePref? = null
    /**
     * onBackPressed only checks this for null; the interstitial is shown through a call on the
     * InterstitialAdAppLovin class itself.
     */
    var mInterstitialAd: InterstitialAdAppLovin? = null


    /**
     * initsViews must run first because it assigns sharedpref and rv_famousPlaces, which later
     * code dereferences with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_famous_places)
        initsViews()
        initBillingClientFun()
        startfreetrailClickListener()
        streetLiveEarthMap()
        // code for json String
        try {
            // Expects a top-level object holding a "country" array; getJSONArray and getString
            // throw JSONException on a missing key, which stops the loop and keeps only the
            // entries parsed so far.
            val obj = JSONObject(readJSON())
            val event = obj.getJSONArray("country")
            for (i in 0 until event.length()) {
                val jsondata = event.getJSONObject(i)
                val model = famousPlacesModel()
                model.id = jsondata.getString("id")
                model.thumnail = jsondata.getString("thumnail")
                // The JSON key "name" fills countryName, and "icon" fills iconflag.
                model.countryName = jsondata.getString("name")
                model.iconflag = jsondata.getString("icon")
                data.add(model)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The adapter is attached even when parsing failed, so the grid can show zero items.
        val adapter = FamousPlacesAdapter(this@FamousPlacesActivity, data, this)
        rv_famousPlaces!!.adapter = adapter
        // With three columns, for example, ten countries lay out as three full rows and a fourth
        // row holding one item.
        rv_famousPlaces!!.layoutManager = GridLayoutManager(this@FamousPlacesActivity, 3)
    }

    /**
     * Must complete before onResume, onBackPressed or any click handler runs, since they all use
     * sharedpref with !!.
     */
    private fun initsViews() {
        rv_famousPlaces = findViewById(R.id.rv_famousPlaces)
        findViewById<ImageView>(R.id.onBackFamous).setOnClickListener(this)
        sharedpref = SharePref(this)
        mInterstitialAd = InterstitialAdAppLovin()
    }

    private fun streetLiveEarthMap() {
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(this)
        // Utils.isNetworkAvailable returns a nullable Boolean that is forced with !!; when it is
        // true the store URL is opened with ACTION_VIEW, otherwise a toast is shown.
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener { view: View? ->
            val internetChecker = Utils.isNetworkAvailable(this@FamousPlacesActivity)
            if (internetChecker!!) {
                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                Toast.makeText(
                    this@FamousPlacesActivity,
                    "No Internet is Available.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    /**
     * Sizes the buffer from available(), reads the asset once and decodes it as UTF-8; an
     * IOException returns null instead of text.
     */
    fun readJSON(): String? {
        val json: String?
        json = try {
            val inputStream = assets.open("country.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val charset: Charset
            charset = Charset.forName("UTF-8")
            String(buffer, charset)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * Only the back icon id triggers an action; a view with any other id does nothing here.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.onBackFamous -> onBackPressed()
        }
    }

    /**
     * The native ad view is a single shared instance, and Android's addView throws for a view that
     * already has a parent, so it is detached from any earlier parent before being placed in this
     * screen's frame.
     */
    fun appLovinNativeAddDashboard() {
        // code for applovin
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(
                ExitNativeAdsAppLovin.myNativeAdView
            )
        }
        val nativeAdLayoutApplovin = findViewById<FrameLayout>(R.id.native_ad_layout_famouscountry)
        nativeAdLayoutApplovin.removeAllViews()
        nativeAdLayoutApplovin.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }


    /**
     * Runs on every resume, so visibility follows the current flags. "on" shows the loaded native
     * ad unless the product is purchased; "inapp" shows the upsell panel in place of the shimmer;
     * any other value shows the upsell panel and hides the ad card.
     */
    override fun onResume() {
        super.onResume()
        ExitNativeAdsAppLovin.initialObject(this)
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerfamousplaces).startShimmer()
        // If no native ad view is loaded yet, the card is hidden instead of being left empty.
        if (sharedpref!!.getfamous_country_native() == "on") {
            if (!sharedpref!!.getPuchasedProduct()) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_famouscountry).visibility =
                        View.GONE
                }
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_famouscountry).visibility = View.GONE
            }
        } else if (sharedpref!!.getfamous_country_native() == "inapp") {
            if (!sharedpref!!.getPuchasedProduct()) {
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerfamousplaces).visibility =
                    View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_famouscountry).visibility =
                    View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inapp_famousplaces).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_famouscountry).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_famousplaces).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.inapp_famousplaces).visibility = View.VISIBLE
            findViewById<CardView>(R.id.applovinNativeAd_famouscountry).visibility = View.GONE
        }

        // code for banner add
        if (!sharedpref!!.getPuchasedProduct()) {
            if (sharedpref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_famousplaces).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_famousplaces).visibility = View.GONE
        }
    }

    /**
     * The shared banner view gets MATCH_PARENT params with bottom gravity and a white background,
     * is detached from any previous parent, then added to adLayout_famousplaces; when no banner
     * has loaded, its container is hidden.
     */
    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.bannerAd != null) {
            BannerAdAppLovin.adViewAppLovin!!.layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM
            )
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(
                    BannerAdAppLovin.adViewAppLovin
                )
            }
            val layout = findViewById<LinearLayout>(R.id.adLayout_famousplaces)
            layout.addView(BannerAdAppLovin.adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_famousplaces).visibility = View.GONE
        }
    }

    /**
     * The target is always ScreenMirroringActivity; the interstitial path is used only when the
     * product is unpurchased, mInterstitialAd is set and the back-interstitial flag is "on".
     */
    override fun onBackPressed() {
        val intent = Intent(this@FamousPlacesActivity, ScreenMirroringActivity::class.java)
        if (!sharedpref!!.getPuchasedProduct()) {
            if (mInterstitialAd != null) {
                if (sharedpref!!.getfamousplacesback_inter() == "on") {
                    InterstitialAdAppLovin.show(this@FamousPlacesActivity, intent)
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        } else {
            startActivity(intent)
        }
        // finish() runs on every branch, so this activity leaves the back stack whichever path was
        // taken.
        finish()
    }


    //purchase work
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    /**
     * Holds the product details from the last successful query; it stays null until
     * querySkuDetails' callback runs.
     */
    var skuDetailss: SkuDetails? = null

    /**
     * This activity is registered as the purchase listener. Product details are queried only when
     * setup returns OK, and a disconnect is not acted on.
     */
    private fun initBillingClientFun() {
        purchasesUpdatedListener = this
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases()
            .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Requests the details of one INAPP product whose id is the app's package name; the result
     * arrives in an asynchronous callback.
     */
    private fun querySkuDetails() {
        // the in-app product id is the package name
        val skuList = ArrayList<String>()
        packageName?.let { skuList.add(it) }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        if (billingClient != null) {
            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                        // Keeps the last element of the list; with only one id requested, that is
                        // the requested product.
                        for (skuDetails1 in skuDetailsList) {
                            skuDetailss = skuDetails1
                        }
                    }
                }
            }
        }
    }

    /**
     * skuDetailss is read when the button is clicked, not when the listener is set, so the query
     * has time to finish after onCreate.
     */
    private fun startfreetrailClickListener() {
        findViewById<Button>(R.id.inappbtnup).setOnClickListener {
            if (!sharedpref!!.getPuchasedProduct()) {
                val billingFlowParams =
                    BillingFlowParams.newBuilder().setSkuDetails(skuDetailss!!).build()
                billingClient!!.launchBillingFlow(this, billingFlowParams)
            } else {
                Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * OK with a list handles each purchase; USER_CANCELED is ignored. Any other result, including
     * OK with a null list, shows the error toast.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // a cancelled purchase shows no error
        } else {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only PURCHASED state is acted on, so a PENDING purchase does nothing here.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                if (billingClient != null) {
                    // The callback does not check its billingResult; it stores the purchased flag,
                    // ends the billing connection and replaces this screen with Dashboard.
                    billingClient!!.acknowledgePurchase(
                        acknowledgePurchaseParams.build()
                    ) { billingResult: BillingResult ->
                        sharedpref!!.setPurchasedProduct(true)
                        if (billingClient != null) billingClient!!.endConnection()
                        val intent = Intent(this@FamousPlacesActivity, Dashboard::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            } else {
                // Reached when the purchase was already acknowledged; only the toast is shown, and
                // the stored flag is not changed here.
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
