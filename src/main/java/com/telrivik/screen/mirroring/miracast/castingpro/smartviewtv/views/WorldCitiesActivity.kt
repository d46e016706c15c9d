/*
 * Shows a detail screen for one city or world wonder, filled from the launching Intent's extras,
 * with an analog clock set to the "timezone" extra, and adds ads and a one-time in-app purchase
 * around it. onCreate builds the billing client first, then wires the purchase button, fills the
 * views, sets the click handlers, the clock and the map link. onResume re-decides on every return
 * which native ad, in-app offer card and banner to show, using SharePref flags and the purchased
 * flag. The purchase path runs from the connection to querySkuDetails, which fills skuDetailss,
 * then the purchase button launches the flow, and onPurchasesUpdated passes results to
 * handlePurchase, which acknowledges the purchase, records it and restarts at Dashboard.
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
import android.widget.TextView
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
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

/**
 * The activity is its own click listener for the back, share and watch-live views and its own
 * purchase listener for the billing client, so both kinds of callback reach this instance.
 */
class WorldCitiesActivity : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {
    /**
     * AnalogClockFun replaces this instance's time zone before handing it to the clock view.
     */
    private lateinit var calendar: Calendar
    /**
     * The shown code only null-checks this field; the ads are shown through static calls on
     * InterstitialAdAppLovin, so the field works as an on/off switch for those calls.
     */
    var mInterstitialAd: InterstitialAdAppLovin? = null
    lateinit var sharedpref: SharePref
    /**
     * Created in initBillingClientFun and used later by the purchase button and by the
     * acknowledgement; the shown code ends its connection only inside the acknowledgement
     * callback.
     */
    var billingClient: BillingClient?= null
    var purchasesUpdatedListener: PurchasesUpdatedListener?= null
    /**
     * Stays null until the product query returns; while it is null, the purchase button does
     * nothing.
     */
    var skuDetailss: SkuDetails? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_world_cities)
        calendar = Calendar.getInstance()
        sharedpref = SharePref(this)
        mInterstitialAd = InterstitialAdAppLovin()

        // Billing is set up before anything else so the product query starts early; the button
        // wired next reads skuDetailss only when it is clicked.
        initBillingClientFun()
        startfreetrailClickListener()
        initisFun()
        ClickListenerinitsFun()
        AnalogClockFun()
        streetLiveEarthMap()
    }

    /**
     * A click on the live-street icon opens the store listing of another app, identified by its
     * package id, through a plain ACTION_VIEW intent.
     */
    private fun streetLiveEarthMap() {
        val liveStreet:ImageView = findViewById(R.id.live_street_icon)
        liveStreet.setOnClickListener(this)
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener {
            val appPackageName = "com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps"
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            val intent = Intent(Intent.ACTION_VIEW,uri)
            startActivity(intent)
        }
    }
    private fun ClickListenerinitsFun() {
        findViewById<ImageView>(R.id.onBackCities).setOnClickListener(this)
        findViewById<CardView>(R.id.share_btn_watch).setOnClickListener(this)
        findViewById<CardView>(R.id.watch_live_btn_watch).setOnClickListener(this)
    }

    private fun AnalogClockFun() {

        // TimeZone.getTimeZone falls back to GMT for an unrecognised ID, so a bad "timezone" extra
        // shows GMT time instead of failing.
        calendar.timeZone = TimeZone.getTimeZone(intent.getStringExtra("timezone"))
        // Each MyAnalogClock setter returns the clock, which is what makes the chained calls below
        // possible.
        val analogue:MyAnalogClock =  findViewById(R.id.clock)
        analogue.setCalendar(calendar)
                .setDiameterInDp(400f)
                .setOpacity(1f)
                .setShowSeconds(true)
                .setColor(Color.BLACK)
    }

    private fun initisFun() {
        // When launched with "worldwonder", the "id" extra picks a bundled drawable stretched with
        // FIT_XY, and the label uses the "region" extra; any other launcher gets a Picasso-loaded
        // "thumbnail" URL and a label built from "countryname".
        if (intent.getStringExtra("activity") == "worldwonder"){
           // A missing id reads as 0. No branch matches an id outside 0–7, so the image and the
           // texts keep their layout defaults. Example: id=3 with region "Rome" gives "City of
           // Rome" over the colosseumitaly image.
           if (intent.getIntExtra("id",0)==0){
               findViewById<ImageView>(R.id.img_thumnail).setImageResource(R.drawable.toltec)
               findViewById<ImageView>(R.id.img_thumnail).scaleType = ImageView.ScaleType.FIT_XY
               // Kotlin string concatenation turns a missing extra into the text "City of null".
               findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("region")
               findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
               findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
               findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
           }else if (intent.getIntExtra("id",0)==1){
               findViewById<ImageView>(R.id.img_thumnail).setImageResource(R.drawable.tajmahal)
               findViewById<ImageView>(R.id.img_thumnail).scaleType = ImageView.ScaleType.FIT_XY
               findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("region")
               findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
               findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
               findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
           }else if (intent.getIntExtra("id",0)==2){
               findViewById<ImageView>(R.id.img_thumnail).setImageResource(R.drawable.greatwallchina)
               findViewById<ImageView>(R.id.img_thumnail).scaleType = ImageView.ScaleType.FIT_XY
               findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("region")
               findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
               findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
               findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
           }else if (intent.getIntExtra("id",0)==3){
               findViewById<ImageView>(R.id.img_thumnail).setImageResource(R.drawable.colosseumitaly)
               findViewById<ImageView>(R.id.img_thumnail).scaleType = ImageView.ScaleType.FIT_XY
               findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("region")
               findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
               findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
               findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
           }else if (intent.getIntExtra("id",0)==4){
               findViewById<ImageView>(R.id.img_thumnail).setImageResource(R.drawable.petra_jorden)
               findViewById<ImageView>(R.id.img_thumnail).scaleType = ImageView.ScaleType.FIT_XY
               findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("region")
               findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
               findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
               findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
           }else if (intent.getIntExtra("id",0)==5){
               findViewById<ImageView>(R.id.img_thumnail).setImageResource(R.drawable.machu_pichu)
               findViewById<ImageView>(R.id.img_thumnail).scaleType = ImageView.ScaleType.FIT_XY
               findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("region")
               findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
               findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
               findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
           }else if (intent.getIntExtra("id",0)==6){
               findViewById<ImageView>(R.id.img_thumnail).setImageResource(R.drawable.christ)
               findViewById<ImageView>(R.id.img_thumnail).scaleType = ImageView.ScaleType.FIT_XY
               findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("region")
               findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
               findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
               findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
           }else if (intent.getIntExtra("id",0)==7){
               findViewById<ImageView>(R.id.img_thumnail).setImageResource(R.drawable.egyptian)
               findViewById<ImageView>(R.id.img_thumnail).scaleType = ImageView.ScaleType.FIT_XY
               findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("region")
               findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
               findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
               findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
           }
        }else {
            findViewById<TextView>(R.id.cities_name).text="City of "+intent.getStringExtra("countryname")
            findViewById<TextView>(R.id.tv_title_city).text=intent.getStringExtra("name")
            findViewById<TextView>(R.id.tv_area).text=intent.getStringExtra("area")
            findViewById<TextView>(R.id.tv_address).text=intent.getStringExtra("address")
            // Picasso loads the image asynchronously, so the view shows its layout default until
            // the download finishes.
            Picasso.get().load(intent.getStringExtra("thumbnail")).into(findViewById<ImageView>(R.id.img_thumnail))
        }
    }



    /**
     * Both buttons follow one rule. The interstitial path is taken only when mInterstitialAd
     * exists, the matching SharePref flag is exactly "on" and no purchase is recorded. In that
     * case the intent is handed to InterstitialAdAppLovin.show instead of being started here;
     * every other combination starts it directly.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.watch_live_btn_watch) {
            val mIntent = Intent()
            mIntent.setClass(this, YouTubeActivity::class.java)
            // The "link" extra of the launching intent is passed on as VIDEO_KEY to
            // YouTubeActivity.
            mIntent.putExtra("VIDEO_KEY", intent.getStringExtra("link"))
            if (mInterstitialAd != null) {
                if (sharedpref.getwatchlive_inter() == "on") {
                    if (!sharedpref.getPuchasedProduct()) {
                        InterstitialAdAppLovin.show(this,mIntent)
                    } else {
                        startActivity(mIntent)
                    }
                } else {
                    startActivity(mIntent)
                }
            } else {
                startActivity(mIntent)
            }
        } else if (v!!.id == R.id.share_btn_watch) {
            // This is read before the local val named intent below hides the activity's own
            // intent.
            val shareCam = intent.getStringExtra("sharecam")
            val intent = Intent(this,Share_app::class.java)
            intent.putExtra("Sharelink","https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
            intent.putExtra("linkCam",shareCam)
            if (mInterstitialAd != null) {
                if (sharedpref.getshare_inter() == "on") {
                    if (!sharedpref.getPuchasedProduct()) {
                        InterstitialAdAppLovin.show(this,intent)
                    } else {
                       startActivity(intent)
                    }
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        } else if (v!!.id == R.id.onBackCities) {
            // Routing through onBackPressed gives the back icon the same interstitial handling as
            // the system back key.
            onBackPressed()
        }
    }
    /**
     * This runs on every return to the screen, so ad visibility follows flag or purchase changes
     * made elsewhere. The native flag has three cases: "on" shows the cached native view to
     * unpurchased users if one exists; "inapp" shows the in-app offer card to unpurchased users;
     * any other value shows the offer card and hides the native card.
     */
    override fun onResume() {
        super.onResume()
        // This is called before the checks below, which read ExitNativeAdsAppLovin.myNativeAdView.
        ExitNativeAdsAppLovin.initialObject(this)
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerclock).startShimmer()
        if (sharedpref.getdetailclock_native() == "on") {
            if (!sharedpref.getPuchasedProduct()){
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_clock).visibility = View.GONE
                }
            } else {
               findViewById<CardView>(R.id.applovinNativeAd_clock).visibility = View.GONE
            }
        }else if (sharedpref.getdetailclock_native() == "inapp") {
            if (!sharedpref.getPuchasedProduct()){
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerclock).visibility = View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_clock).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.inapp_worldplacesCity).visibility = View.VISIBLE
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_clock).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.inapp_worldplacesCity).visibility = View.GONE
             }
            }else {
            findViewById<ConstraintLayout>(R.id.inapp_worldplacesCity).visibility = View.VISIBLE
         findViewById<CardView>(R.id.applovinNativeAd_clock).visibility = View.GONE
        }



        // Banners appear only for unpurchased users whose all-banner flag is "on"; in every other
        // case the banner container is collapsed.
        if (!sharedpref.getPuchasedProduct()){
            if (sharedpref.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_clock).visibility = View.GONE

            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_clock).visibility = View.GONE
        }
    }

    /**
     * A View can have only one parent, so the shared native view is detached from wherever it last
     * sat before it is added here; removeAllViews clears anything already in this frame.
     */
    fun appLovinNativeAddDashboard() {
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(ExitNativeAdsAppLovin.myNativeAdView)
        }
        val frameLayout = findViewById<FrameLayout>(R.id.native_ad_layout_clock)
        frameLayout.removeAllViews()
        frameLayout.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }

    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.bannerAd != null) {
            // bannerAd is null-checked, but adViewAppLovin is then forced with !!, so the two must
            // be set together or this line throws.
            BannerAdAppLovin.adViewAppLovin!!.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM
            )
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(BannerAdAppLovin.adViewAppLovin)
            }
            findViewById<LinearLayout>(R.id.adLayout_clock).addView(BannerAdAppLovin.adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_clock).visibility = View.GONE
        }
    }
    /**
     * With the back flag "on", showFinish is called and the activity still goes back at once
     * through super.onBackPressed; every other path just goes back.
     */
    override fun onBackPressed() {
        if (!sharedpref.getPuchasedProduct()) {
            if (mInterstitialAd != null) {
                if (sharedpref.getcityback_inter() == "on") {
                    InterstitialAdAppLovin.showFinish(this)
                    super.onBackPressed()
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }else {
            super.onBackPressed()
        }
    }



    /**
     * Registers this activity as the purchase listener; the billing library's builder requires
     * enablePendingPurchases before build.
     */
    private fun initBillingClientFun() {
        purchasesUpdatedListener = this

        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener!!)
                .enablePendingPurchases()
                .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The product is queried only after a successful connection. A failed setup or a
                // disconnect leaves skuDetailss null, so the purchase button stays inert.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }
            override fun onBillingServiceDisconnected() {
            }
        })
    }
    // The in-app product id is the app's own package name.
    private fun querySkuDetails() {
        val skuList: MutableList<String> = ArrayList()
        val packageName = packageName
        packageName?.let { skuList.add(it) }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        val billingClient = billingClient
        // The result arrives asynchronously. If several details come back, the loop keeps the last
        // one; a failed or empty query leaves the earlier value in place.
        billingClient?.querySkuDetailsAsync(params.build()) { billingResult: BillingResult, skuDetailsList: List<SkuDetails?>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null) {
                    if (!skuDetailsList.isEmpty()) {
                        for (skuDetails in skuDetailsList) {
                            skuDetailss = skuDetails
                        }
                    }
                }
            }
        }
    }
    private fun startfreetrailClickListener() {
        val btnInAppStartFreeTrail: Button = findViewById(R.id.inappbtnup)
        btnInAppStartFreeTrail.setOnClickListener{
            if (!sharedpref.getPuchasedProduct()) {
                // A click before the query completes returns silently, because skuDetailss is
                // still null.
                val details = skuDetailss ?: return@setOnClickListener
                val flowParams: BillingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(details)
                        .build()
                // The purchase outcome comes back through onPurchasesUpdated, not here.
                billingClient!!.launchBillingFlow(this, flowParams)
            } else {
                Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only an OK result that has a list goes on; a user cancel is silent, and any other code shows
     * an error toast. Example: an OK result with null purchases falls through to the else-if, and
     * since OK is not USER_CANCELED, the toast shows.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        // Pending and other states are ignored, so nothing is recorded until the state is
        // PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // Inside the acknowledgement callback, the purchased flag that every ad check on
                // this screen reads is set, the billing connection is ended, and Dashboard
                // replaces this screen.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) {
                    sharedpref.setPurchasedProduct(true)
                    billingClient?.endConnection()
                    startActivity(Intent(this,Dashboard::class.java))
                    finish()
                }
            } else {
                // An already-acknowledged purchase only shows a toast here and leaves the
                // SharePref purchased flag untouched.
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }


    
}
