/*
 * Shows a premium screen that sells one in-app product through the Play Billing library, and the
 * product ID it asks for is the app's own package name. onCreate sets up the views, then builds
 * the billing client and connects it. When setup reports OK, querySkuDetails stores the product
 * details in skuDetailss, and the starfreetrail button later passes them to launchBillingFlow.
 * Purchase results come back through onPurchasesUpdated. It hands each purchase to handlePurchase,
 * which acknowledges it, saves the purchased flag in SharePref and moves on to Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.ExitNativeAdsAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref

class PremiumScreenActivity : AppCompatActivity(), View.OnClickListener,
    PurchasesUpdatedListener {

    /**
     * Set to this activity in initBillingClientFun, and the billing client sends purchase results
     * to it.
     */
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    private var sharedPref:SharePref?=null
    var billingClient: BillingClient? = null
    /**
     * Holds the product details from the last successful query. It stays null until the async
     * query in querySkuDetails returns a non-empty list, and the purchase button reads it with !!.
     */
    var skuDetailss: SkuDetails? = null
    private fun initsFun() {
        sharedPref = SharePref(this)
        ExitNativeAdsAppLovin.initialObject(this@PremiumScreenActivity)
        findViewById<ImageView>(R.id.cross).setOnClickListener(this)
        findViewById<Button>(R.id.connectAds_btn).setOnClickListener(this)

        // After 3000 ms on the main thread, this shows the cross and continue buttons and hides
        // the progress bar.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<ImageView>(R.id.cross).visibility = View.VISIBLE
            findViewById<Button>(R.id.connectAds_btn).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progress_bar_webcasting).visibility= View.INVISIBLE
        }, 3000)

    }
    private fun initBillingClientFun() {
        purchasesUpdatedListener=this
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases()
            .build()
        // The connection is asynchronous. The product query only runs when setup returns OK, so
        // any other result leaves skuDetailss null. The disconnect callback is empty, so nothing
        // reconnects.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if  (billingResult.responseCode ==BillingResponseCode.OK) {
                    querySkuDetails()

                }
            }
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun querySkuDetails()
    {
        val idList= ArrayList<String>()
        // The query list holds a single ID equal to packageName, and it is queried as an INAPP
        // product.
        packageName?.let { idList.add(it) }
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        skuDetailsParamsBuilder.setSkusList(idList).setType(BillingClient.SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(skuDetailsParamsBuilder.build())
        { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                    // If several details come back, each one overwrites the field, so only the
                    // last item in the list is kept.
                    for (skuDetails in skuDetailsList) {
                        skuDetailss = skuDetails
                    }
                }
            }
        }
    }

    /**
     * With OK and a non-null list, each purchase is handled. USER_CANCELED is ignored without a
     * message. Every other case, including OK with a null list, shows an error toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
        } else {
            Toast.makeText(this, "ERROR While Initializing Purchase",
                Toast.LENGTH_SHORT).show()
        }
    }

    private fun handlePurchase(purchases: Purchase) {
        // Only purchases in the PURCHASED state go further; pending ones are skipped here.
        if (purchases.purchaseState == PurchaseState.PURCHASED) {
            if (!purchases.isAcknowledged()) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchases.purchaseToken)
                    .build()
                // The result passed to this callback is not checked. Whenever it runs, it saves
                // the flag, ends the billing connection, opens Dashboard and finishes this screen.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams)
                {
                    sharedPref!!.setPurchasedProduct(true)
                    billingClient?.endConnection()
                    val dashBoard= Intent(this@PremiumScreenActivity, Dashboard::class.java)
                    startActivity(dashBoard)
                    finish()
                }

            }else{
                // A purchase that was already acknowledged only shows a short toast and stays on
                // this screen.
                Toast.makeText(this, "ABC",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startfreetrailClickListener(){
        findViewById<Button>(R.id.starfreetrail).setOnClickListener {
            // sharedPref is set in initsFun before this listener is registered, so the !! holds
            // here. Once the saved flag is true, the purchase flow is not started again.
            sharedPref!!.let {
                if (it.getPuchasedProduct()) {
                    Toast.makeText(this, "Already Purchased Product.",
                        Toast.LENGTH_SHORT).show()
                }
                else
                {
                    val params = BillingFlowParams.newBuilder()
                        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                        .setSkuDetails(skuDetailss!!)
                        .build()
                    billingClient!!.launchBillingFlow(this, params)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_screen)
        // The order matters: initsFun creates sharedPref, and the billing client must exist before
        // the purchase button can use it.
        initsFun()
        initBillingClientFun()
        startfreetrailClickListener()

    }

    /**
     * Both buttons open Dashboard without calling finish, so this screen stays on the back stack.
     */
    override fun onClick(v: View) {
        if(v.id==R.id.cross){
            val dashBoard= Intent(this@PremiumScreenActivity, Dashboard::class.java)
            startActivity(dashBoard)
        }
        if (v.id==R.id.connectAds_btn) {
            val dashBoard= Intent(this@PremiumScreenActivity, Dashboard::class.java)
            startActivity(dashBoard)
        }
    }
}
