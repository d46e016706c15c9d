/*
 * Shows the saved bookmarks in a list, manages the native ad or in-app offer slot, and runs a
 * one-product Google Play Billing purchase. onCreate loads bookmarks from
 * DatabaseQueryClassBookMark, wires the click handlers and starts the billing connection. onResume
 * picks the ad or offer layout from flags stored in SharePref. The billing path runs from
 * connection setup to the product query, then through the purchase button to onPurchasesUpdated
 * and acknowledgement. A confirmed purchase is stored through SharePref, and the other screens
 * read that flag to skip ads.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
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
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.ExitNativeAdsAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utils
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.UrlLink
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClassBookMark
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.BookmarkRecyclerViewAdapter
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The activity is its own view click handler, billing purchase listener and bookmark-row listener,
 * so each of these callbacks arrives on this object.
 */
class BookmarkActivity : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener,
    BookmarkRecyclerViewAdapter.ItemClickListener {

    private var recyclerView: RecyclerView? = null
    private var url_Link_ListRecyclerViewAdapter: BookmarkRecyclerViewAdapter? = null
    /**
     * Built when the activity object is constructed, with the activity passed as its argument;
     * onCreate reads all bookmarks through it.
     */
    private val databaseQueryClass = DatabaseQueryClassBookMark(this)
    /**
     * Holds bookmarks in the order the database returns them; the adapter receives a reversed
     * copy, not this list.
     */
    private val urlLinkList = ArrayList<UrlLink>()
    /**
     * Assigned in onCreate and dereferenced with !! in onClick, onResume, onBackPressed and the
     * billing callbacks, so those rely on onCreate having run first.
     */
    var sharedpref: SharePref? = null
    /**
     * Only its non-null check is used; the ads themselves are shown through
     * InterstitialAdAppLovin's companion functions.
     */
    var minterstitial: InterstitialAdAppLovin? = null

    var billingClient: BillingClient? = null
    /**
     * Stays null until the product query succeeds; the purchase button dereferences it with !!.
     */
    var skuDetailss: SkuDetails? = null
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark)

        sharedpref = SharePref(this)

        minterstitial = InterstitialAdAppLovin()

        // Connecting is asynchronous, so the product details may arrive after the purchase button
        // is already wired.
        initBillingClientFun()
        startfreetrailClickListener()

        streetLiveEarthMap()

        findViewById<ImageView>(R.id.deleteBookmarkHistory).setOnClickListener(this)
        findViewById<ImageView>(R.id.menuIconImage).setOnClickListener(this)

        recyclerView = findViewById(R.id.bookmarkRecyclerView)
        val list = databaseQueryClass.getAllBookmark()
        urlLinkList.addAll(list)

        // reversed() returns a new list, so database order [A, B, C] is shown as C, B, A, and
        // later changes to urlLinkList do not reach the adapter.
        url_Link_ListRecyclerViewAdapter = BookmarkRecyclerViewAdapter(this, urlLinkList.reversed(), this)
        recyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter is attached only when bookmarks exist; with none, the Lottie animation stays
        // visible as the empty-state view.
        if (urlLinkList.size != 0) {
            findViewById<LottieAnimationView>(R.id.progress_splash).visibility = View.GONE
            recyclerView!!.adapter = url_Link_ListRecyclerViewAdapter
        }else{
            findViewById<LottieAnimationView>(R.id.progress_splash).visibility = View.VISIBLE
        }
    }

    private fun streetLiveEarthMap() {
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(this)
        // This lambda is the listener that stays in effect; it opens the hard-coded store page
        // with ACTION_VIEW only when Utils reports a network.
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener {
            if (Utils.isNetworkAvailable(this)) {
                val uri =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                Toast.makeText(this, "No Internet is Available", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.deleteBookmarkHistory -> {
                // Removes every bookmark through a fresh query object, then closes this screen
                // before the optional interstitial and the toast.
                DatabaseQueryClassBookMark(this).deleteAllBookmark()
                finish()
                // The interstitial needs three things: no stored purchase, an existing
                // interstitial object, and the bookmark_delete flag set to "on".
                if (!sharedpref!!.getPuchasedProduct() && minterstitial != null) {
                    if (sharedpref!!.getbookmark_delete() == "on") {
                        InterstitialAdAppLovin.showFinish(this)
                    }
                }
                Toast.makeText(this, "History Deleted", Toast.LENGTH_SHORT).show()
            }
            R.id.menuIconImage ->{
                onBackPressed()
            }
        }
    }

    /**
     * The bookmark's name goes to WebviewActivity under the extra "key"; a null item would throw
     * at the !!.
     */
    override fun itemClicked(item: UrlLink?) {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("key", item!!.name)
        startActivity(intent)
    }

    /**
     * A View can belong to only one parent, so the shared native ad view is first detached from
     * wherever it was last added; without this, addView would throw IllegalStateException.
     */
    fun appLovinNativeAddDashboard() {
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(
                ExitNativeAdsAppLovin.myNativeAdView
            )
        }
        var frameLayout = findViewById<FrameLayout>(R.id.native_ad_layout_bookmark)
        frameLayout.removeAllViews()
        frameLayout.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }

    override fun onResume() {
        super.onResume()
        // Re-initialises the shared native ad object each time the screen comes back, before the
        // ad layout is chosen.
        ExitNativeAdsAppLovin.initialObject(this)

        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerwebbook).startShimmer()

        // The bookmark_native flag picks the layout: "on" shows the ad for unpurchased users if
        // the view has loaded, and hides the card otherwise. "inapp" shows the offer card to
        // unpurchased users. Any other value hides both the offer and the ad card.
        if (sharedpref!!.getbookmark_native() == "on") {
            if (!sharedpref!!.getPuchasedProduct()) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerwebbook).visibility =
                        View.GONE
                    findViewById<CardView>(R.id.applovinNativeAd_bookmark).visibility = View.GONE
                }
            } else {
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerwebbook).visibility =
                    View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_bookmark).visibility = View.GONE
            }
        } else if(sharedpref!!.getbookmark_native() == "inapp"){
            if (!sharedpref!!.getPuchasedProduct()) {
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerwebbook).visibility =
                    View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_bookmark).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inapp_bookmark).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_bookmark).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_bookmark).visibility = View.GONE
            }
        }else {
            findViewById<ConstraintLayout>(R.id.inapp_bookmark).visibility = View.GONE
            findViewById<CardView>(R.id.applovinNativeAd_bookmark).visibility = View.GONE
        }
    }

    /**
     * Never calls super. It always goes to WebCastingActivity and finishes; the interstitial
     * handles navigation only when nothing is purchased, the object exists and bookmarkback_inter
     * is "on".
     */
    override fun onBackPressed() {
        val intent = Intent(this, WebCastingActivity::class.java)
        if (!sharedpref!!.getPuchasedProduct()) {
            if (minterstitial != null) {
                if (sharedpref!!.getbookmarkback_inter() == "on") {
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
        finish()
    }

    private fun initBillingClientFun() {
        // The activity is both the stored listener and the builder's listener, so purchase results
        // arrive in onPurchasesUpdated.
        purchasesUpdatedListener = this;
        billingClient = BillingClient
            .newBuilder(this)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases()
            .build()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only a successful setup leads to the product query; on any other code
                // skuDetailss stays null.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()

                }
            }

            override fun onBillingServiceDisconnected() {
            }

        })
    }

    private fun querySkuDetails() {
        val skuList = ArrayList<String>()
        // The app's own package name is the only product ID requested, queried as the INAPP type.
        val packageName: String? = this.packageName
        if (null != packageName) {
            skuList.add(packageName)
        }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        if (billingClient != null) {
            billingClient?.querySkuDetailsAsync(params.build(),
                { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            // When several details come back, the loop leaves the last one in
                            // skuDetailss.
                            for (skuDetails in skuDetailsList) {
                                skuDetailss = skuDetails
                            }
                        }
                    }
                })
        }
    }
    private fun startfreetrailClickListener() {
        // Reads the purchase flag at click time, so a purchase made earlier in this session is
        // seen without reopening the screen.
        findViewById<Button>(R.id.inappbtn).setOnClickListener {
            if (!sharedpref!!.getPuchasedProduct()) {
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
        purchases: MutableList<Purchase>?
    ) {
        // An OK result with a list sends each purchase to handlePurchase; a cancel does nothing;
        // every other code shows an error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user canceled the purchase flow; nothing to do.
        } else {
            /*
             Handle any other error codes.
            */
            Toast.makeText(
                this,
                "ERROR While Initializing Purchase",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Purchases in any other state, such as pending, are skipped here and nothing is stored
        // for them.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            if (!purchase.isAcknowledged) {
                // Unacknowledged purchases are acknowledged first, and the purchased flag is
                // stored only after Play confirms that acknowledgement.
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)

                if (billingClient != null) {
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams
                        .build(),
                        { billingResult: BillingResult ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                // After the flag is saved, the billing connection is closed and
                                // the user is taken to Dashboard while this activity finishes.
                                sharedpref!!.setPurchasedProduct(true)
                                if (billingClient != null) {
                                    billingClient?.endConnection()
                                }

                                startActivity(Intent(this, Dashboard::class.java))
                                finish()
                            }

                        })
                }

            } else {
                // Reached for a purchase that was already acknowledged; only a toast is shown and
                // the purchased flag is not written here.
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()

            }
        }
    }
}
