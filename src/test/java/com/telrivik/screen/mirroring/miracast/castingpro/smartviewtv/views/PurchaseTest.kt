/*
 * Drives the buy buttons of the app's screens against the billing stub, whose launched flows
 * always come back unpaid. While SharePref's purchased flag is false a tap must toast the unpaid
 * text and leave the flag false; once the test sets the flag, the same tap must toast the owned
 * text. A paid purchase can only arrive by calling the client's purchasesUpdatedListener directly,
 * after which the flag must be stored and Dashboard opened. The close buttons of both paywalls
 * must lead to Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PurchaseTest : AppTest() {
    /**
     * Toast expected while the purchased flag is false; the next field is the toast expected once
     * it is true.
     */
    private val unpaid = "ERROR While Initializing Purchase"
    private val owned = "Already Purchased Product."

    /**
     * Each tap runs idle(1) afterwards so work posted to the main looper, such as the billing
     * stub's answers, runs before the toast is read.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle(1)
    }

    /**
     * Class name of the intent that next returns for the activity, or null when there is none.
     */
    private fun opened(activity: Activity) = next(activity)?.component?.className

    @Test fun subscriptionBuysThroughBillingAndClosesToTheDashboard() {
        val subs = start(SubscriptionActivity::class.java)
        idle(1)
        tap(subs, R.id.btnCV)
        assertEquals(unpaid, toast())
        // An unpaid flow must not store the purchased flag.
        assertFalse(SharePref(context).getPuchasedProduct())

        SharePref(context).setPurchasedProduct(true)
        for (plan in listOf(R.id.silverCardView, R.id.diamondCardView)) {
            // Clearing Robolectric's toast record stops the first plan's toast from satisfying the
            // second plan's assertion if the second tap showed nothing.
            ShadowToast.reset()
            tap(subs, plan)
            tap(subs, R.id.btnCV)
            assertEquals(owned, toast())
        }

        tap(subs, R.id.crossSubs)
        assertEquals(Dashboard::class.java.name, opened(subs))
    }

    @Test fun premiumBuysThroughBillingAndClosesToTheDashboard() {
        val premium = start(PremiumScreenActivity::class.java)
        // The close button is asserted visible after idle(3), before the test taps it below.
        idle(3)
        assertEquals(View.VISIBLE, premium.findViewById<View>(R.id.cross).visibility)
        tap(premium, R.id.starfreetrail)
        assertEquals(unpaid, toast())

        SharePref(context).setPurchasedProduct(true)
        tap(premium, R.id.starfreetrail)
        assertEquals(owned, toast())

        tap(premium, R.id.cross)
        assertEquals(Dashboard::class.java.name, opened(premium))
        // The ads button must also lead to Dashboard, checked on the next intent after the close
        // button's.
        tap(premium, R.id.connectAds_btn)
        assertEquals(Dashboard::class.java.name, opened(premium))
    }

    @Test fun aPaidPurchaseIsAcknowledgedStoredAndOpensTheDashboard() {
        val subs = start(SubscriptionActivity::class.java)
        idle(1)
        // purchaseState 1 is Purchase.PurchaseState.PURCHASED and acknowledged is false, so this
        // purchase is paid but not yet acknowledged.
        val paid = Purchase(
            """{"productId":"onemonth","purchaseToken":"t","purchaseState":1,"acknowledged":false}""", "")
        // Fed straight to the listener, since the stub's launchBillingFlow only ever reports
        // SERVICE_UNAVAILABLE with no purchases.
        subs.billingClient!!.purchasesUpdatedListener
            .onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""), mutableListOf(paid))
        // The flag is not written during the listener call itself; it must appear only after idle
        // runs the queued main-looper work.
        assertFalse(SharePref(context).getPuchasedProduct())
        idle(1)
        assertTrue(SharePref(context).getPuchasedProduct())
        assertEquals(Dashboard::class.java.name, opened(subs))
        // After opening Dashboard the subscription screen must also be finishing.
        assertTrue(subs.isFinishing)
    }

    @Test fun everyOtherScreensBuyButtonAnswersUnpaidThenOwned() {
        val c = context
        // Each pair is a screen's intent and the id of its buy button; three screens get extras
        // (Sharelink, position, timezone) in their intents.
        val screens = listOf<Pair<Intent, Int>>(
            Intent(c, Dashboard::class.java) to R.id.inappbtnup,
            Intent(c, ScreenMirroringActivity::class.java) to R.id.inappbtn,
            Intent(c, HowToUseActivity::class.java) to R.id.inappbtnup,
            Intent(c, SupportDeviceActivity::class.java) to R.id.inappbtnup,
            Intent(c, Share_app::class.java).putExtra("Sharelink", "https://store.example/app") to R.id.inappbtnup,
            Intent(c, WebCastingActivity::class.java) to R.id.inappbtn,
            Intent(c, HistoryActivity::class.java) to R.id.inappbtn,
            Intent(c, BookmarkActivity::class.java) to R.id.inappbtn,
            Intent(c, WorldWonders::class.java) to R.id.inappbtn,
            Intent(c, FamousPlacesActivity::class.java) to R.id.inappbtnup,
            Intent(c, FamousPlacesCitiesActivity::class.java).putExtra("position", 0) to R.id.inappbtn,
            Intent(c, WorldCitiesActivity::class.java).putExtra("timezone", "Europe/Athens") to R.id.inappbtnup,
            Intent(c, MovieListActivity::class.java) to R.id.inappbtnup,
        )
        val pref = SharePref(c)
        for ((intent, button) in screens) {
            // Reset on each pass, because the previous screen's pass ends with the flag set to
            // true.
            pref.setPurchasedProduct(false)
            ShadowToast.reset()
            @Suppress("UNCHECKED_CAST")
            val screen = start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            idle(1)
            val name = screen.javaClass.simpleName
            tap(screen, button)
            // The screen's simple name is the assertion message, so a failure names the screen.
            assertEquals(name, unpaid, toast())
            pref.setPurchasedProduct(true)
            tap(screen, button)
            assertEquals(name, owned, toast())
        }
    }
}
