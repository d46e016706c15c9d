/*
 * Runs the app's main dashboard screen. Three expandable panels (the sm_, cast_ and web_ groups)
 * and a navigation drawer lead to other screens, and most of these routes can put an interstitial
 * ad in front of the next screen. Per-screen switch strings read from SharePref choose whether an
 * ad is tried, and the stored purchase flag from the same store overrides every switch. onCreate
 * wires the listeners, starts the Play Billing connection and fills the native ad slot. onResume
 * loads the next interstitial and the banner, and it completes the mirroring route that
 * nextActivity marks before the system cast settings open. A purchase acknowledged through the
 * billing client sets the purchase flag and restarts this activity, so every ad slot is rebuilt
 * hidden.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout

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
import com.applovin.mediation.ads.MaxAdView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.BannerAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.ExitNativeAdsAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.Interstital_Ads_Pre
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.Native_Ads_Pre
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utils
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.AdCallback
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.MyAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.google.android.material.navigation.NavigationView

import java.util.ArrayList

/**
 * Also acts as the click listener for the dashboard views and as the Play Billing purchase
 * listener, so purchase results come back through onPurchasesUpdated on this same instance.
 */
class Dashboard : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Created in initsFun2 and dereferenced with !! almost everywhere. Nothing in this activity
     * that reads a switch or the purchase flag can run before initsFun2.
     */
    private var shared: SharePref? = null
    /**
     * Assigned once, in initsFun2. The drawer handlers and FuncCallBackQuit test it for null
     * before they use the InterstitialAdAppLovin companion calls.
     */
    var mInterstitialAd: InterstitialAdAppLovin? = null
    private var wifiManager: WifiManager? = null

    private var mCastStateListener: CastStateListener? = null
    private var mIntroductoryOverlay: IntroductoryOverlay? = null
    private var mediaRouteMenuItem: MenuItem? = null
    /**
     * Holds the quit dialog so the No button can dismiss it. The contact and rating dialogs use
     * local variables of the same name instead.
     */
    var alertDialog: AlertDialog? = null
    /**
     * btnYes, btnNo and cardno are looked up again from each newly inflated quit layout. They
     * always refer to the dialog that quit_dialogue built most recently.
     */
    var btnYes: Button? = null
    var btnNo: Button? = null
    var cardno: CardView? = null
    /**
     * The most recently inflated dialog layout. quit_dialogue, contact_us_dialog and showDialogBox
     * each overwrite it.
     */
    private var view: View? = null

    /**
     * shimmerFrameLayout, adFrameExit and cardViewExit belong to the quit dialog. They are rebound
     * each time that dialog is built.
     */
    var shimmerFrameLayout: ShimmerFrameLayout? = null
    var adFrameExit: FrameLayout? = null
    var cardViewExit: CardView? = null
    var adFrameExitbanner: LinearLayout? = null
    private var adapter: MyAdapter? = null

    /**
     * Set to this activity in initBillingClientFun before the client is built, because the builder
     * needs a listener.
     */
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    var billingClient: BillingClient? = null
    /**
     * Holds the last SkuDetails that querySkuDetails returned. It stays null until the billing
     * connection is set up and the query succeeds. The purchase button passes it to the billing
     * flow with !!.
     */
    var skuDetailss: SkuDetails? = null
    var displayManager: DisplayManager? = null
    /**
     * Created in initsFun2. The ad calls in this file use the Interstital_Ads_Pre class members,
     * not this instance.
     */
    var mInterstitialAdAdmobe: Interstital_Ads_Pre? = null
    /**
     * True while the mirroring panel is expanded. smConnectBtnFun sets it and smCircleFun clears
     * it, and onClick reads it to decide whether a tap collapses the panel or expands it.
     */
    private var smlayoutCheck =
        false


    /**
     * The same expanded/collapsed flag for the cast panel. castConnetBtnFun sets it and
     * castCircleFun clears it.
     */
    private var castlayoutCheck =
        false

    /**
     * The same flag for the web panel. webConnetBtnFun sets it and webCircleFun clears it.
     */
    private var weblayoutCheck =
        false

    private val MY_PERMISSIONS_REQUEST_STORAGE_PERMISSIONS: Int = 10
    private val arrayList: ArrayList<String> = ArrayList()
    /**
     * Set to true just before the system cast settings are opened from the mirroring connect
     * button. onResume reads it with !!, opens ScreenMirroringActivity and resets it to false. The
     * cast-button ad callbacks set it to false so that no redirect happens.
     */
    var nextActivity: Boolean? = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call that follows.
        setContentView(R.layout.activity_dashboard)
        displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Must run first because it creates shared, which every later step dereferences.
        initsFun2()
        showIntroductoryOverlay()
        // Attaches the drawer header listeners. onClick runs this again each time the drawer
        // opens, and each run replaces the earlier listeners.
        navHeaderFun()
        // Starts an asynchronous connection. The product details needed by the purchase button
        // arrive later, through querySkuDetails.
        initBillingClientFun()
        startfreetrailClickListener()
        streetLiveEarthMap()
        // Runs last, after shared exists, so it can read the dashboard_native switch and the
        // purchase flag.
        nativeAdFunc()
    }

    /**
     * Chooses what fills the dashboard's native slot from the dashboard_native switch. With "on"
     * and no purchase, a cached native ad from Native_Ads_Pre is shown at once; otherwise the
     * method waits once and then falls back to the ExitNativeAdsAppLovin view or hides the slot.
     * With "inapp" and no purchase, it shows the inapp_dialogue promo and the
     * applovinNativeAd_dash card instead of an ad. Any other value, and any purchased state, hides
     * the slot views.
     */
    private fun nativeAdFunc() {
        if (shared!!.getdashboard_native() == "on") {
            if (!shared!!.getPuchasedProduct()) {
                // The progress bar shows only on the path that may still wait for an ad. Every
                // path that ends hides it again, except the empty-switch branch, which leaves it
                // as the layout defines it.
                findViewById<ProgressBar>(R.id.progress).setVisibility(View.VISIBLE)
                if (Native_Ads_Pre.nativeAdComp != null) {
                    adPopulateFun()
                } else {
                    // A single retry after 4000 ms, posted to the main looper because it changes
                    // views. For example, a native ad cached at 2 s is shown at the 4 s check; one
                    // cached at 5 s is never picked up by this method.
                    val mHandler = Handler(Looper.getMainLooper())
                    mHandler.postDelayed({
                        if (Native_Ads_Pre.nativeAdComp != null) {
                            adPopulateFun()
                        } else {
                            // Fallback when the preferred native ad is still missing after the
                            // wait. The ExitNativeAdsAppLovin view is used only if it already
                            // exists; otherwise the progress bar, shimmer, promo, card and ad
                            // frame are all hidden.
                            if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                                // Runs before appLovinNativeAddDashboard2, which then moves
                                // myNativeAdView into native_ad_layout.
                                ExitNativeAdsAppLovin.initialObject(this)
                                findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)
                                appLovinNativeAddDashboard2()
                            } else {
                                findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)
                                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).setVisibility(
                                    View.GONE
                                )
                                findViewById<ConstraintLayout>(R.id.inapp_dialogue).setVisibility(
                                    View.GONE
                                )
                                findViewById<CardView>(R.id.applovinNativeAd_dash).setVisibility(View.GONE)
                                findViewById<FrameLayout>(R.id.native_ad_layout).setVisibility(View.GONE)

                            }
                        }


                    }, 4000L)
                }
            } else {
                findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).setVisibility(View.GONE)
                findViewById<ConstraintLayout>(R.id.inapp_dialogue).setVisibility(View.GONE)
                findViewById<CardView>(R.id.applovinNativeAd_dash).setVisibility(View.GONE)
                findViewById<FrameLayout>(R.id.native_ad_layout).setVisibility(View.GONE)

            }
        } else if (shared!!.getdashboard_native() == "inapp") {
            if (!shared!!.getPuchasedProduct()) {
                findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).setVisibility(View.GONE)
                findViewById<ConstraintLayout>(R.id.inapp_dialogue).setVisibility(View.VISIBLE)
                findViewById<CardView>(R.id.applovinNativeAd_dash).setVisibility(View.VISIBLE)
                findViewById<FrameLayout>(R.id.native_ad_layout).setVisibility(View.GONE)
            } else {
                findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)
                findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).setVisibility(View.GONE)
                findViewById<ConstraintLayout>(R.id.inapp_dialogue).setVisibility(View.GONE)
                    findViewById<CardView>(R.id.applovinNativeAd_dash).setVisibility(View.GONE)
                findViewById<FrameLayout>(R.id.native_ad_layout).setVisibility(View.GONE)
            }
        } else {
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).setVisibility(View.GONE)
            findViewById<ConstraintLayout>(R.id.inapp_dialogue).setVisibility(View.GONE)
            findViewById<CardView>(R.id.applovinNativeAd_dash).setVisibility(View.GONE)
            findViewById<FrameLayout>(R.id.native_ad_layout).setVisibility(View.GONE)
        }
    }

    /**
     * Gives the live_street_icon view its own click listener. This runs after initsFun2, so it
     * replaces the activity listener that initsFun2 set on the same view.
     */
    private fun streetLiveEarthMap() {
        val liveImg:ImageView=findViewById(R.id.live_street_icon)
        liveImg.setOnClickListener {
            // The store page opens only when a network is connected; otherwise a toast explains
            // why nothing happens.
            if (isNetworkAvailable(this)) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } else {
                Toast.makeText(this, "No Internet is Available", Toast.LENGTH_SHORT).show()
            }
        }
    }



    /**
     * Creates the preference wrapper and the two ad helper objects, gets the Wi-Fi manager and
     * routes the dashboard views' taps to onClick. The dispatch itself is in onClick, keyed by
     * view ID.
     */
    private fun initsFun2() {
        shared = SharePref(this)
        mInterstitialAd = InterstitialAdAppLovin()
        mInterstitialAdAdmobe = Interstital_Ads_Pre()
        // Obtained from the application context rather than from the activity.
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        findViewById<ImageView>(R.id.drawer_menu).setOnClickListener(this)
        findViewById<ImageView>(R.id.sm_circle_imag).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.screen_mirroring_dash).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cast_to_tv_dash).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.web_dash).setOnClickListener(this)
        findViewById<ImageView>(R.id.sm_ConnectBtn).setOnClickListener(this)
        // This registration is replaced by streetLiveEarthMap later in onCreate.
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(this)
        findViewById<ImageView>(R.id.web_video_castBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.cast_btn).setOnClickListener(this)
        findViewById<LottieAnimationView>(R.id.smdropup).setOnClickListener(this)
        findViewById<LottieAnimationView>(R.id.castdropup).setOnClickListener(this)
        findViewById<LottieAnimationView>(R.id.webdropup).setOnClickListener(this)
        findViewById<ImageView>(R.id.how_toUse).setOnClickListener(this)
        findViewById<ImageView>(R.id.how_toUse2).setOnClickListener(this)
        findViewById<ImageView>(R.id.how_toUse3).setOnClickListener(this)
    }

    /**
     * Dispatches taps by view ID. v is dereferenced with !!, and the framework always passes the
     * clicked view. The panel taps keep an accordion layout: opening one panel collapses the other
     * two. The connect and help buttons then run the same ad-gate pattern: network check, remote
     * switch, purchase flag, then the first available ad source.
     */
    override fun onClick(v: View?) {
        // A tap on the mirroring circle always expands mirroring and collapses the other two
        // panels, whatever their state.
        if ((v!!.id == R.id.sm_circle_imag)) {
            smConnectBtnFun()
            castCircleFun()
            webCircleFun()
        } else if (v.id == R.id.screen_mirroring_dash) {
            // A tap on an already expanded panel collapses it. Example: with cast open
            // (castlayoutCheck true), tapping screen_mirroring_dash runs smConnectBtnFun,
            // castCircleFun and webCircleFun, which leaves only mirroring open.
            if (smlayoutCheck) {
                smCircleFun()
            } else {
                smConnectBtnFun()
                castCircleFun()
                webCircleFun()
            }
        } else if (v.id == R.id.cast_circle_image) {
            castCircleFun()
        } else if ((v.id == R.id.cast_to_tv_dash)) {
            if (castlayoutCheck) {
                castCircleFun()
            } else {
                castConnetBtnFun()
                smCircleFun()
                webCircleFun()
            }
        } else if (v.id == R.id.web_circle_image) {
            webCircleFun()
        } else if ((v.id == R.id.web_dash)) {
            if (weblayoutCheck) {
                webCircleFun()
            } else {
                webConnetBtnFun()
                smCircleFun()
                castCircleFun()
            }
        } else if (v.id == R.id.sm_ConnectBtn) {
            Intent(this, ScreenMirroringActivity::class.java)
            if (isNetworkAvailable(this)) {
                if (shared!!.getsmconnect_dash() == "on") {
                    if (!shared!!.getPuchasedProduct()) {
                        // While the Interstital_Ads_Pre ad is still loading, the lyConstraint
                        // overlay is shown and showing the ad is retried after 6000 ms. While that
                        // overlay is visible, onBackPressed ignores the back key.
                        // SettingsAdCallback handles what happens after that ad.
                        if (Interstital_Ads_Pre.mAdIsLoading) {
                            findViewById<ConstraintLayout>(R.id.lyConstraint).setVisibility(View.VISIBLE)
                            Handler(Looper.getMainLooper()).postDelayed({
                                Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, SettingsAdCallback(this))
                            }, 6000L)
                        } else if (Interstital_Ads_Pre.mInterstitialAd != null) {
                            Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, object : AdCallback {
                                override fun onAdClosed() {
                                    // Both callbacks behave the same, so the user reaches the
                                    // settings screen whether the ad was closed or failed to show.
                                    nextActivity = true
                                    val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                                    // startActivity throws when no activity can handle
                                    // ACTION_CAST_SETTINGS. The catch turns that into a toast
                                    // instead of a crash.
                                    try {
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        Toast.makeText(this@Dashboard, "Device not supported", Toast.LENGTH_LONG)
                                            .show()
                                    }
                                    Utils.NativeAdDestroy()
                                }

                                override fun onAdFailed() {
                                    nextActivity = true
                                    val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                                    try {
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        Toast.makeText(this@Dashboard, "Device not supported", Toast.LENGTH_LONG)
                                            .show()
                                    }
                                    Utils.NativeAdDestroy()
                                }
                            })
                        } else if (InterstitialAdAppLovin.interstitialAd != null) {
                            InterstitialAdAppLovin.showCallback(this, object : AdCallback {
                                override fun onAdClosed() {
                                    nextActivity = true
                                    val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                                    try {
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        Toast.makeText(this@Dashboard, "Device not supported", Toast.LENGTH_LONG)
                                            .show()
                                    }
                                    Utils.NativeAdDestroy()
                                }

                                override fun onAdFailed() {
                                    nextActivity = true
                                    val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                                    try {
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        Toast.makeText(this@Dashboard, "Device not supported", Toast.LENGTH_LONG)
                                            .show()
                                    }
                                    Utils.NativeAdDestroy()
                                }
                            })
                        } else {
                            nextActivity = true
                            val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                Toast.makeText(this, "Device not supported", Toast.LENGTH_LONG)
                                    .show()
                            }

                            Utils.NativeAdDestroy()
                        }
                    } else {
                        nextActivity = true
                        val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            Toast.makeText(this, "Device not supported", Toast.LENGTH_LONG).show()
                        }

                        Utils.NativeAdDestroy()
                    }
                } else {
                    nextActivity = true
                    val intent = Intent(Settings.ACTION_CAST_SETTINGS)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(this, "Device not supported", Toast.LENGTH_LONG)
                            .show()
                    }

                    Utils.NativeAdDestroy()
                }
            } else {
                Toast.makeText(this, "No Connection Available.", Toast.LENGTH_SHORT).show()
            }
        } else if (v.id == R.id.web_video_castBtn) {
            val intent = Intent(this, WebCastingActivity::class.java)
            Utils.NativeAdDestroy()
            if (isNetworkAvailable(this)) {
                if (shared!!.getwebconnect_dash_inter() == "on") {
                    if (!shared!!.getPuchasedProduct()) {
                        if (Interstital_Ads_Pre.mAdIsLoading) {
                            findViewById<ConstraintLayout>(R.id.lyConstraint).setVisibility(View.VISIBLE)
                            Handler(Looper.getMainLooper()).postDelayed({
                                // StartIntentAdCallback receives the intent so that the screen can
                                // be opened once the delayed ad finishes.
                                Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, StartIntentAdCallback(this, intent))
                            }, 6000L)
                        } else if (Interstital_Ads_Pre.mInterstitialAd != null) {
                            Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, object : AdCallback {
                                override fun onAdClosed() {
                                    startActivity(intent)
                                }

                                override fun onAdFailed() {
                                    startActivity(intent)
                                }
                            })
                        } else if (InterstitialAdAppLovin.interstitialAd != null) {
                            // For the InterstitialAdAppLovin ad, the intent is handed to show, and
                            // that call, rather than this activity, starts the next screen.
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
            } else {
                Toast.makeText(this, "No Connection Available.", Toast.LENGTH_SHORT).show()
            }
        } else if (v.id == R.id.cast_btn) {
            // When getDeviceCheck is true, VideosAtivity opens at once, with no network check and
            // no ad. Otherwise the device scan screen goes through the castconnect_dash_inter ad
            // gate.
            if (shared!!.getDeviceCheck()) {
                val intent = Intent(this, VideosAtivity::class.java)
                Utils.NativeAdDestroy()
                startActivity(intent)
            } else {
                val intent = Intent(this, WebcastDeviceScanActivity::class.java)
                Utils.NativeAdDestroy()
                if (isNetworkAvailable(this)) {
                    if (shared!!.getcastconnect_dash_inter() == "on") {
                        if (!shared!!.getPuchasedProduct()) {
                            if (Interstital_Ads_Pre.mAdIsLoading) {
                                findViewById<ConstraintLayout>(R.id.lyConstraint).setVisibility(View.VISIBLE)
                                Handler(Looper.getMainLooper()).postDelayed({
                                    Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, SetNextStartIntentAdCallback(this, intent))
                                }, 6000L)
                            } else if (Interstital_Ads_Pre.mInterstitialAd != null) {
                                Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, object : AdCallback {
                                    override fun onAdClosed() {
                                        // Clearing the flag here means that returning from the
                                        // scan screen never triggers the mirroring redirect in
                                        // onResume.
                                        nextActivity = false
                                        startActivity(intent)
                                    }

                                    override fun onAdFailed() {
                                        nextActivity = false
                                        startActivity(intent)
                                    }
                                })
                            } else if (InterstitialAdAppLovin.interstitialAd != null) {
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
                } else {
                    Toast.makeText(this, "No Connection Available.", Toast.LENGTH_SHORT).show()
                }
            }
        } else if ((v.id == R.id.drawer_menu)) {
            // Opens the drawer from the start edge and reattaches the header listeners through
            // navHeaderFun.
            findViewById<DrawerLayout>(R.id.drawer_layout_Dash).openDrawer(Gravity.START)
            navHeaderFun()
        } else if (v.id == R.id.smdropdown) {
            smConnectBtnFun()
        } else if (v.id == R.id.castdropdown) {
            castConnetBtnFun()
        } else if (v.id == R.id.webdropdown) {
            webConnetBtnFun()
        } else if (v.id == R.id.smdropup) {
            // The drop-up arrows only collapse. A tap on an already collapsed panel does nothing.
            if (smlayoutCheck) {
                smCircleFun()
            }
        } else if (v.id == R.id.castdropup) {
            if (castlayoutCheck) {
                castCircleFun()
            }
        } else if (v.id == R.id.webdropup) {
            if (weblayoutCheck) {
                webCircleFun()
            }
        } else if ((v.id == R.id.how_toUse)) {
            val intent = Intent(this, HowToUseActivity::class.java)
            Utils.NativeAdDestroy()
            if (!shared!!.getPuchasedProduct()) {
                if ((shared!!.gethowtouse_inter() == "on")) {
                    // The same three-level ad choice as the connect buttons: a loading ad waits
                    // 6000 ms behind the overlay, a loaded Interstital_Ads_Pre ad is shown next,
                    // then the InterstitialAdAppLovin ad, then no ad.
                    if (Interstital_Ads_Pre.mAdIsLoading) {
                        findViewById<ConstraintLayout>(R.id.lyConstraint).setVisibility(View.VISIBLE)
                        Handler(Looper.getMainLooper()).postDelayed({
                            Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, StartIntentAdCallback(this, intent))
                        }, 6000L)
                    } else if (Interstital_Ads_Pre.mInterstitialAd != null) {
                        Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, object : AdCallback {
                            override fun onAdClosed() {
                                startActivity(intent)
                            }

                            override fun onAdFailed() {
                                startActivity(intent)
                            }
                        })
                    } else if (InterstitialAdAppLovin.interstitialAd != null) {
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
        } else if ((v.id == R.id.how_toUse2)) {
            val intent = Intent(this, HowToUseActivity::class.java)
            Utils.NativeAdDestroy()
            if (!shared!!.getPuchasedProduct()) {
                if ((shared!!.gethowtouse_inter() == "on")) {
                    if (Interstital_Ads_Pre.mAdIsLoading) {
                        findViewById<ConstraintLayout>(R.id.lyConstraint).setVisibility(View.VISIBLE)
                        Handler(Looper.getMainLooper()).postDelayed({
                            Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, StartIntentAdCallback(this, intent))
                        }, 6000L)
                    } else if (Interstital_Ads_Pre.mInterstitialAd != null) {
                        Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, object : AdCallback {
                            override fun onAdClosed() {
                                startActivity(intent)
                            }

                            override fun onAdFailed() {
                                startActivity(intent)
                            }
                        })
                    } else if (InterstitialAdAppLovin.interstitialAd != null) {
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
        } else if ((v.id == R.id.how_toUse3)) {
            val intent = Intent(this, HowToUseActivity::class.java)
            Utils.NativeAdDestroy()
            if (!shared!!.getPuchasedProduct()) {
                if ((shared!!.gethowtouse_inter() == "on")) {
                    if (Interstital_Ads_Pre.mAdIsLoading) {
                        findViewById<ConstraintLayout>(R.id.lyConstraint).setVisibility(View.VISIBLE)
                        Handler(Looper.getMainLooper()).postDelayed({
                            Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, StartIntentAdCallback(this, intent))
                        }, 6000L)
                    } else if (Interstital_Ads_Pre.mInterstitialAd != null) {
                        Interstital_Ads_Pre.AdmobeShowAdDashboardWithOutIntent(this, object : AdCallback {
                            override fun onAdClosed() {
                                startActivity(intent)
                            }

                            override fun onAdFailed() {
                                startActivity(intent)
                            }
                        })
                    } else if (InterstitialAdAppLovin.interstitialAd != null) {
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
        }
    }

    /**
     * Expands the web panel. It shows web_points and the connectors, hides the other two point
     * lists and sets weblayoutCheck. It does not clear the other panels' flags, so onClick calls
     * their circle functions alongside it.
     */
    private fun webConnetBtnFun() {
        // Utils keeps one request flag for all three panels. Only the first expansion of any panel
        // asks Interstital_Ads_Pre to load an ad with the dash_inter_id unit. For example,
        // expanding mirroring and then web sends one request.
        if (!Utils.getdashRequestAdmob()) {
            Interstital_Ads_Pre.loadInterstitialAd(
                this@Dashboard, shared!!.getdash_inter_id()
            )
            Utils.setDashRequestAdmobe(true)
        }
        findViewById<ImageView>(R.id.webdropdown).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.web_points).setVisibility(View.VISIBLE)
        findViewById<ConstraintLayout>(R.id.cast_points).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.sm_points).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.leftattach3).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.rightattach3).setVisibility(View.VISIBLE)
        weblayoutCheck = true
    }

    /**
     * Collapses the web panel back to its circle and dropdown icon, hides the points and
     * connectors, and clears weblayoutCheck.
     */
    private fun webCircleFun() {
        findViewById<ImageView>(R.id.webdropdown).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.web_circle_image).setVisibility(View.VISIBLE)
        findViewById<ConstraintLayout>(R.id.web_points).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.leftattach3).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.rightattach3).setVisibility(View.GONE)
        weblayoutCheck = false
    }

    /**
     * The cast counterpart of webConnetBtnFun. It shares the same one-time ad request flag and the
     * same rule that the other panels' flags are left for the caller to clear.
     */
    private fun castConnetBtnFun() {
        if (!Utils.getdashRequestAdmob()) {
            Interstital_Ads_Pre.loadInterstitialAd(
                this@Dashboard, shared!!.getdash_inter_id()
            )
            Utils.setDashRequestAdmobe(true)
        }
        findViewById<ImageView>(R.id.castdropdown).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.cast_points).setVisibility(View.VISIBLE)
        findViewById<ConstraintLayout>(R.id.sm_points).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.web_points).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.leftattach2).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.rightattach2).setVisibility(View.VISIBLE)
        castlayoutCheck = true
    }

    /**
     * Collapses the cast panel and clears castlayoutCheck.
     */
    private fun castCircleFun() {
        findViewById<ImageView>(R.id.castdropdown).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.cast_circle_image).setVisibility(View.VISIBLE)
        findViewById<ConstraintLayout>(R.id.cast_points).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.leftattach2).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.rightattach2).setVisibility(View.GONE)
        castlayoutCheck = false
    }

    /**
     * Collapses the mirroring panel and clears smlayoutCheck.
     */
    private fun smCircleFun() {
        findViewById<ImageView>(R.id.smdropdown).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.sm_circle_imag).setVisibility(View.VISIBLE)
        findViewById<ConstraintLayout>(R.id.sm_points).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.leftattach).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.rightattach).setVisibility(View.GONE)
        smlayoutCheck = false
    }
    /**
     * Expands the mirroring panel. The ad preload is the same one-time request the other two
     * expanders use.
     */
    private fun smConnectBtnFun() {
        if (!Utils.getdashRequestAdmob()) {
            Interstital_Ads_Pre.loadInterstitialAd(
                this@Dashboard, shared!!.getdash_inter_id()
            )
            Utils.setDashRequestAdmobe(true)
        }
        findViewById<ImageView>(R.id.smdropdown).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.sm_points).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.leftattach).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.rightattach).setVisibility(View.VISIBLE)
        findViewById<ConstraintLayout>(R.id.cast_points).setVisibility(View.GONE)
        findViewById<ConstraintLayout>(R.id.web_points).setVisibility(View.GONE)
        smlayoutCheck = true
    }

    /**
     * Wires every entry of the drawer, all of which live in the first header view. Each entry has
     * an icon and a label that behave identically. Each navigation entry closes the drawer, builds
     * its intent, shows the InterstitialAdAppLovin ad only when no purchase exists and that
     * screen's switch is "on", and otherwise starts the intent directly. Every navigation handler
     * then calls Utils.NativeAdDestroy.
     */
    private fun navHeaderFun() {
        val navigationView: NavigationView = findViewById(R.id.navView_Side)
        val headerView = navigationView.getHeaderView(0)

        headerView.findViewById<ImageView>(R.id.shareImg).setOnClickListener {
            // drawerClose only posts the close for one second later, so the next screen starts
            // while the drawer is still open.
            drawerClose()
            val intent = Intent(
                this@Dashboard, Share_app()::class.java
            )
            // Share_app reads the listing link under the "Sharelink" key.
            intent.putExtra(
                "Sharelink",
                "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv"
            )
            if (!shared!!.getPuchasedProduct()) {
                // mInterstitialAd is set in initsFun2, so this check passes once onCreate has run.
                // The per-screen switch then decides whether to show the ad.
                if (mInterstitialAd != null) {
                    if (shared!!.getshare_inter() == "on") {
                        // show receives the intent and starts the screen itself after the ad.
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


            Utils.NativeAdDestroy()
        }
        headerView.findViewById<TextView>(R.id.tvShare).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, Share_app()::class.java
            )
            intent.putExtra(
                "Sharelink",
                "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv"
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getshare_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        // The help entries use the same howtouse_inter switch as the dashboard help buttons, but
        // they offer only the InterstitialAdAppLovin ad.
        headerView.findViewById<ImageView>(R.id.howToUseImg).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, HowToUseActivity()::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.gethowtouse_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        headerView.findViewById<TextView>(R.id.tvHowToUse).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, HowToUseActivity()::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.gethowtouse_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        // Support device entries are gated by the supportdevice_inter switch.
        headerView.findViewById<TextView>(R.id.tvSupporting).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, SupportDeviceActivity()::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getsupportdevice_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        headerView.findViewById<ImageView>(R.id.supportingImg).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, SupportDeviceActivity()::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getsupportdevice_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        // Photo entries are gated by the photo_inter switch.
        headerView.findViewById<TextView>(R.id.tvPhotos).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, PhotoGalleryActivity()::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getphoto_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        headerView.findViewById<ImageView>(R.id.photosImg).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, PhotoGalleryActivity()::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getphoto_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        // Video entries are gated by the video_inter switch.
        headerView.findViewById<ImageView>(R.id.online_video).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, VideosAtivity()::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getvideo_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        headerView.findViewById<TextView>(R.id.tvVideos).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, VideosAtivity()::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getvideo_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        // privacypolicy reads the page address from the "key" extra. This route is gated by the
        // termprivacy_inter switch.
        headerView.findViewById<TextView>(R.id.tvTermAndPrivacy).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, privacypolicy::class.java
            )
            intent.putExtra(
                "key",
                "https://terms.example/home"
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.gettermprivacy_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        headerView.findViewById<ImageView>(R.id.termsImg).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, privacypolicy::class.java
            )
            intent.putExtra(
                "key",
                "https://terms.example/home"
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.gettermprivacy_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        // The rating entries do not close the drawer, so the dialog opens over it.
        headerView.findViewById<ImageView>(R.id.rateUsImg).setOnClickListener {
            showDialogBox()
        }
        headerView.findViewById<TextView>(R.id.tvRateUs).setOnClickListener {
            showDialogBox()
        }
        // The contact entries open a local dialog, not a new screen, and show no ad.
        headerView.findViewById<TextView>(R.id.tvContact).setOnClickListener {
            drawerClose()
            contact_us_dialog()
        }
        headerView.findViewById<ImageView>(R.id.contactImg).setOnClickListener {
            drawerClose()
            contact_us_dialog()
        }
        // Logout uses the same quit flow as the back key, so the user gets the exit dialog instead
        // of an immediate finish.
        headerView.findViewById<TextView>(R.id.tvLogoutImg).setOnClickListener {
            drawerClose()
            FuncCallBackQuit()
        }
        headerView.findViewById<ImageView>(R.id.logoutImg).setOnClickListener {
            drawerClose()
            FuncCallBackQuit()
        }
        // The intent targets an external store page through ACTION_VIEW. It is gated by the
        // moreapp_inter switch like the internal screens.
        headerView.findViewById<TextView>(R.id.tvMoreApps).setOnClickListener {
            drawerClose()
            val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getmoreapp_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        headerView.findViewById<ImageView>(R.id.moreAppsImg).setOnClickListener {
            drawerClose()
            val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getmoreapp_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        // About entries are gated by the aboutus_inter switch.
        headerView.findViewById<TextView>(R.id.tvUser).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, About_Us::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getaboutus_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
        headerView.findViewById<ImageView>(R.id.userImg).setOnClickListener {
            drawerClose()
            val intent = Intent(
                this@Dashboard, About_Us::class.java
            )
            if (!shared!!.getPuchasedProduct()) {
                if (mInterstitialAd != null) {
                    if (shared!!.getaboutus_inter() == "on") {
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


            Utils.NativeAdDestroy()
        }
    }

    /**
     * Decides whether an interstitial comes before the exit dialog. Every path ends in
     * quit_dialogue: directly, or from either callback of the ad.
     */
    private fun FuncCallBackQuit() {
        if (!shared!!.getPuchasedProduct()) {
            if (mInterstitialAd != null) {
                if (shared!!.getexitno_inter() == "on") {
                    // The ad is shown only when the InterstitialAdAppLovin ad is already loaded.
                    // Its showCallback is posted 500 ms later on the main looper.
                    if (InterstitialAdAppLovin.interstitialAd != null) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            InterstitialAdAppLovin.showCallback(this, object : AdCallback {
                                override fun onAdClosed() {
                                    quit_dialogue()
                                }

                                override fun onAdFailed() {
                                    quit_dialogue()
                                }
                            })
                        }, 500L)
                    } else {
                        quit_dialogue()
                    }
                } else {
                    quit_dialogue()
                }
            } else {
                quit_dialogue()
            }
        } else {
            quit_dialogue()
        }
    }

    /**
     * Builds and shows the exit dialog with an optional native ad. Yes closes the app's task and
     * No dismisses the dialog. Each call inflates a fresh layout and rebinds the dialog fields, so
     * the previous dialog's views are no longer referenced here.
     */
    internal fun quit_dialogue() {
        val builder = AlertDialog.Builder(this)
        view = layoutInflater.inflate(R.layout.quit_dialogue, null)
        shimmerFrameLayout = view!!.findViewById(R.id.shimmer_view_containerdialoguue)
        btnNo = view!!.findViewById(R.id.no)
        btnYes = view!!.findViewById(R.id.yes)
        cardno = view!!.findViewById(R.id.nocv)
        adFrameExit = view!!.findViewById(R.id.native_ad_layout_exit)
        cardViewExit = view!!.findViewById(R.id.card_exit)
        builder.setView(view)

        alertDialog = builder.create()
        // Taps outside the dialog do not dismiss it.
        alertDialog!!.setCanceledOnTouchOutside(false)
        val window = alertDialog!!.getWindow()
        if (window != null) {
            // Widens the dialog window to the screen width. The height follows the layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // A transparent window background lets the inflated layout's own shape and margins show
        // instead of the default dialog frame.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Shimmer starts as a placeholder. Every branch below then hides it, whether the ad is
        // attached or skipped.
        shimmerFrameLayout!!.startShimmer()
        if (!shared!!.getPuchasedProduct()) {
            if (shared!!.getexit_native() == "on") {
                // The exit native ad is shown only without a purchase, with the exit_native switch
                // "on" and once nativeAdExit is loaded. Otherwise the card, shimmer and frame are
                // all hidden.
                if (ExitNativeAdsAppLovin.nativeAdExit != null) {
                    shimmerFrameLayout!!.setVisibility(View.GONE)
                    cardViewExit!!.setVisibility(View.VISIBLE)
                    val nativeAdView = ExitNativeAdsAppLovin.myNativeAdViewExit!!
                    // The same native view object is reused each time the dialog opens. A View can
                    // have only one parent, so it is detached first, otherwise addView would throw
                    // IllegalStateException.
                    if (nativeAdView.getParent() != null) {
                        (nativeAdView.parent as ViewGroup).removeView(ExitNativeAdsAppLovin.myNativeAdViewExit)
                    }
                    adFrameExit!!.removeAllViews()
                    adFrameExit!!.addView(ExitNativeAdsAppLovin.myNativeAdViewExit)
                } else {
                    cardViewExit!!.setVisibility(View.GONE)
                    shimmerFrameLayout!!.setVisibility(View.GONE)
                    adFrameExit!!.setVisibility(View.GONE)
                }
            } else {

                cardViewExit!!.setVisibility(View.GONE)
                shimmerFrameLayout!!.setVisibility(View.GONE)
                adFrameExit!!.setVisibility(View.GONE)
            }

        } else {

            cardViewExit!!.setVisibility(View.GONE)
            shimmerFrameLayout!!.setVisibility(View.GONE)
            adFrameExit!!.setVisibility(View.GONE)
        }
        alertDialog!!.show()
        btnNo!!.setOnClickListener({ v ->
            alertDialog!!.dismiss()
        })
        // finishAffinity finishes this activity and every activity below it in the same task.
        btnYes!!.setOnClickListener({ v ->
            finishAffinity()
        })
        // The exit buttons appear only after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // After 3000 ms; until then these views keep the visibility the layout gives them.
            btnYes!!.setVisibility(View.VISIBLE)
            cardno!!.setVisibility(View.VISIBLE)
        }, 3000L)
    }

    /**
     * Shows a feedback dialog. Send builds an ACTION_SEND intent with a mailto data URI, a fixed
     * recipient and subject, and the typed comment as the body.
     */
    private fun contact_us_dialog() {
        val builder = AlertDialog.Builder(this)
        view = layoutInflater.inflate(R.layout.activity_contact_us, null)
        val cross = view!!.findViewById<ImageView>(R.id.contact_us_cross)
        val sendBtn = view!!.findViewById<Button>(R.id.feedback_contact_us)
        val feedback = view!!.findViewById<TextView>(R.id.contact_us_cmnt)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        val window = alertDialog.getWindow()
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        // setResult(0) sets RESULT_CANCELED on this activity. It matters only if a caller started
        // the dashboard for a result.
        cross.setOnClickListener({ v ->
            setResult(0)
            alertDialog.dismiss()
        })
        sendBtn.setOnClickListener({ v ->
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setData(Uri.parse("mailto:"))
            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>("contact@mail.example"))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Web Casting")
            // The body is the comment text as typed. An empty field sends an empty body.
            shareIntent.putExtra(Intent.EXTRA_TEXT, feedback.text.toString())
            startActivity(shareIntent)
        })


    }

    /**
     * Closes the drawer after a one-second delay on the main looper.
     */
    private fun drawerClose() {
        Handler(Looper.getMainLooper()).postDelayed({ findViewById<DrawerLayout>(R.id.drawer_layout_Dash).closeDrawer(Gravity.START) }, 1000)
    }

    /**
     * Shows the rating dialog. The star bar's listener decides between opening the store listing
     * and thanking the user.
     */
    private fun showDialogBox() {
        val builder = AlertDialog.Builder(this)
        view = layoutInflater.inflate(R.layout.activity_rate_dialogue, null)
        val cross = view!!.findViewById<ImageView>(R.id.cross)
        val ratingBar = view!!.findViewById<RatingBar>(R.id.rattingStar)
        builder.setView(view)
        builder.setView(view)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        val window = alertDialog.getWindow()
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        cross.setOnClickListener({ v ->
            setResult(0)
            alertDialog.dismiss()
        })

        // Only ratings above 4 open the store. For example, 4.5 or 5 opens it, while 4 or less
        // shows the thank-you toast and closes the dialog. fromUser is not checked.
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (rating > 4) {
                var uri = Uri.parse("https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                var myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                // The store page opens in its own task and is not kept in history, so backing out
                // of it returns here.
                myAppLinkToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
                try {
                    startActivity(myAppLinkToMarket)
                    alertDialog.dismiss()
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                        )
                    )
                }
            } else {
                // The code point is turned into text by getEmojiByUnicode and appended after a
                // space.
                Toast.makeText(this, getString(R.string.thankfeedback) + " " + getEmojiByUnicode(0x1F60A), Toast.LENGTH_SHORT).show()
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Removes any earlier cast introduction overlay, then shows a new one anchored to
     * mediaRouteMenuItem, but only when that item is set and visible. The overlay is built in a
     * posted task, so it runs after the current pass. setSingleTime limits it to one showing, and
     * dismissing it clears the field.
     */
    private fun showIntroductoryOverlay() {
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay!!.remove()
        }
        if (mediaRouteMenuItem != null && mediaRouteMenuItem!!.isVisible) {
            Handler().post {
                mIntroductoryOverlay = IntroductoryOverlay.Builder(this, mediaRouteMenuItem).setTitleText("Introducing Cast")
                    .setSingleTime().setOnOverlayDismissedListener {
                        mIntroductoryOverlay = null
                    }
                    .build()
                mIntroductoryOverlay!!.show()
            }
        }
    }

    fun getEmojiByUnicode(unicode: Int): String {
        // Character.toChars gives one UTF-16 char for a code point up to 0xFFFF and a surrogate
        // pair above it. For example, a code point of 0x10000 or more produces a String of length
        // 2.
        return String(Character.toChars(unicode))
    }

    /**
     * Back never finishes the activity directly, because super is not called. When the
     * lyConstraint ad-wait overlay is gone, it opens the quit flow. While the overlay is visible,
     * the back key is ignored.
     */
    override fun onBackPressed() {
        if (findViewById<ConstraintLayout>(R.id.lyConstraint).getVisibility() == View.GONE) {

            FuncCallBackQuit()
        }
    }

    /**
     * Reports whether the active network is connected. With no active network (null), it returns
     * false. It does not check that the internet is actually reachable.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (connectivityManager.activeNetworkInfo != null) {
            connectivityManager.activeNetworkInfo!!.isConnected
        } else false
    }

    /**
     * Moves the shared banner view into adLayout_dash, or hides the banner container when no
     * banner is loaded. The view is detached from any previous parent first, so the same MaxAdView
     * can be reattached on every onResume.
     */
    private fun appLovinBannerFun() {

        if (BannerAdAppLovin.bannerAd != null) {
            val adViewAppLovin: MaxAdView = BannerAdAppLovin.adViewAppLovin!!
            val width = ViewGroup.LayoutParams.MATCH_PARENT

            // The banner is given full width and height and is aligned to the bottom of its frame.
            adViewAppLovin.setLayoutParams(FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM))
            adViewAppLovin.setBackgroundColor(Color.WHITE)
            if (adViewAppLovin.getParent() != null) {
                (adViewAppLovin.getParent() as ViewGroup).removeView(adViewAppLovin)
            }
            findViewById<LinearLayout>(R.id.adLayout_dash).addView(adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_dash).setVisibility(View.GONE)
        }
    }


    override fun onResume() {
        super.onResume()
        // Returning from the system cast settings opens the mirroring screen
        if (nextActivity!!) {
            startActivity(Intent(this, ScreenMirroringActivity::class.java))
            nextActivity = false
        }

        // Restarts the dashboard shimmer each time the screen returns to the foreground.
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
        // Requests the next InterstitialAdAppLovin ad only when none is loaded, so a repeated
        // resume does not replace a ready ad.
        if (InterstitialAdAppLovin.interstitialAd == null) {
            InterstitialAdAppLovin.loadInterstitial(this, shared!!.getinter_id())
        }
        // The banner shows only without a purchase and with the AllBanner switch "on". Every other
        // case hides banner_dash.
        if (!shared!!.getPuchasedProduct()) {
            if (shared!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_dash).setVisibility(View.GONE)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_dash).setVisibility(View.GONE)
        }
    }

    /**
     * Builds the billing client with this activity as the purchase listener and enables pending
     * purchases, which Play Billing requires. Product details are requested only when setup
     * reports OK. On a disconnect nothing is retried.
     */
    private fun initBillingClientFun() {
        purchasesUpdatedListener = this
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener!!).enablePendingPurchases().build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {}


            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }
        })
    }

    /**
     * Queries one in-app product whose ID is the app's own package name. The loop keeps the last
     * returned entry, which with one ID is the only entry.
     */
    private fun querySkuDetails() {
        val skus: ArrayList<String> = ArrayList()
        val ydId = packageName
        if (ydId != null) {
            skus.add(ydId)
        }
        val params: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder()
        params.setSkusList(skus).setType(BillingClient.SkuType.INAPP)
        if (billingClient != null) {
            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    run {
                        // A failed query or an empty list leaves skuDetailss unchanged, which is
                        // null when no earlier query succeeded.
                        if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                            for (skuDetails in skuDetailsList) {
                                skuDetailss = skuDetails
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The purchase button starts the Play Billing flow for skuDetailss only when no purchase is
     * stored. The outcome arrives later in onPurchasesUpdated.
     */
    private fun startfreetrailClickListener() {
        findViewById<Button>(R.id.inappbtnup).setOnClickListener {
            if (!shared!!.getPuchasedProduct()) {
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailss!!).build()
                billingClient!!.launchBillingFlow(this, flowParams)
            } else {
                Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Routes the billing result. OK with a list sends each purchase to handlePurchase, and a user
     * cancel is ignored. Every other code, including OK with a null list, shows the error toast.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Acts only on PURCHASED; pending or other states are ignored. An unacknowledged purchase is
     * acknowledged first, and the purchase flag is stored only after the acknowledgement returns
     * OK.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                if (billingClient != null) {
                    billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { ackResult ->
                        if (ackResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            shared!!.setPurchasedProduct(true)
                            if (billingClient != null) {
                                // Once the flag is stored, the connection is closed and the
                                // dashboard is restarted, so onCreate and onResume rebuild every
                                // ad slot in its purchased state.
                                billingClient!!.endConnection()
                            }
                            val intent = Intent(
                                this@Dashboard, Dashboard::class.java
                            )
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            } else {

                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Moves the ExitNativeAdsAppLovin dashboard view into native_ad_layout after hiding the
     * progress bar and shimmer. The view is detached from its old parent first, because a view can
     * be in only one layout. The only caller checks that the view exists before calling.
     */
    fun appLovinNativeAddDashboard2() {
        findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).setVisibility(View.GONE)
        val nativeAdView2 = ExitNativeAdsAppLovin.myNativeAdView!!

        if (nativeAdView2.getParent() != null) {
            (nativeAdView2.getParent() as ViewGroup).removeView(ExitNativeAdsAppLovin.myNativeAdView)
        }
        val layout = findViewById<FrameLayout>(R.id.native_ad_layout)
        layout.removeAllViews()
        if (ExitNativeAdsAppLovin.myNativeAdView != null) {
            layout.addView(ExitNativeAdsAppLovin.myNativeAdView)
        }
    }

    /**
     * Inflates a fresh NativeAdView, fills it with the cached Native_Ads_Pre ad and places it in
     * dashNativeAdmobe, replacing whatever was there.
     */
    private fun adPopulateFun() {
        findViewById<ProgressBar>(R.id.progress).setVisibility(View.GONE)
        val layout = findViewById<FrameLayout>(R.id.dashNativeAdmobe)
        val adView = layoutInflater.inflate(R.layout.native_ad_activity, null) as NativeAdView
        populateUnifiedNativeAdView(Native_Ads_Pre.nativeAdComp!!, adView)
        layout.removeAllViews()
        layout.addView(adView)
    }

    /**
     * Registers each asset view with the NativeAdView and fills it from the ad. setNativeAd comes
     * last so that the views it tracks are already registered.
     */
    private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.mediaImageView)
        adView.headlineView = adView.findViewById(R.id.tvdetail)
        adView.callToActionView = adView.findViewById(R.id.nativeadbutton)
        adView.iconView = adView.findViewById(R.id.appicon)
        adView.bodyView = adView.findViewById(R.id.provider)
        (adView.headlineView as TextView).setText(nativeAd.headline)
        adView.mediaView.setMediaContent(nativeAd.mediaContent)
        // FIT_XY stretches the media to fill the view without keeping its aspect ratio.
        adView.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)
        // A missing body is hidden with INVISIBLE, which keeps its space in the layout. A missing
        // icon further down uses GONE, which removes its space.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).setText(nativeAd.body)
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }

}
