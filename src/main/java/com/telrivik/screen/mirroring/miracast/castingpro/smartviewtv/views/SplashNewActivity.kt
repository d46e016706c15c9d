/*
 * Runs the launch screen: it applies the theme, starts a Firebase Remote Config fetch, shows a
 * consent layout with a checkbox, a privacy link and a connect button, and subscribes to a
 * messaging topic. The fetch callback decides ad state. On success with an accepted installer it
 * copies the placement values into SharePref, starts the ad loaders and, six seconds later, places
 * or hides the splash native ad. Otherwise it stores the config's "off" value for each placement.
 * Tapping connect with the box ticked routes through an app-open ad, a splash interstitial or
 * straight to Dashboard, based on network, purchase state and the stored splash_inter flag.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.AppOpenAds
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.BannerAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.ExitNativeAdsAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.Interstital_Ads_Pre
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.Native_Ads_Pre
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.facebook.ads.AdSettings
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Implements View.OnClickListener so that one onClick method handles the connect button, the
 * checkbox and the privacy link, which are all registered in initsFun.
 */
class SplashNewActivity : AppCompatActivity(), View.OnClickListener {
    private var mInterstitialAd: InterstitialAdAppLovin? = null
    private var mInterstitialAdmobe: Interstital_Ads_Pre? = null
    /**
     * Assigned at the start of setUpRemoteConfig2. The fetch callback and allOffFunc dereference
     * it with !!, so they depend on that assignment having run first.
     */
    var remoteConfig: FirebaseRemoteConfig? = null
    private val COUNTER_TIME: Long = 2
    private var secondsRemaining: Long = 0
    /**
     * Holds the last consent warning so that showToast can cancel it before showing a new one.
     */
    private var toast: Toast? = null
    /**
     * Created first in onCreate. Every later !! dereference, including those inside the
     * asynchronous remote config callback, relies on this having been set.
     */
    private var sharedPref: SharePref? = null
    val drawable = AnimationDrawable()
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it,
     * which here is the main thread during activity creation. Only onResume posts to it, and
     * onPause clears it.
     */
    val handler = Handler()
    var runnable: Runnable? = null
    /**
     * Order matters here. The theme comes before inflation, sharedPref comes before the fetch that
     * writes into it, and the layout comes before initsFun looks up views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.Theme_WebCasting)
        sharedPref = SharePref(this)
        // The fetch is started before setContentView. Its completion listener is delivered on the
        // main thread, so it cannot run until onCreate returns, and the views that SplashAdNative
        // later touches will exist by then.
        setUpRemoteConfig2()
        setContentView(R.layout.activity_splash_new)
        initsFun()
        getDeviceID()
        fcmSubscription()
    }

    /**
     * Registers a test device with the Facebook Audience Network AdSettings before any ads are
     * requested.
     */
    private fun getDeviceID() {
        AdSettings.addTestDevice("this device")
        val testDevices = listOf("B6BE05AB6641EA13912114D31CF3BCB2", "B0EC1BC07CE823FB40EA1B7D79E8C8F2")
    }


    /**
     * Starts loading or preparing each ad format with the IDs that the fetch callback has just
     * written into SharePref. It is called only from that callback, on the success path, so ads
     * are never requested with IDs from the "off" path.
     */
    private fun loadAdsRequest() {
        BannerAdAppLovin.loadBannerAd(this, sharedPref!!.getbanner_id())
        InterstitialAdAppLovin.loadInterstitial(this, sharedPref!!.getinter_id())
        ExitNativeAdsAppLovin.loadNativeAppLovin(this, sharedPref!!.getnative_id())
        ExitNativeAdsAppLovin.AppLovinShowAdExit(this, sharedPref!!.getnative_id())
        ExitNativeAdsAppLovin.AppLovinShowAdSplash(
            this,
            sharedPref!!.getsplash_native_id()
        )
        InterstitialAdAppLovin.loadInterstitialSplash(
            this,
            sharedPref!!.getsplash_inter_id()
        )
        // AppOpenAdFunc takes the app-open path only when AppOpenAds.appOpenAd is non-null at tap
        // time. Otherwise it falls back to the splash interstitial.
        AppOpenAds.loadAd(this, sharedPref!!.getappopen_id())

    }

    /**
     * Restores the ticked checkbox and the enabled button background when consent was stored
     * earlier. When consent is not stored, the layout's own initial state is left unchanged.
     */
    private fun checkBoxListnersData() {
        if ((sharedPref!!.isPrivacyPolicyAccepted())) {
            findViewById<AppCompatButton>(R.id.connect_btn).background =
                getDrawable(R.drawable.btnselector)
            findViewById<CheckBox>(R.id.checkbox).isChecked = true
        }
    }

    /**
     * Creates the ad helper objects, gives the native ad holders this activity, wires the three
     * clickable views to onClick, and then applies the stored consent state. It must run after
     * setContentView, because every findViewById here would return null before the layout is set.
     */
    private fun initsFun() {
        mInterstitialAd = InterstitialAdAppLovin()
        mInterstitialAdmobe = Interstital_Ads_Pre()

        ExitNativeAdsAppLovin.initialObject(this)
        Native_Ads_Pre.initialObject(this)

        findViewById<AppCompatButton>(R.id.connect_btn).setOnClickListener(this)
        findViewById<CheckBox>(R.id.checkbox).setOnClickListener(this)
        findViewById<TextView>(R.id.tvprivacyLink).setOnClickListener(this)
        checkBoxListnersData()
    }

    /**
     * Dispatches on the view id. The !! throws if a null view is passed, and ids other than the
     * three handled are ignored.
     */
    override fun onClick(v: View?) {

        if (v!!.id == R.id.connect_btn) {
            AppOpenAdFunc()

        } else if (v!!.id == R.id.checkbox) {
            // Only the background changes here. The button stays clickable when the box is
            // unticked, and AppOpenAdFunc checks the box again and shows a toast instead of
            // navigating.
            if (findViewById<CheckBox>(R.id.checkbox).isChecked) {
                findViewById<AppCompatButton>(R.id.connect_btn).background =
                    getDrawable(R.drawable.btnselector)
            } else if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
                findViewById<AppCompatButton>(R.id.connect_btn).background =
                    getDrawable(R.drawable.disablebtnselector)
            }
        } else if (v!!.id == R.id.tvprivacyLink) {
            // The privacy page is opened only when online. Its address is passed under the extra
            // name "key", so the privacypolicy activity must read it with that same name.
            if (isNetworkAvailable(this)) {
                val intent = Intent(this, privacypolicy::class.java)
                intent.putExtra("key", "https://sites.example/privacy/home")
                startActivity(intent)
            } else {
                Toast.makeText(this, "No Internet Available", Toast.LENGTH_SHORT).show()

            }
        }

    }

    /**
     * Example of the decision path. With the box ticked, the device online, no purchase,
     * splash_inter equal to "on" and a loaded app-open ad, SubscriptionActivity is opened through
     * that ad. With the same inputs but no app-open ad, it is opened through the splash
     * interstitial. Any other ticked case goes directly to Dashboard.
     */
    private fun AppOpenAdFunc() {
        val intent = Intent(this, SubscriptionActivity::class.java)
        if (findViewById<CheckBox>(R.id.checkbox).isChecked) {
            if (isNetworkAvailable(
                    this
                )
            ) {
                if (!sharedPref!!.getPuchasedProduct()) {
                    // This is an exact string comparison. Any stored value other than "on",
                    // including a different letter case, skips the ads.
                    if (sharedPref!!.getsplash_inter() == "on") {
                        if (AppOpenAds.appOpenAd != null) {
                            AppOpenAds.showAdIfAvailable(this, intent)
                        } else {
                            // The same SubscriptionActivity intent is handed to the interstitial
                            // helper, which is then responsible for starting it.
                            InterstitialAdAppLovin.showSplash(this,intent)

                        }
                    } else {
                        startActivity(Intent(this, Dashboard::class.java))
                    }
                } else {
                    startActivity(Intent(this, Dashboard::class.java))
                }

            } else {
                // When offline, no ad is attempted and the user goes straight to Dashboard.
                startActivity(Intent(this, Dashboard::class.java))
            }
        } else if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
            showToast()
        }
    }

    /**
     * Returns false when there is no active network, because activeNetworkInfo is null then. It
     * returns true only when the active network reports isConnected.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }


    /**
     * Cancelling the previous toast first means repeated taps on an unticked box replace the
     * message instead of queueing several copies.
     */
    private fun showToast() {
        toast?.let { currentToast ->
            currentToast.cancel()
        }
        toast = Toast.makeText(this, "Check Privacy Policy", Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Subscribes this install to a messaging topic named after the package, so that topic messages
     * sent for the app reach it. A failed subscription is not retried here.
     */
    private fun fcmSubscription() {
        val packageID = "com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv"
        val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.subscribeToTopic(packageID)
            .addOnCompleteListener { task ->
                task.isSuccessful
            }
    }

    /**
     * Gives ExitNativeAdsAppLovin this activity again on each resume. It then schedules the reveal
     * of the button.
     */
    override fun onResume() {
        super.onResume()
        ExitNativeAdsAppLovin.initialObject(this)

        // The connect button appears and the progress animation hides twelve seconds after each
        // resume. The delay is posted again on every resume; onPause cancels the earlier post.
        handler.postDelayed({
            findViewById<AppCompatButton>(R.id.connect_btn).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.progress_splash).visibility = View.INVISIBLE
        }, 12000)
    }

    override fun onPause() {
        super.onPause()
        // Passing null removes every pending post on this handler only. The six-second splash
        // native post in setUpRemoteConfig2 uses a separate main-looper Handler and is not
        // cancelled here.
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Configures Remote Config, loads the bundled XML defaults and fetches. The callback then
     * either persists the config-driven ad settings and starts ads, or stores the "off" value for
     * each placement through allOffFunc.
     */
    private fun setUpRemoteConfig2() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1).build()

        remoteConfig!!.setConfigSettingsAsync(configSettings)
        // With defaults set, getString returns the bundled value for any key that the server does
        // not supply.
        remoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)

        // fetchAndActivate both fetches and activates. The values read below are therefore the
        // newly active ones when the task succeeds.
        remoteConfig!!.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                remoteConfig!!.activate()
                FirebaseRemoteConfig.getInstance().activate()
                remoteConfig!!.activate()
                // Ad settings are only taken over for an accepted installer
                if (sharedPref!!.verifyInstallerId(this)) {
                    // Each config key is written through its matching SharePref setter. Some key
                    // names differ from the setter names, such as admob_dash_native_id going to
                    // setadmobe_splash_native, so a renamed key must be changed on both sides.
                    sharedPref!!.setsplash_inter_id(remoteConfig!!.getString("splash_inter_id"))
                    sharedPref!!.setadmobe_splash_native(remoteConfig!!.getString("admob_dash_native_id"))
                    sharedPref!!.setsplash_native_id(remoteConfig!!.getString("splash_native_id"))
                    sharedPref!!.setbanner_id(remoteConfig!!.getString("banner_id"))
                    sharedPref!!.setinter_id(remoteConfig!!.getString("inter_id"))
                    sharedPref!!.setnative_id(remoteConfig!!.getString("native_id"))
                    sharedPref!!.setdash_inter_id(remoteConfig!!.getString("admob_dash_inter_id"))
                    sharedPref!!.setappopen_id(remoteConfig!!.getString("admob_appopen_id"))

                    sharedPref!!.setadmobe_all_inter_app_ad(remoteConfig!!.getString("all_app_inter"))
                    sharedPref!!.setdashboard_native(remoteConfig!!.getString("dashboard_native"))
                    sharedPref!!.setsm_for_all_native(remoteConfig!!.getString("sm_for_all_native"))
                    sharedPref!!.setmoive_trailer_native(remoteConfig!!.getString("moive_trailer_native"))
                    sharedPref!!.setaboutmovie_popular_native(remoteConfig!!.getString("movie_detail_native"))
                    sharedPref!!.setphoto_native(remoteConfig!!.getString("photo_native"))
                    sharedPref!!.setvideo_native(remoteConfig!!.getString("video_native"))
                    sharedPref!!.setfamous_country_native(remoteConfig!!.getString("famous_country_native"))
                    sharedPref!!.setfamouscity_native(remoteConfig!!.getString("famous_city_native"))
                    sharedPref!!.setdetailclock_native(remoteConfig!!.getString("detailclock_native"))
                    sharedPref!!.setwonder_native(remoteConfig!!.getString("wonder_native"))
                    sharedPref!!.setshare_native(remoteConfig!!.getString("share_native"))
                    sharedPref!!.setscandevice_native(remoteConfig!!.getString("scan_device_native"))
                    sharedPref!!.setwebvideo_native(remoteConfig!!.getString("web_video_native"))
                    sharedPref!!.sethistory_native(remoteConfig!!.getString("history_native"))
                    sharedPref!!.setbookmark_native(remoteConfig!!.getString("bookmark_native"))
                    sharedPref!!.setwebview_native(remoteConfig!!.getString("web_view_native"))
                    sharedPref!!.setabout_native(remoteConfig!!.getString("about_native"))
                    sharedPref!!.setAllBanner(remoteConfig!!.getString("banner_ad"))
                    sharedPref!!.sethowtouse_native(remoteConfig!!.getString("howtouse_native"))
                    sharedPref!!.setsupportdevice_native(remoteConfig!!.getString("support_device_native"))
                    sharedPref!!.setsmconnect_dash(remoteConfig!!.getString("sm_connect_dash_inter"))
                    sharedPref!!.setcastconnect_dash_inter(remoteConfig!!.getString("cast_connect_dash_inter"))
                    sharedPref!!.setwebconnect_dash_inter(remoteConfig!!.getString("web_connect_dash_inter"))
                    sharedPref!!.setmovietrailer_inter(remoteConfig!!.getString("movie_trailer_inter"))
                    sharedPref!!.setphoto_inter(remoteConfig!!.getString("photo_inter"))
                    sharedPref!!.setvideo_inter(remoteConfig!!.getString("video_inter"))
                    sharedPref!!.setfamousplaces_inter(remoteConfig!!.getString("famous_places_inter"))
                    sharedPref!!.setworldwonder_inter(remoteConfig!!.getString("worldwonder_inter"))
                    sharedPref!!.setfamousplaces_item_inter(
                        remoteConfig!!.getString("famous_places_item_inter")
                    )
                    sharedPref!!.setfamouscity_item_inter(remoteConfig!!.getString("famouscity_item_inter"))
                    sharedPref!!.setwatchlive_inter(remoteConfig!!.getString("watch_live_inter"))
                    sharedPref!!.setshare_inter(remoteConfig!!.getString("share_inter"))
                    sharedPref!!.setsatelite_inter(remoteConfig!!.getString("satellite_inter"))
                    sharedPref!!.setmoreinfo_inter(remoteConfig!!.getString("more_info_inter"))
                    sharedPref!!.setconnectdevice_inter(remoteConfig!!.getString("connect_device_inter"))
                    sharedPref!!.setsearch_inter(remoteConfig!!.getString("search_inter"))
                    sharedPref!!.sethistory_inter(remoteConfig!!.getString("history_inter"))
                    sharedPref!!.setbookmark_inter(remoteConfig!!.getString("bookmark_inter"))
                    sharedPref!!.sethowtouse_inter(remoteConfig!!.getString("howtouse_inter"))

                    sharedPref!!.sethistorydelete_inter(remoteConfig!!.getString("history_delete_inter"))
                    sharedPref!!.setbookmark_delete(remoteConfig!!.getString("bookmark_delete_inter"))

                    sharedPref!!.settermprivacy_inter(remoteConfig!!.getString("term_privacy_inter"))
                    sharedPref!!.setmoreapp_inter(remoteConfig!!.getString("more_app_inter"))
                    sharedPref!!.setaboutus_inter(remoteConfig!!.getString("aboutus_inter"))
                    sharedPref!!.setsupportdevice_inter(remoteConfig!!.getString("support_device_inter"))
                    sharedPref!!.setsmforall_back(remoteConfig!!.getString("sm_for_all_back"))
                    sharedPref!!.setmovietrailer_back(remoteConfig!!.getString("movie_trailer_back"))
                    sharedPref!!.setmoviedetail_back(remoteConfig!!.getString("movie_detail_back"))
                    sharedPref!!.setvideoback_inter(remoteConfig!!.getString("video_back_inter"))
                    sharedPref!!.setphotoback_inter(remoteConfig!!.getString("photo_back_inter"))
                    sharedPref!!.setfamousplacesback_inter(
                        remoteConfig!!.getString("famous_places_back_inter")
                    )
                    sharedPref!!.setfamouscityback_inter(remoteConfig!!.getString("famous_city_back_inter"))
                    sharedPref!!.setwonderback_inter(remoteConfig!!.getString("wonder_back_inter"))
                    sharedPref!!.setcityback_inter(remoteConfig!!.getString("city_back_inter"))
                    sharedPref!!.setshareback_inter(remoteConfig!!.getString("share_back_inter"))
                    sharedPref!!.setscandeviceback_inter(remoteConfig!!.getString("scan_device_back_inter"))
                    sharedPref!!.setwebvideoback_inter(remoteConfig!!.getString("web_video_back_inter"))
                    sharedPref!!.setwebviewback_inter(remoteConfig!!.getString("web_view_back_inter"))
                    sharedPref!!.sethistoryback_inter(remoteConfig!!.getString("history_back_inter"))
                    sharedPref!!.setbookmarkback_inter(remoteConfig!!.getString("bookmark_back_inter"))
                    sharedPref!!.sethowtouseback_inter(remoteConfig!!.getString("howtouse_back_inter"))
                    sharedPref!!.setsupportback_inter(remoteConfig!!.getString("support_back_inter"))
                    sharedPref!!.setaboutusback_inter(remoteConfig!!.getString("aboutus_back_inter"))
                    sharedPref!!.setexit_native(remoteConfig!!.getString("exit_native"))
                    sharedPref!!.setsplash_native(remoteConfig!!.getString("splash_native"))
                    sharedPref!!.setexitno_inter(remoteConfig!!.getString("exit_no_inter"))
                    // splash_inter is the flag that AppOpenAdFunc compares with "on" to decide
                    // whether the connect tap shows an ad.
                    sharedPref!!.setsplash_inter(remoteConfig!!.getString("splash_inter"))
                    sharedPref!!.setsplash_ctr(remoteConfig!!.getString("splash_ctr"))

                    // Ad loads start only after the IDs above are stored, because loadAdsRequest
                    // reads them back from SharePref.
                    loadAdsRequest()
                    // A six-second wait gives the splash native ad time to load before
                    // SplashAdNative checks for it. If it has not arrived by then, the ad
                    // container is hidden.
                    Handler(Looper.getMainLooper()).postDelayed({
                        SplashAdNative()
                    }, 6000)

                } else {
                    // The installer check failed. No ads are loaded, and SplashAdNative is not
                    // scheduled on this path.
                    allOffFunc()
                }
            } else {
                // A failed fetch is handled the same way as a rejected installer.
                allOffFunc()
            }


        }
    }

    // Stores the "off" config value for every ad placement
    private fun allOffFunc() {
        // Each setter receives whatever the active config holds under the key named "off", not the
        // literal word. It comes from the server or, failing that, from the XML defaults.
        sharedPref!!.setsplash_inter_id(remoteConfig!!.getString("off"))
        sharedPref!!.setsplash_native_id(remoteConfig!!.getString("off"))
        sharedPref!!.setadmobe_splash_native(remoteConfig!!.getString("off"))
        sharedPref!!.setdash_inter_id(remoteConfig!!.getString("off"))
        sharedPref!!.setappopen_id(remoteConfig!!.getString("off"))

        sharedPref!!.setbanner_id(remoteConfig!!.getString("off"))
        sharedPref!!.setinter_id(remoteConfig!!.getString("off"))
        sharedPref!!.setnative_id(remoteConfig!!.getString("off"))

        sharedPref!!.setadmobe_all_inter_app_ad(remoteConfig!!.getString("off"))
        sharedPref!!.setdashboard_native(remoteConfig!!.getString("off"))
        sharedPref!!.setsm_for_all_native(remoteConfig!!.getString("off"))
        sharedPref!!.setmoive_trailer_native(remoteConfig!!.getString("off"))
        sharedPref!!.setaboutmovie_popular_native(remoteConfig!!.getString("off"))
        sharedPref!!.setphoto_native(remoteConfig!!.getString("off"))
        sharedPref!!.setvideo_native(remoteConfig!!.getString("off"))
        sharedPref!!.setfamous_country_native(remoteConfig!!.getString("off"))
        sharedPref!!.setfamouscity_native(remoteConfig!!.getString("off"))
        sharedPref!!.setdetailclock_native(remoteConfig!!.getString("off"))
        sharedPref!!.setwonder_native(remoteConfig!!.getString("off"))
        sharedPref!!.setshare_native(remoteConfig!!.getString("off"))
        sharedPref!!.setscandevice_native(remoteConfig!!.getString("off"))
        sharedPref!!.setwebvideo_native(remoteConfig!!.getString("off"))
        sharedPref!!.sethistory_native(remoteConfig!!.getString("off"))
        sharedPref!!.setbookmark_native(remoteConfig!!.getString("off"))
        sharedPref!!.setwebview_native(remoteConfig!!.getString("off"))
        sharedPref!!.setabout_native(remoteConfig!!.getString("off"))
        sharedPref!!.setAllBanner(remoteConfig!!.getString("off"))
        sharedPref!!.sethowtouse_native(remoteConfig!!.getString("off"))
        sharedPref!!.setsupportdevice_native(remoteConfig!!.getString("off"))
        sharedPref!!.setsmconnect_dash(remoteConfig!!.getString("off"))
        sharedPref!!.setcastconnect_dash_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setwebconnect_dash_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setmovietrailer_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setphoto_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setvideo_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setfamousplaces_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setworldwonder_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setfamousplaces_item_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setfamouscity_item_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setwatchlive_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setshare_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setsatelite_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setmoreinfo_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setconnectdevice_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setsearch_inter(remoteConfig!!.getString("off"))
        sharedPref!!.sethistory_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setbookmark_inter(remoteConfig!!.getString("off"))
        sharedPref!!.sethowtouse_inter(remoteConfig!!.getString("off"))

        sharedPref!!.sethistorydelete_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setbookmark_delete(remoteConfig!!.getString("off"))

        sharedPref!!.settermprivacy_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setmoreapp_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setaboutus_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setsupportdevice_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setsmforall_back(remoteConfig!!.getString("off"))
        sharedPref!!.setmovietrailer_back(remoteConfig!!.getString("off"))
        sharedPref!!.setmoviedetail_back(remoteConfig!!.getString("off"))
        sharedPref!!.setvideoback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setphotoback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setfamousplacesback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setfamouscityback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setwonderback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setcityback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setshareback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setscandeviceback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setwebvideoback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setwebviewback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.sethistoryback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setbookmarkback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.sethowtouseback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setsupportback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setaboutusback_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setexit_native(remoteConfig!!.getString("off"))
        sharedPref!!.setsplash_native(remoteConfig!!.getString("off"))
        sharedPref!!.setexitno_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setsplash_inter(remoteConfig!!.getString("off"))
        sharedPref!!.setsplash_ctr(remoteConfig!!.getString("off"))
    }


    /**
     * Moves the shared splash native ad view into this screen's frame. It does nothing when that
     * view has not been created.
     */
    fun appLovinNativeAddDashboard2() {
        if (ExitNativeAdsAppLovin.myNativeAdViewSplash != null) {
            // Android does not allow a view that already has a parent to be added again. The view
            // is therefore detached from any earlier container, such as a previous instance of
            // this screen, first.
            if (ExitNativeAdsAppLovin.myNativeAdViewSplash!!
                    .parent != null
            ) {
                (ExitNativeAdsAppLovin.myNativeAdViewSplash!!.parent as ViewGroup).removeView(
                    ExitNativeAdsAppLovin.myNativeAdViewSplash
                )
            }
            val frameLayout = findViewById<FrameLayout>(R.id.native_ad_layout_splash)
            // The frame is cleared before adding, so it never holds more than one ad view.
            frameLayout.removeAllViews()
            frameLayout.addView(ExitNativeAdsAppLovin.myNativeAdViewSplash)
        }

    }

    /**
     * Shows the splash native ad only when all three conditions hold: splash_native is "on", no
     * purchase is stored, and the ad view exists. For example, a purchased user with splash_native
     * "on" still has layoutConstraint hidden.
     */
    private fun SplashAdNative() {
        if (sharedPref!!.getsplash_native() == "on"){
            if (!sharedPref!!.getPuchasedProduct()) {
                if (ExitNativeAdsAppLovin.myNativeAdViewSplash != null) {
                    appLovinNativeAddDashboard2()
                }else{
                    findViewById<ConstraintLayout>(R.id.layoutConstraint).visibility = View.GONE
                }
            }else{
                findViewById<ConstraintLayout>(R.id.layoutConstraint).visibility = View.GONE
            }
        }else{
            findViewById<ConstraintLayout>(R.id.layoutConstraint).visibility = View.GONE
        }

    }



    /**
     * Opens PremiumScreenActivity with no extras and leaves this activity on the back stack.
     */
    private fun startMainActivity() {
        val intent = Intent(this, PremiumScreenActivity::class.java)
        startActivity(intent)
    }





}
