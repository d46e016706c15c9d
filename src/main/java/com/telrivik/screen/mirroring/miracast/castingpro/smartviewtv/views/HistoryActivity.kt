/*
 * Shows the locally stored URL history, lets the user clear it or open an entry, and runs ad and
 * in-app purchase handling around that list. onCreate loads the history, wires the clicks and
 * opens a Play Billing connection. A successful setup triggers a product query, which fills
 * skuDetailss for the purchase button. onResume decides, from SharePref flags, whether the shared
 * native ad, an in-app upsell panel or neither is visible. Purchases come back through
 * onPurchasesUpdated and handlePurchase, which store the purchased flag that gates every ad and
 * purchase prompt in this screen.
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
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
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
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClass
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.UrlLinkListRecyclerViewAdapter
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The activity is its own view click listener, adapter item listener and billing purchase
 * listener, so all of these callbacks arrive on this instance.
 */
@Suppress("DEPRECATION")
class HistoryActivity : AppCompatActivity(), View.OnClickListener,
    UrlLinkListRecyclerViewAdapter.ItemClickListener,
    PurchasesUpdatedListener {
    private var recyclerView: RecyclerView? = null
    private var url_Link_ListRecyclerViewAdapter: UrlLinkListRecyclerViewAdapter? = null
    var sharedpref: SharePref? = null
    var minterstitial: InterstitialAdAppLovin? = null
    /**
     * Only used once, in onCreate, to read the history; clearing in onClick goes through a
     * separate new instance.
     */
    private val databaseQueryClass = DatabaseQueryClass(this)
    /**
     * Holds the rows in the order allHistory returns them; the adapter receives a reversed copy,
     * so the screen shows them in the opposite order.
     */
    private val urlLinkList = ArrayList<UrlLink>()
    var billingClient: BillingClient? = null
    /**
     * Stays null until the asynchronous product query returns OK with at least one entry; the
     * purchase button reads it at click time.
     */
    var skuDetailss: SkuDetails? = null
    /**
     * Points back to this activity and is assigned just before the billing client is built.
     */
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_history)

        findViewById<ImageView>(R.id.deleteHistory).setOnClickListener(this)
        findViewById<ImageView>(R.id.menuIconImage).setOnClickListener(this)
        streetLiveEarthMap()
        // The native ad helper is set up here and again in every onResume.
        ExitNativeAdsAppLovin.initialObject(this)


        // This must be assigned in onCreate, because onClick, onResume, onBackPressed and the
        // purchase button all dereference it with !!.
        sharedpref = SharePref(this)
        minterstitial = InterstitialAdAppLovin()

        initBillingClientFun()
        startfreetrailClickListener()

        recyclerView = findViewById<RecyclerView>(R.id.historyRecyclerView)
        urlLinkList.addAll(databaseQueryClass.allHistory)

        // reversed() builds a new list, so later changes to urlLinkList do not reach the adapter;
        // the adapter is built even when the list is empty.
        url_Link_ListRecyclerViewAdapter = UrlLinkListRecyclerViewAdapter(
            this, urlLinkList.reversed(), this
        )
        recyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // With no history, no adapter is attached and the Lottie animation is shown in place of
        // the list.
        if (urlLinkList.size != 0) {
            findViewById<LottieAnimationView>(R.id.progress_splash).visibility = View.GONE
            recyclerView!!.adapter = url_Link_ListRecyclerViewAdapter

        } else {
            findViewById<LottieAnimationView>(R.id.progress_splash).visibility = View.VISIBLE
        }
    }

    private fun streetLiveEarthMap() {
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(this)
        // This second call replaces the listener set on the line above, so taps run this lambda
        // rather than onClick. Without a network connection the tap does nothing.
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener {
            if (Utils.isNetworkAvailable(this)) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps")
                )
                startActivity(intent)
            }

        }
    }

    override fun onClick(v: View?) {
        // Deleting clears every history row and then finishes. finish() only schedules the close,
        // so the interstitial check and the toast below still run in this same call.
        if (v!!.id == R.id.deleteHistory) {
            DatabaseQueryClass(this).deleteAllHistory()
            finish()
            // The interstitial is shown only for users without a purchase, and only when the
            // stored flag is exactly "on".
            if (!sharedpref!!.getPuchasedProduct() && minterstitial != null) {
                if (sharedpref!!.gethistorydelete_inter() == "on") {
                    InterstitialAdAppLovin.showFinish(this@HistoryActivity)
                }
            }
            Toast.makeText(this, "History Deleted", Toast.LENGTH_SHORT).show()
        } else if (v.id == R.id.menuIconImage) {
            // The menu icon goes through onBackPressed, so the same back-navigation ad rules
            // apply.
            onBackPressed()
        }
    }

    override fun itemClicked(item: UrlLink?) {
        val intent = Intent(this, WebviewActivity::class.java)
        // WebviewActivity receives the entry's name under the extra "key".
        intent.putExtra("key", item!!.name)
        startActivity(intent)
    }

    /**
     * myNativeAdView is one shared view. A View can have only one parent, so it is removed from
     * any earlier container before being added here; adding it while still attached would throw
     * IllegalStateException.
     */
    fun appLovinNativeAddDashboard() {
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(ExitNativeAdsAppLovin.myNativeAdView)
        }
        findViewById<FrameLayout>(R.id.native_ad_layout_history).removeAllViews()
        findViewById<FrameLayout>(R.id.native_ad_layout_history).addView(ExitNativeAdsAppLovin.myNativeAdView)
    }

    override fun onResume() {
        super.onResume()
        ExitNativeAdsAppLovin.initialObject(this)

        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerhistory).startShimmer()

        // The flag selects three states. "on" without a purchase shows the native ad if one is
        // loaded, else hides the card. "inapp" without a purchase shows the card and the upsell
        // panel and hides the shimmer. Any other value hides both. A purchased user never sees the
        // card.
        if (sharedpref!!.gethistory_native() == "on") {
            if (sharedpref!!.getPuchasedProduct()) {
                findViewById<CardView>(R.id.applovinNativeAd_history).visibility = View.GONE
            } else {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_history).visibility = View.GONE

                }
            }
        } else if (sharedpref!!.gethistory_native() == "inapp") {
            if (sharedpref!!.getPuchasedProduct()) {
                findViewById<CardView>(R.id.applovinNativeAd_history).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_history).visibility = View.GONE
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_history).visibility = View.VISIBLE
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerhistory).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_history).visibility = View.VISIBLE
            }
        } else {
            findViewById<CardView>(R.id.applovinNativeAd_history).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.inapp_history).visibility = View.GONE

        }
    }

    override fun onBackPressed() {
        // Every branch calls super.onBackPressed. Only the path with no purchase, a non-null
        // interstitial and the back flag set to "on" also shows an interstitial afterwards.
        if (!sharedpref!!.getPuchasedProduct()) {
            if (minterstitial != null) {
                if (sharedpref!!.gethistoryback_inter() == "on") {
                    super.onBackPressed()
                    InterstitialAdAppLovin.showFinish(this)
                } else {
                    super.onBackPressed()
                }
            }else{
                super.onBackPressed()
            }
        }else{
            super.onBackPressed()

        }
    }

    private fun initBillingClientFun() {
        //this to handle new purchase
        purchasesUpdatedListener = this
        // The Play Billing API this code targets requires enablePendingPurchases before build().
        // New purchases are delivered to onPurchasesUpdated through the listener set here.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener!!).enablePendingPurchases().build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val billingResponseCode = billingResult.responseCode
                // Products are queried only after a successful setup; any other result code leaves
                // skuDetailss null.
                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            // A disconnect triggers no reconnection, so the connection stays closed until the
            // activity is created again.
            override fun onBillingServiceDisconnected() {
                //this code is executed if you get disconnected from play store ,
                // you can recall connection here
            }
        })
    }

    private fun querySkuDetails() {

        val skuList: MutableList<String> = ArrayList()
        val packageName = packageName
        if (packageName != null) {
            // The app's own package name is the only product ID queried, as an INAPP product.
            skuList.add(packageName)
        }

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(
            params.build()
        ) { billingResult, skuDetailsList -> // Process the result.
            val responseCode = billingResult.responseCode
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    // Each entry overwrites the field, so after the loop it holds the last product
                    // in the list.
                    for (skuDetails in skuDetailsList) {

                        skuDetailss = skuDetails
                    }
                }
            }
        }
    }

    private fun startfreetrailClickListener() {
        findViewById<Button>(R.id.inappbtn).setOnClickListener { v: View? ->
            if (!sharedpref!!.getPuchasedProduct()) {
                // The billing flow is launched with whatever product the earlier query stored.
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailss!!).build()
                billingClient!!.launchBillingFlow(this, flowParams)
            } else {
                Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, mutableList: MutableList<Purchase>?) {
        // Only an OK result with a non-null list is processed. Each purchase goes through
        // handlePurchase, a user cancel is ignored, and any other code shows an error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && mutableList != null) {
            for (purchase in mutableList) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            // Handle any other error codes.
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Purchases in any state other than PURCHASED, such as pending ones, are left untouched here.
     */
    private fun handlePurchase(purchase: Purchase) {
        //if item is purchased
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                        purchase.purchaseToken
                    ).build()
                // When the acknowledge call answers, the callback stores the purchased flag,
                // closes the billing connection, opens Dashboard and finishes this screen. The
                // callback does not read the returned billingResult.
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    AcknowledgePurchaseResponseListener { billingResult: BillingResult ->
                        sharedpref!!.setPurchasedProduct(true)

                        if (billingClient != null) {
                            billingClient!!.endConnection()
                        }
                        startActivity(Intent(this, Dashboard::class.java))

                        finish()


                    })
            } else {
                // A purchase that is already acknowledged only gets a short toast; the stored flag
                // is not changed on this path.
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
