/*
 * Shows a web page in a WebView, mirrors the page's address into a text view, and lets the user
 * open the system cast settings, bookmark the page or buy an in-app product. onCreate reads the
 * address from the intent extra "key", installs MyBrowser so every navigation stays in this
 * WebView, then starts the billing connection and wires the purchase button. Back presses step
 * through the WebView's history first. Once there is no history left, the address is saved to
 * history, an interstitial may be shown, and the user is sent to WebCastingActivity. Billing runs
 * in order: connect, query product details into skuDetailss, launch the flow on the button tap,
 * then acknowledge the purchase in handlePurchase, set the purchase flag and open Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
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
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utility
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.UrlLink
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClass
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClassBookMark
import kotlinx.android.synthetic.main.activity_webview.*

class WebviewActivity : AppCompatActivity(), View.OnClickListener, PurchasesUpdatedListener {



    // Created in onCreate and read with !! in onBackPressed, onResume and the purchase code, so it
    // must be set before any of them runs.
    var sharedpref: SharePref? = null
    // Holds the starting address taken from the intent extra "key".
    private var webViewUrl: String? = null
    // onBackPressed only checks this for null; the ad itself is shown through the class-level
    // InterstitialAdAppLovin.show call, not through this instance.
    var minterstitial: InterstitialAdAppLovin?=null



    // setContentView must come before the synthetic view references are used. MyBrowser is
    // installed before loadUrl so that it also handles the first page's redirects and link taps.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        imagecast.setOnClickListener(this)
        imagebookmark.setOnClickListener(this)
        menuIconImage.setOnClickListener(this)
        urlWebView.setWebViewClient(MyBrowser())
        webViewUrl = intent.getStringExtra("key")
        urlWebView.getSettings().setLoadsImagesAutomatically(true)
        urlWebView.getSettings().setJavaScriptEnabled(true)
        urlWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // Throws if the intent carries no "key" extra.
        urlWebView.loadUrl(webViewUrl!!)
        sharedpref= SharePref(this)
        minterstitial=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin()
        // The connection is asynchronous, so skuDetailss stays null until the details query
        // returns.
        initBillingClientFun()
        startfreetrailClickListener()
    }



    // Saves the currently shown url to the history table.
    private fun historyCurrentUrlLinksFun() {
        if (intent.getStringExtra("key") == "https://www.youtube.com/" || tvwebView.text.toString().startsWith("https://m.youtube.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            // The cast throws ClassCastException if the resolved drawable is not a BitmapDrawable.
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://www.google.com/" || tvwebView.text.toString().startsWith("https://m.google.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://www.facebook.com/" || tvwebView.text.toString().startsWith("https://m.facebook.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://twitter.com/" || tvwebView.text.toString().startsWith("https://mobile.twitter.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://www.instagram.com/" || tvwebView.text.toString().startsWith("https://www.instagram.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://www.skype.com/" || tvwebView.text.toString().startsWith("https://www.skype.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://www.imdb.com/" || tvwebView.text.toString().startsWith("https://m.imdb.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://www.yahoo.com/" || tvwebView.text.toString().startsWith("https://www.yahoo.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://soundcloud.com/" || tvwebView.text.toString().startsWith("https://m.soundcloud.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else if (intent.getStringExtra("key") == "https://vimeo.com/" || tvwebView.text.toString().startsWith("https://vimeo.com/")) {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        } else {
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            DatabaseQueryClass(this).insertHistory(urlLink)
        }
    }
    // Chooses the action by view id. v!! throws if it is called with a null view.
    override fun onClick(v: View?) {


        if (v!!.id == R.id.imagecast) {
            try {
                // If no activity handles this action, startActivity throws
                // ActivityNotFoundException, which is caught here and shown as a toast.
                startActivity(Intent("android.settings.CAST_SETTINGS"))
            } catch (e:Exception) {
                Toast.makeText(this, "Device not supported", Toast.LENGTH_SHORT).show()
            }

        } else if (v.id == R.id.imagebookmark) {
            //insert data to bookmark table
            val d = ResourcesCompat.getDrawable(resources, R.drawable.internet, null)
            // Builds the bookmark the same way as a history entry, with the same icon bytes and
            // the current text of tvwebView, but writes it to the bookmark table.
            val data = Utility.getImageBytes((d as BitmapDrawable).bitmap)
            val urlLink = UrlLink(-1, tvwebView.text.toString(), data)
            val databaseQueryClass = DatabaseQueryClassBookMark(this)
            databaseQueryClass.insertBookmark(urlLink)

        }  else if (v.id == R.id.menuIconImage) {
            // The menu icon behaves exactly like the system back button, including the history
            // save and the ad logic.
            onBackPressed()
        }

    }

    // While the WebView has pages to go back to, back moves one page and the activity stays open.
    // Only at the start of its history does the activity save the address and leave.
    override fun onBackPressed() {
        if (urlWebView != null && urlWebView!!.canGoBack()) {
            urlWebView!!.goBack()
        } else {


            // The screen the user returns to in every exit branch below.
            val intent= Intent(this,
                    WebCastingActivity::class.java)

            // Purchased users go straight on. Other users see the interstitial only when
            // minterstitial is non-null and the "webviewback_inter" preference is exactly "on". In
            // that case the intent is handed to InterstitialAdAppLovin.show instead of being
            // started here.
            if (!sharedpref!!.getPuchasedProduct()){
                if (minterstitial != null) {
                    if (sharedpref!!.getwebviewback_inter()=="on") {
                        // Every exit branch records the address first, before the activity is
                        // finished.
                        historyCurrentUrlLinksFun()
                        urlWebView!!.goBack()

                        InterstitialAdAppLovin.show(this,intent)


                    }else{
                        historyCurrentUrlLinksFun()

                        urlWebView!!.goBack()
                        startActivity(intent)
                    }
                } else{
                    historyCurrentUrlLinksFun()

                    urlWebView!!.goBack()
                    startActivity(intent)
                }
            }else{
                historyCurrentUrlLinksFun()

                urlWebView!!.goBack()
                startActivity(intent)
            }
            // Runs after every exit branch, so returning from WebCastingActivity does not bring
            // this page back.
            finish()
        }
    }

    // The banner view is one shared object that may still be attached to another screen's layout.
    // A view can have only one parent, and addView throws IllegalStateException if it already has
    // one, so the view is detached first. With no loaded banner, the banner container is hidden.
    private fun appLovinBannerFun(){
        if (BannerAdAppLovin.bannerAd != null) {
            BannerAdAppLovin.adViewAppLovin!!.setLayoutParams(FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.BOTTOM))
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)


            if (BannerAdAppLovin.adViewAppLovin!!.getParent() != null) {
                val  parent = BannerAdAppLovin.adViewAppLovin!!.getParent() as ViewGroup
                parent.removeView(BannerAdAppLovin.adViewAppLovin)

            }

            adLayout_webview.addView(BannerAdAppLovin.adViewAppLovin)

        } else {
            (banner_webview as ConstraintLayout).setVisibility(View.GONE)
        }
    }
    // The banner is checked again on each resume. It appears only for users who have not purchased
    // and only when the "all banner" preference is "on"; otherwise its container is hidden.
    override fun onResume() {
        super.onResume()
        ExitNativeAdsAppLovin.initialObject(this)
        if (!sharedpref!!.getPuchasedProduct()) {
            if (sharedpref!!.getAllBanner()=="on") {
                appLovinBannerFun()
            } else {
                (banner_webview as ConstraintLayout).setVisibility(View.GONE)
            }
        } else {
            (banner_webview as ConstraintLayout).setVisibility(View.GONE)
        }
    }



    // Loads each requested address into the same view and returns true, so links never open in an
    // outside browser.
    private inner class MyBrowser : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            // Runs for every resource the page loads, so the address bar keeps showing the page's
            // original address, even while subresources load.
            tvwebView.text = view!!.originalUrl
            tvwebView.setLines(1)
            super.onLoadResource(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

        }
    }

    //billing client
    var skuDetailss: SkuDetails? = null
    // Built in initBillingClientFun; it stays null until onCreate reaches that call.
    var billingClient: BillingClient? = null
    // Set to this activity, which receives purchase results in onPurchasesUpdated.
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null


    // Pending purchases are enabled on the builder. The details query runs only when setup reports
    // OK, and onBillingServiceDisconnected does nothing.
    private fun initBillingClientFun(){
        purchasesUpdatedListener = this
        val builder = BillingClient.newBuilder(this)
        billingClient = builder.setListener(purchasesUpdatedListener!!).enablePendingPurchases().build()


        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    querySkuDetails()

                    // The BillingClient is ready.
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun querySkuDetails() {
        val items = ArrayList<String>()
        // The app's package name is used as the only product id, queried as an in-app product.
        packageName?.let { items.add(it) }

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(items).setType(BillingClient.SkuType.INAPP)
        if (billingClient != null) {


            billingClient!!.querySkuDetailsAsync(
                    params.build()
            ) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                        for (skuDetails in skuDetailsList) {
                            // Each entry overwrites the last one, so the last product in the list
                            // is the one kept.
                            skuDetailss = skuDetails
                        }
                    }

                }
            }


        }


    }

    // When the user has not purchased, the purchase flow needs skuDetailss to be loaded already.
    // If the button is tapped before the query succeeds, the !! throws.
    private fun startfreetrailClickListener(){
        findViewById<Button>(R.id.inappbtn).setOnClickListener(View.OnClickListener {

            if (!sharedpref!!.getPuchasedProduct()) {
                val purchaseParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailss!!)
                        .build()

                billingClient!!.launchBillingFlow(this@WebviewActivity, purchaseParams)

            } else {
                Toast.makeText(this@WebviewActivity, "Already Purchased Product.", Toast.LENGTH_SHORT)
                        .show()
            }
        })
    }
    // An OK result with a null list falls through to the final branch and shows the error toast. A
    // cancelled flow is silently ignored.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            // Handle any other error codes.
            Toast.makeText(this@WebviewActivity, "ERROR While Initializing Purchase",
                    Toast.LENGTH_SHORT).show()
        }
    }

    // Only purchases in the PURCHASED state are handled; pending ones are left alone. In the
    // acknowledge callback, the purchase flag is set, the billing connection ends and Dashboard
    // opens, whatever code billingResult2 carries. An already acknowledged purchase only shows a
    // toast and does not set the flag.
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged) {

                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()

                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult2 ->
                    sharedpref!!.setPurchasedProduct(true)

                    billingClient?.endConnection()

                    startActivity(Intent(this@WebviewActivity, Dashboard::class.java))
                    // Closes this screen so that back from Dashboard does not return to the
                    // purchase page.
                    finish()
                }
            } else {
                Toast.makeText(this@WebviewActivity, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }



}
