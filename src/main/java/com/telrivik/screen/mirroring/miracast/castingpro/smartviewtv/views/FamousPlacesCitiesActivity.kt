/*
 * Shows a single-column list of cities for one country, chosen by the "position" int extra, by
 * parsing a bundled JSON asset into famousPlacesCitiesModel rows and giving them to
 * FamousPlacesCitiesAdapter. onCreate wires the views and then, in order, loads the asset, starts
 * the billing client, attaches the purchase button and sets up the store-link icon. onResume then
 * decides, each time the screen returns, which native, in-app and banner areas stay visible, based
 * on SharePref flags and the purchased state. Item taps pass through onItemClicked, which packs
 * the row into an Intent for WorldCitiesActivity and may hand it to the interstitial helper. The
 * billing client fills skuDetailss asynchronously, the purchase button launches a flow with it,
 * and an acknowledged purchase stores the purchased flag and moves to Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.content.res.AssetManager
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
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.famousPlacesCitiesModel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.FamousPlacesCitiesAdapter
import com.facebook.shimmer.ShimmerFrameLayout

import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own click listener for the back image and as the billing PurchasesUpdatedListener,
 * so purchase results from the flow started here come back to onPurchasesUpdated on this instance.
 */
class FamousPlacesCitiesActivity : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Rows are appended by readJsonFile and read by index in onItemClicked. The adapter gets this
     * same list, so a click position is an index into it. The list is never cleared, so a second
     * readJsonFile call would append to the existing rows.
     */
    var data: ArrayList<famousPlacesCitiesModel> = ArrayList<famousPlacesCitiesModel>()
    /**
     * Assigned in onCreate before JsonCheckFunction runs, which matters because
     * setUpAndDisplayPictures dereferences it with !!.
     */
    var rv_famousPlacesCities: RecyclerView? = null
    /**
     * Only its non-null state is checked before ads are shown. The show calls go through
     * InterstitialAdAppLovin's static-style show, not through this instance.
     */
    var mInterstitialAd: InterstitialAdAppLovin? = null
    /**
     * Created in onCreate. onResume, onBackPressed and the click handlers use it with !!, so they
     * depend on onCreate having run first.
     */
    var sharedpref: SharePref? = null
    var billingClient: BillingClient? = null
    /**
     * Null until the querySkuDetails callback succeeds with a non-empty list. It holds the last
     * element of that list.
     */
    var skuDetailss: SkuDetails? = null
    /**
     * Set to this activity in initBillingClientFun and passed to the BillingClient builder.
     */
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_famous_places_cities)
        rv_famousPlacesCities = findViewById(R.id.rv_cities)
        val btn_back: ImageView = findViewById(R.id.onbackcities)
        btn_back.setOnClickListener(this)
        // sharedpref must exist before anything below reads it, because the billing and click
        // setup and the later onResume all dereference it.
        sharedpref = SharePref(this)
        mInterstitialAd = InterstitialAdAppLovin()
        // Loads the list synchronously on the main thread. By the time onCreate returns, the
        // adapter is set whenever the position matched a branch and the asset parsed.
        JsonCheckFunction()
        // Starts an asynchronous connection. skuDetailss is filled only after onCreate has
        // returned and the setup and query callbacks have both arrived.
        initBillingClientFun()
        startfreetrailClickListener()
        streetLiveEarthMap()
    }

    /**
     * Makes the live-street icon open a store listing through an ACTION_VIEW intent, but only when
     * Utils reports a network.
     */
    private fun streetLiveEarthMap() {
        val liveStreetView = findViewById<ImageView>(R.id.live_street_icon)
        liveStreetView.setOnClickListener(this)
        liveStreetView.setOnClickListener {
            // Offline, the tap only shows a toast, and no intent is started.
            if (Utils.isNetworkAvailable(this) == true) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.earthmap.worldmap.satelliteview.livemaps.streetview.weather.gps.navigation.maps")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } else {
                Toast.makeText(this, "No Internet is Availabe.", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. If open
     * or read throws IOException, the stack trace is printed and null is returned. readJsonFile
     * passes the result straight to the JSONObject constructor.
     */
    fun readJSON(jsonFile: String): String? {
        return try {
            val assetManager: AssetManager = assets
            val `is`: InputStream = assetManager.open(jsonFile)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            // UTF-8 decoding matches the JSON text encoding, so non-ASCII city names in the asset
            // keep their characters.
            val charset: Charset = Charset.forName("UTF-8")
            val input = String(buffer, charset)
            input
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Maps the "position" extra, 0 through 14, to a title and to an asset file plus the top-level
     * array key. A missing extra defaults to 0, which selects the Greece branch. Any other value
     * matches no branch, so readJsonFile and the adapter setup never run and the list stays empty.
     * The file name and the array key are passed separately and need not match, as in the Malaysia
     * branch.
     */
    private fun JsonCheckFunction() {
        if (intent.getIntExtra("position", 0) == 0) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Greece"
            readJsonFile("greece.json", "greece")

        } else if (intent.getIntExtra("position", 0) == 1) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of France"
            readJsonFile("france.json", "france")

        } else if (intent.getIntExtra("position", 0) == 2) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Spain"
            readJsonFile("spain.json", "spain")

        } else if (intent.getIntExtra("position", 0) == 3) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of USA"
            readJsonFile("united_states.json", "united_states")

        } else if (intent.getIntExtra("position", 0) == 4) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text ="City of China"
            readJsonFile("china.json", "china")

        } else if (intent.getIntExtra("position", 0) == 5) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Italy"
            readJsonFile("italy.json", "italy")

        } else if (intent.getIntExtra("position", 0) == 6) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Turkey"
            readJsonFile("turkey.json", "turkey")

        } else if (intent.getIntExtra("position", 0) == 7) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Mexico"
            readJsonFile("mexico.json", "mexico")

        } else if (intent.getIntExtra("position", 0) == 8) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Thailand"
            readJsonFile("thailand.json", "thailand")

        } else if (intent.getIntExtra("position", 0) == 9) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Pakistan"
            readJsonFile("pakistan.json", "pakistan")

        } else if (intent.getIntExtra("position", 0) == 10) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Canada"
            readJsonFile("canada.json", "canada")

        } else if (intent.getIntExtra("position", 0) == 11) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Netherland"
            readJsonFile("netherland.json", "netherland")

        } else if (intent.getIntExtra("position", 0) == 12) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Portugal"
            readJsonFile("portugal.json", "portugal")

        } else if (intent.getIntExtra("position", 0) == 13) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Malaysia"
            readJsonFile("malaysiaa.json", "malaysia")

        } else if (intent.getIntExtra("position", 0) == 14) {
            val title = findViewById<TextView>(R.id.country_name_tv)
            title.text = "City of Hong Kong"
            readJsonFile("hong_kong.json", "hong_kong")

        }


    }

    /**
     * Parses the root object, takes the array stored under the country key and turns each element
     * into a model. The JSON keys are remapped: "name" goes to countryName, "location" goes to
     * name, "address" goes to location and "area_or_size" goes to miles. onItemClicked reverses
     * part of this mapping when it builds its extras.
     */
    private fun readJsonFile(json: String, country: String) {
        // Declared outside the loop, but a new instance is created on each pass, so each list
        // entry is a distinct object.
        var model: famousPlacesCitiesModel?
        try {
            // root is the whole document, and each country file is expected to hold its rows under
            // a single array key.
            val root = JSONObject(readJSON(json))
            val array = root.getJSONArray(country)
            for (i in 0 until array.length()) {
                val objects = array.getJSONObject(i)
                model = famousPlacesCitiesModel()
                // getString throws JSONException when a key is missing. The loop then stops, and
                // rows added before the bad element stay in data.
                model.id = objects.getString("id")
                model.thumnail = objects.getString("thumbnail")
                model.countryName = objects.getString("name")
                model.miles = objects.getString("area_or_size")
                model.location = objects.getString("address")
                model.timezone = objects.getString("timezone")
                model.name = objects.getString("location")
                model.link = objects.getString("link")
                data.add(model)
            }

        } catch (e: JSONException) {
            // A parse failure is only logged, and the adapter below is still built with whatever
            // rows were collected, possibly none.
            e.printStackTrace()

        }
        // Runs on both the success and the JSONException path, so a RecyclerView adapter is set
        // once per successful branch of JsonCheckFunction.
        setUpAndDisplayPictures()
    }


    /**
     * Only the back image is registered with this listener. Routing it to onBackPressed makes the
     * on-screen back and the system back share the same ad and navigation logic.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.onbackcities -> onBackPressed()
        }
    }

    /**
     * Builds the adapter over data with a listener in which thumbnail taps and detail taps both go
     * to onItemClicked, so the two targets behave the same.
     */
    fun setUpAndDisplayPictures() {
        val listrener: FamousPlacesCitiesAdapter.thumbNailListrener = object : FamousPlacesCitiesAdapter.thumbNailListrener {
            override fun onThumbnailClick(position: Int) {
                onItemClicked(position)
            }

            override fun onDetailClick(position: Int) {
                onItemClicked(position)
            }
        }
        val adapter = FamousPlacesCitiesAdapter(this, data, listrener)
        rv_famousPlacesCities!!.adapter = adapter
        // A GridLayoutManager with span count 1 lays rows out as a single vertical column.
        rv_famousPlacesCities!!.layoutManager = GridLayoutManager(this, 1)

    }

    /**
     * Each branch from 0 to 9 copies the tapped row into extras and picks a route. The intent goes
     * to InterstitialAdAppLovin.show only when mInterstitialAd is non-null,
     * getfamouscity_item_inter() returns "on" and no purchase is recorded. Every other combination
     * calls startActivity directly.
     */
    private fun onItemClicked(position: Int) {
        when (position) {
            0 -> {
                val intent = Intent(this, WorldCitiesActivity::class.java)
                // The "id" extra carries the list position, not the model's id field read from the
                // JSON.
                intent.putExtra("id", position)
                // The extra names undo readJsonFile's remapping. For example, the JSON "name"
                // value is stored in countryName and sent as "name", while the JSON "location"
                // value is stored in name and sent as "countryname".
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    // The flag is compared as the exact string "on", so any other stored value
                    // skips the ad.
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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
            1 -> {
                // Same extras and routing as branch 0, using the row at position 1.
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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
            2 -> {
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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
            3 -> {
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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
            4 -> {
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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
            5 -> {
                // Same extras and routing as branch 0, using the row at position 5.
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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
            6 -> {
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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

            7 -> {
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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

            8 -> {
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("timezone", "GMT+5")
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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
            9 -> {
                // Same extras and routing as branch 0, using the row at position 9.
                val intent = Intent(this, WorldCitiesActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("name", data[position].countryName)
                intent.putExtra("area", data[position].miles)
                intent.putExtra("address", data[position].location)
                intent.putExtra("thumbnail", data[position].thumnail)
                intent.putExtra("timezone", data[position].timezone)
                intent.putExtra("countryname", data[position].name)
                intent.putExtra("link", data[position].link)
                if (mInterstitialAd != null) {
                    if (sharedpref!!.getfamouscity_item_inter() == "on") {
                        if (!sharedpref!!.getPuchasedProduct()) {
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
    }

    /**
     * Moves the shared banner view kept in BannerAdAppLovin's companion into this screen's
     * container, or hides the banner area when no banner is loaded.
     */
    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.Companion.bannerAd != null) {
            val adaptive_banner_layout = findViewById<LinearLayout>(R.id.adLayout_famousplacescity)
            // Setting fresh layout params on each attach adapts the shared view to this screen's
            // container, with bottom gravity.
            BannerAdAppLovin.Companion.adViewAppLovin!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM)
            BannerAdAppLovin.Companion.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            // An Android view can have only one parent, and addView throws IllegalStateException
            // if the view is still attached elsewhere. The shared banner is therefore detached
            // from its previous screen first.
            if (BannerAdAppLovin.Companion.adViewAppLovin!!.parent != null) (BannerAdAppLovin.Companion.adViewAppLovin!!.parent as ViewGroup).removeView(BannerAdAppLovin.Companion.adViewAppLovin)
            adaptive_banner_layout.addView(BannerAdAppLovin.Companion.adViewAppLovin)
        } else {
            val banner_View = findViewById<ConstraintLayout>(R.id.banner_famousplacescity)
            banner_View.visibility = View.GONE
        }
    }

    /**
     * Moves the shared native ad view into this screen's frame. The caller in onResume checks
     * myNativeAdView for null before calling, which the !! here relies on.
     */
    fun appLovinNativeAddDashboard() {
        // The view is detached from any previous parent for the same single-parent reason as the
        // banner.
        if (ExitNativeAdsAppLovin.Companion.myNativeAdView!!.parent != null) (ExitNativeAdsAppLovin.Companion.myNativeAdView!!.parent as ViewGroup).removeView(ExitNativeAdsAppLovin.Companion.myNativeAdView)
        val nativeView = findViewById<FrameLayout>(R.id.native_ad_layout_famousCity)
        // Clearing the frame first keeps repeated onResume calls from stacking views in it.
        nativeView.removeAllViews()
        nativeView.addView(ExitNativeAdsAppLovin.Companion.myNativeAdView)
    }

    /**
     * Runs on each return to the foreground, so the shared ad views are re-attached here rather
     * than in onCreate. getfamouscity_native() selects one of three modes: "on", "inapp" and any
     * other value.
     */
    override fun onResume() {
        super.onResume()
        // initialObject receives this activity on every resume, before myNativeAdView is checked
        // below.
        ExitNativeAdsAppLovin.Companion.initialObject(this)
        val shimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containerfamouscity)
        // The shimmer starts unconditionally. Only the "inapp" branch hides it.
        shimmerFrameLayout.startShimmer()
        if (sharedpref!!.getfamouscity_native() == "on") {
            if (!sharedpref!!.getPuchasedProduct()) {
                // Mode "on" when not purchased: shows the native ad only if one is loaded,
                // otherwise hides its card.
                if (ExitNativeAdsAppLovin.Companion.myNativeAdView != null) appLovinNativeAddDashboard() else {
                    val cardLayout = findViewById<CardView>(R.id.applovinNativeAd_famousCity)
                    cardLayout.visibility = View.GONE
                }
            } else {
                val cardLayout = findViewById<CardView>(R.id.applovinNativeAd_famousCity)
                cardLayout.visibility = View.GONE
            }
        } else if (sharedpref!!.getfamouscity_native() == "inapp") {
            // Mode "inapp" when not purchased: the card is reused to show the in-app purchase
            // panel in place of an ad, and the shimmer placeholder is removed.
            if (!sharedpref!!.getPuchasedProduct()) {
                shimmerFrameLayout.visibility = View.GONE
                val cardLayout = findViewById<CardView>(R.id.applovinNativeAd_famousCity)
                cardLayout.visibility = View.VISIBLE
                val constraintLayout: ConstraintLayout
                constraintLayout = findViewById<ConstraintLayout>(R.id.inapp_famousplacescity)
                constraintLayout.visibility = View.VISIBLE
            } else {
                val constraintLayout: ConstraintLayout
                constraintLayout = findViewById<ConstraintLayout>(R.id.inapp_famousplacescity)
                constraintLayout.visibility = View.GONE
            }
        } else {
            // Any other flag value hides both the in-app panel and the native card.
            val constraintLayout: ConstraintLayout
            constraintLayout = findViewById<ConstraintLayout>(R.id.inapp_famousplacescity)
            constraintLayout.visibility = View.GONE
            val cardLayout = findViewById<CardView>(R.id.applovinNativeAd_famousCity)
            cardLayout.visibility = View.GONE
        }
        // The banner check is separate from the native check. A purchase hides the banner whatever
        // getAllBanner() returns.
        if (!sharedpref!!.getPuchasedProduct()) {
            if (sharedpref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                val ll_main: ConstraintLayout
                ll_main = findViewById<ConstraintLayout>(R.id.banner_famousplacescity)
                ll_main.visibility = View.GONE
            }
        } else {
            val ll_main: ConstraintLayout
            ll_main = findViewById<ConstraintLayout>(R.id.banner_famousplacescity)
            ll_main.visibility = View.GONE
        }
    }


    /**
     * Back does not just pop the stack. It explicitly starts FamousPlacesActivity, with an
     * interstitial only when no purchase is recorded, mInterstitialAd is non-null and
     * getfamouscityback_inter() is "on".
     */
    override fun onBackPressed() {
        val intent = Intent(this, FamousPlacesActivity::class.java)
        if (!sharedpref!!.getPuchasedProduct()) {
            if (mInterstitialAd != null) {
                if (sharedpref!!.getfamouscityback_inter() == "on") {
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
        // Every branch reaches finish(), so this screen leaves the back stack whether the next
        // screen was started directly or handed to the ad helper.
        finish()
    }

    /**
     * Registers this activity for purchase updates and connects to Play Billing. The product query
     * runs only after setup reports OK.
     */
    private fun initBillingClientFun() {
        purchasesUpdatedListener = this

        // Play Billing requires enablePendingPurchases on the builder before build(). The listener
        // set here receives every flow result.
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener!!)
                .enablePendingPurchases()
                .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // querySkuDetailsAsync needs a connected client, which is why the query waits for
                // this OK result. Other setup codes leave skuDetailss null.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })


    }

    /**
     * Requests the in-app product whose id equals the app's package name.
     */
    private fun querySkuDetails() {
        val skuList = ArrayList<String>()
        if (packageName != null) {
            skuList.add(packageName)
        }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        // The callback runs later. A non-OK code, or a null or empty list, leaves skuDetailss as
        // it was.
        billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    // Each returned item overwrites the field in turn, so the last one wins. With
                    // a single requested id, at most one is expected.
                    for (skuDetails in skuDetailsList) skuDetailss = skuDetails
                }
            }
        }
    }

    /**
     * Attaches the purchase button. When no purchase is recorded, it starts the billing flow for
     * skuDetailss, and the result is delivered to onPurchasesUpdated.
     */
    private fun startfreetrailClickListener() {
        findViewById<Button>(R.id.inappbtn).setOnClickListener {
            if (!sharedpref!!.getPuchasedProduct()) {
                // The !! requires the querySkuDetails callback to have stored a product before the
                // tap.
                val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailss!!).build()
                billingClient!!.launchBillingFlow(this, billingFlowParams)
            } else {
                Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Sends each purchase from a successful update to handlePurchase. A user cancel is silent. Any
     * other code, or OK with a null list, shows the error toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) handlePurchase(purchase)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // cancelled by the user: nothing to report
        } else {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Acts only on purchases in the PURCHASED state. Pending or unspecified purchases fall through
     * with no effect.
     */
    private fun handlePurchase(purchase: Purchase) {
        val purchaaseToken = purchase.purchaseToken

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Play refunds in-app purchases that are not acknowledged within a few days, so a new
            // purchase is acknowledged here before it counts.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchaaseToken)
                        .build()
                // When acknowledgement completes, the purchased flag is stored. onResume,
                // onItemClicked and onBackPressed read that flag, so later visits skip the ads.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    sharedpref!!.setPurchasedProduct(true)
                    if (billingClient != null) {
                        // The connection is ended because the activity finishes just below and
                        // starts Dashboard.
                        billingClient!!.endConnection()
                    }
                    val intent = Intent(this, Dashboard::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
