/*
 * Shows three subscription tiers, loads their prices through the Play Billing library and starts a
 * purchase for whichever tier is selected. onCreate wires the views and connects the
 * BillingClient. Only after a successful connection does querySkuDetails fetch the products,
 * storing each in a plain field for purchasing and posting it to LiveData that the observers
 * render into the price labels. The selected tier is tracked only by which of silverView, goldView
 * and diamondView is visible: onClick sets it and the purchase button reads it. Purchases arrive
 * in onPurchasesUpdated, are acknowledged, recorded in SharePref and lead to Dashboard, which is
 * also where back navigation goes.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData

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
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.Native_Ads_Pre
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref

class SubscriptionActivity : AppCompatActivity(), PurchasesUpdatedListener, View.OnClickListener {

    /**
     * Created in initsViews and read by the purchase button, the acknowledgment callback and
     * onResume, so it must be set before any of those run.
     */
    private lateinit var sharedPref: SharePref
    var billingClient: BillingClient? = null
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    /**
     * These three fields stay null until the product query callback fills them, so tapping the
     * purchase button before then does nothing for that tier.
     */
    var skuDetailsoneweek: SkuDetails? = null
    var skuDetailsonemonth: SkuDetails? = null
    var skuDetailsthreemonth: SkuDetails? = null
    var PriceSilver: String? = null
    var PriceGold: String? = null
    var PriceDiamond: String? = null
    /**
     * postValue is used because the query callback may run off the main thread; observers receive
     * the latest value once this activity is at least started.
     */
    var skuDetailsMonth: MutableLiveData<SkuDetails> = MutableLiveData<SkuDetails>()
    var skuDetailsWeek: MutableLiveData<SkuDetails> = MutableLiveData<SkuDetails>()
    var skuDetails3Months: MutableLiveData<SkuDetails> = MutableLiveData<SkuDetails>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_activity)
        // initsViews runs first so sharedPref exists before any handler can use it. ObserverFun
        // may register after the query has begun, because LiveData still delivers the last posted
        // value to a new observer.
        initsViews()
        initsListeners()
        initBillingClientFun()
        startfreetrailClickListener()
        ObserverFun()
    }

    private fun ObserverFun() {
        // Each label shows the price over the currency code, for example price "2.99" with code
        // "USD" becomes "2.99" on one line and "USD" on the next. Gold shows the monthly product,
        // silver the weekly one and diamond the three-month one.
        skuDetailsMonth.observe(this) {
            val price = it?.price
            val type = it?.priceCurrencyCode
            if (price != null) {
                findViewById<TextView>(R.id.goldtv).setText("${price}\n${type}")
            }
        }
        skuDetailsWeek.observe(this) {
            val price = it?.price
            val type = it?.priceCurrencyCode
            if (price != null) {
                findViewById<TextView>(R.id.silverText).setText("${price}\n${type}")
            }
        }
        skuDetails3Months.observe(this) {
            val price = it?.price
            val type = it?.priceCurrencyCode
            if (price != null) {
                findViewById<TextView>(R.id.diamondtv).setText("${price}\n${type}")
            }
        }
    }

    private fun initsViews() {
        sharedPref = SharePref(this)
        // Gold is visible by default, so the purchase button targets the monthly product until
        // another card is tapped.
        findViewById<View>(R.id.goldView).visibility = View.VISIBLE
    }

    private fun initsListeners() {
        findViewById<CardView>(R.id.silverCardView).setOnClickListener(this)
        findViewById<CardView>(R.id.goldCardView).setOnClickListener(this)
        findViewById<CardView>(R.id.diamondCardView).setOnClickListener(this)
        findViewById<ImageView>(R.id.crossSubs).setOnClickListener(this)
        findViewById<TextView>(R.id.tvtos).setOnClickListener(this)
        findViewById<TextView>(R.id.tvpp).setOnClickListener(this)
    }

    private fun initBillingClientFun() {
        purchasesUpdatedListener = this
        // This activity is the purchase listener. The builder is given enablePendingPurchases
        // before build, as this version of the library expects.
        billingClient =
            BillingClient.newBuilder(this).setListener(purchasesUpdatedListener!!)
                .enablePendingPurchases().build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products are queried only on an OK setup result; any other result leaves all
                // detail fields null, so purchases cannot start.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun startfreetrailClickListener() {
        // The tier is chosen by checking visibility in the order silver, gold, diamond, and the
        // first visible marker wins. If the stored purchased flag is set, a toast is shown instead
        // of opening the billing flow.
        findViewById<CardView>(R.id.btnCV).setOnClickListener(View.OnClickListener {
            if (findViewById<View>(R.id.silverView).visibility == View.VISIBLE) {
                //base weekly
                if (sharedPref.getPuchasedProduct()) {
                    Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
                } else {
                    if (skuDetailsoneweek != null) {
                        val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsoneweek!!)
                            .build()
                        billingClient!!.launchBillingFlow(this, flowParams)
                    }
                }

            } else if (findViewById<View>(R.id.goldView).visibility == View.VISIBLE) {
                //Base monthly
                if (sharedPref.getPuchasedProduct()) {
                    Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
                } else {
                    if (skuDetailsonemonth != null) {
                        val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsonemonth!!)
                            .build()
                        billingClient!!.launchBillingFlow(this, flowParams)
                    }
                }
            } else if (findViewById<View>(R.id.diamondView).visibility == View.VISIBLE) {
                if (sharedPref.getPuchasedProduct()) {
                    Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
                } else {
                    if (skuDetailsthreemonth != null) {
                        //BaseThreemonth
                        val flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsthreemonth!!)
                            .build()
                        billingClient!!.launchBillingFlow(this, flowParams)
                    }
                }
            }
        })
    }

    private fun querySkuDetails() {

        // The id "threeweek" fills the three-month slot below. The package name is appended as a
        // fourth requested id, but no branch below matches it, so a product returned for it is
        // ignored.
        var skuList = arrayListOf<String>("oneweek", "onemonth", "threeweek")
        if (packageName != null) {
            skuList.add(packageName)
        }

        val params = SkuDetailsParams.newBuilder()
        //Here SUBS type subscription
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        // All requested ids are queried as subscriptions in one call. An empty or null result
        // list, or any non-OK code, leaves the fields unchanged.
        billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (!skuDetailsList.isNullOrEmpty()) {
                    for (skuDetails in skuDetailsList) {
                        // A single product with this id is posted to all three tiers, so every
                        // label and every purchase uses that same product.
                        if (skuDetails.sku == "android.test.purchased") {
                            skuDetailsWeek.postValue(skuDetails)
                            skuDetailsoneweek = skuDetails
                            skuDetailsMonth.postValue(skuDetails)
                            skuDetailsonemonth = skuDetails
                            skuDetails3Months.postValue(skuDetails)
                            skuDetailsthreemonth = skuDetails
                        } else {
                            // Each match uses continue to skip the remaining checks, so a product
                            // fills at most one tier.
                            if (skuDetails.sku == "oneweek") {
                                skuDetails.let { skuDetailsWeek.postValue(it) }
                                skuDetailsoneweek = skuDetails
                                continue
                            }
                            if (skuDetails.sku == "onemonth") {
                                skuDetails.let { skuDetailsMonth.postValue(it) }
                                skuDetailsonemonth = skuDetails
                                continue
                            }
                            if (skuDetails.sku == "threeweek") {
                                skuDetails.let { skuDetails3Months.postValue(it) }
                                skuDetailsthreemonth = skuDetails
                                continue
                            }
                        }
                    }
                }
            }
        }


    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // An OK result with a list hands each purchase to handlePurchase. A user cancel is silent,
        // and every other code, including OK with a null list, shows the error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase  in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            // Handle any other error codes.
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }

    }

    private fun handlePurchase(purchase: Purchase) {
       // Only the PURCHASED state is handled here, so pending purchases produce no action in this
       // method.
       if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                // The acknowledgment callback does not check its result code. It sets the
                // purchased flag, closes the billing connection and replaces this screen with
                // Dashboard.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                    sharedPref.setPurchasedProduct(true)
                    billingClient?.endConnection()
                    startActivity(Intent(this, Dashboard::class.java))
                    finish()
                }
            }else{
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onClick(v: View) {
        // Each tier card shows only its own marker view and hides the other two, which is the
        // state the purchase button reads. It returns early so the later branches are skipped.
        if (v.id == R.id.silverCardView) {
            findViewById<View>(R.id.silverView).visibility = View.VISIBLE
            findViewById<View>(R.id.goldView).visibility = View.GONE
            findViewById<View>(R.id.diamondView).visibility = View.GONE
            return
        }
        if (v.id == R.id.goldCardView) {
            findViewById<View>(R.id.silverView).visibility = View.GONE
            findViewById<View>(R.id.goldView).visibility = View.VISIBLE
            findViewById<View>(R.id.diamondView).visibility = View.GONE
            return
        }
        if (v.id == R.id.diamondCardView) {

            findViewById<View>(R.id.silverView).visibility = View.GONE
            findViewById<View>(R.id.goldView).visibility = View.GONE
            findViewById<View>(R.id.diamondView).visibility = View.VISIBLE
            return
        }
        if (v.id == R.id.crossSubs) {
            // A native ad is loaded with the id stored in preferences before leaving through
            // onBackPressed, which opens Dashboard.
            Native_Ads_Pre.loadnativeAdFun(this, sharedPref.getadmobe_splash_native())
            onBackPressed()
        } else if (v.id == R.id.tvpp) {
            // The same privacypolicy screen handles both documents; it receives the address to
            // show under the extra "key".
            val intent = Intent(this, privacypolicy::class.java)
            intent.putExtra("key", "https://legal.example/privacy")
            startActivity(intent)
        } else if (v.id == R.id.tvtos) {
            // Same as the privacy branch, but passes the terms address under the same "key" extra.
            val intent = Intent(this, privacypolicy::class.java)
            intent.putExtra("key", "https://legal.example/terms")
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Back always opens Dashboard and finishes this activity, so this screen is not left on
        // the back stack.
        startActivity(Intent(this@SubscriptionActivity, Dashboard::class.java))
        finish()
    }

    private fun appLovinBannerFun() {
        // The banner view is held in a shared helper and may already sit in another screen's
        // layout. It is detached from any current parent first, because adding a view that already
        // has a parent throws IllegalStateException. When no banner is loaded, the banner
        // container is hidden.
        if (BannerAdAppLovin.bannerAd != null) {
            /* Banner Ad */
            BannerAdAppLovin.adViewAppLovin!!.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.BOTTOM
                )
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            // Add the ad view to your activity layout
            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(
                    BannerAdAppLovin.adViewAppLovin
                )
            }
            findViewById<LinearLayout>(R.id.adLayout_subs).addView(BannerAdAppLovin.adViewAppLovin)
        } else {
            /* Banner Ad */
            findViewById<ConstraintLayout>(R.id.banner_subs).visibility = View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is re-attached each time this screen returns to the
        // foreground.
        ExitNativeAdsAppLovin.initialObject(this)

        // The banner is shown only when nothing has been purchased and the stored banner setting
        // equals "on". Every other case hides the container.
        if (!sharedPref.getPuchasedProduct()) {
            if (sharedPref.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_subs).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_subs).visibility = View.GONE
        }
    }
}
