/*
 * Shows an about screen with a back icon and a store-link icon, and manages ads around it.
 * onCreate wires the click handlers and, if a network is available at that moment, makes the link
 * icon open a store page. onResume attaches the shared banner view each time the screen returns to
 * the foreground, unless a purchase is recorded or the banner setting is not "on". Leaving goes
 * through onBackPressed, which finishes the activity first and may then show a full-screen ad.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.BannerAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.ExitNativeAdsAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utils

class About_Us : AppCompatActivity(), View.OnClickListener {
    var minterstitial : InterstitialAdAppLovin? = null
    /**
     * Holds the purchase state and the ad setting strings; it is dereferenced with !! in onResume
     * and onBackPressed, so it must be assigned in onCreate before they run.
     */
    var sharedPref: SharePref? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        sharedPref = SharePref(this)
        minterstitial = InterstitialAdAppLovin()
        findViewById<ImageView>(R.id.menuIconImage).setOnClickListener(this)
        streetLiveEarthMap()

    }

    private fun streetLiveEarthMap() {
        // This listener routes taps to onClick, which ignores this icon; when online, the lambda
        // below replaces it, so offline taps do nothing.
        findViewById<ImageView>(R.id.live_street_icon).setOnClickListener(this)
        // Connectivity is checked only once, when the screen is created; a connection gained later
        // does not enable the link.
        if (Utils.isNetworkAvailable(this)) {
            findViewById<ImageView>(R.id.live_street_icon).setOnClickListener {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }else{
            Toast.makeText(this, "No Internet is Available", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.menuIconImage -> {
                // The back icon takes the same path as the system back key, including the possible
                // ad.
                onBackPressed()
            }
            else -> {}
        }
    }
    /**
     * Moves the single shared banner view into this screen's ad container, or hides the banner
     * area if no banner ad exists.
     */
    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.bannerAd != null) {
            // The banner fills its container and is anchored to the bottom.
            BannerAdAppLovin.adViewAppLovin!!.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM
            )
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            // The shared banner view may still be attached to another screen
            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(BannerAdAppLovin.adViewAppLovin)
            }
            findViewById<LinearLayout>(R.id.adLayout_about).addView(BannerAdAppLovin.adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_about).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation.
        ExitNativeAdsAppLovin.initialObject(this)
        // A recorded purchase hides the banner whatever getAllBanner returns; otherwise the banner
        // shows only for the exact string "on".
        if (!sharedPref!!.getPuchasedProduct()) {
            if (sharedPref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_about).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_about).visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        if(!sharedPref!!.getPuchasedProduct()) {
            if (minterstitial != null) {
                if (sharedPref!!.getaboutusback_inter() == "on") {
                    // The activity is finished before showFinish is called with it as the context.
                    super.onBackPressed()
                    InterstitialAdAppLovin.showFinish(this)
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
        else{
            super.onBackPressed()
        }
    }

}
