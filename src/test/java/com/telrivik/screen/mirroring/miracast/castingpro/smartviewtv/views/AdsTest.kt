/*
 * Tests the interstitial paths around the Dashboard's mirroring connect button and the AppLovin
 * helper. Switches are written through SharePref before an activity starts. Statics in
 * InterstitialAdAppLovin, Interstital_Ads_Pre and Utils are set by hand because they outlive any
 * single activity. Time moves only when idle runs, so the screen's state can be checked before and
 * after each wait.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.Interstital_Ads_Pre
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utils
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.AdCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.shadows.ShadowAlertDialog

class AdsTest : AppTest() {
    @Test fun anInterstitialSwitchedOnWaitsForItsAdThenGoesOnAndAPurchaseSkipsIt() {
        val pref = SharePref(context)
        // These are set before start, so they are in place when the Dashboard is created and the
        // buttons are tapped.
        pref.setsmconnect_dash("on")
        Utils.setDashRequestAdmobe(false)
        val dashboard = start(Dashboard::class.java)
        dashboard.findViewById<View>(R.id.sm_circle_imag).performClick()
        dashboard.findViewById<View>(R.id.sm_ConnectBtn).performClick()
        // While waiting for the ad, the lyConstraint layout is shown and no activity has been
        // started yet.
        assertEquals(View.VISIBLE, dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility)
        assertNull(next(dashboard))
        // After 6 seconds of main-looper time, cast settings open without an ad shown and the
        // layout hides again.
        idle(6)
        assertEquals("android.settings.CAST_SETTINGS", next(dashboard)!!.action)
        assertEquals(View.GONE, dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility)
        // Back still brings up the quit dialog after the wait.
        dashboard.onBackPressed()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)

        // With the purchase flag set, the same taps skip the waiting layout and open cast settings
        // at once, without idling.
        pref.setPurchasedProduct(true)
        Utils.setDashRequestAdmobe(false)
        val paid = start(Dashboard::class.java)
        paid.findViewById<View>(R.id.sm_circle_imag).performClick()
        paid.findViewById<View>(R.id.sm_ConnectBtn).performClick()
        assertEquals(View.GONE, paid.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility)
        assertEquals("android.settings.CAST_SETTINGS", next(paid)!!.action)
    }

    @Test fun aHeldAppLovinAdThatNeverLoadedIsReplacedWhenTheDashboardAsksForOne() {
        val pref = SharePref(context)
        pref.setsmconnect_dash("on")
        pref.setadmobe_all_inter_app_ad("on")
        val dashboard = start(Dashboard::class.java)
        // Clears any ad left by earlier tests, so loadInterstitial creates a new instance.
        InterstitialAdAppLovin.interstitialAd = null
        InterstitialAdAppLovin.loadInterstitial(dashboard, "inter-1")
        idle(1)
        // Keeps the instance that loadInterstitial created, which never loads here.
        val dead = InterstitialAdAppLovin.interstitialAd!!
        dashboard.findViewById<View>(R.id.sm_circle_imag).performClick()
        // Set to false so the Dashboard's click starts from a not-loading state.
        Interstital_Ads_Pre.mAdIsLoading = false
        dashboard.findViewById<View>(R.id.sm_ConnectBtn).performClick()
        // Settings open at once, even though the held ad is not ready.
        assertEquals("android.settings.CAST_SETTINGS", next(dashboard)!!.action)
        idle(1)
        assertNotNull(InterstitialAdAppLovin.interstitialAd)
        // A different instance means the held ad was replaced rather than reused.
        assertNotSame(dead, InterstitialAdAppLovin.interstitialAd)
    }

    @Test fun showFinishEndsTheScreenWithNoAdAndShowFinish2ReportsOneCloseAfterTheAdIsDismissed() {
        val screen = start(About_Us::class.java)
        InterstitialAdAppLovin.interstitialAd = null
        // With no ad held, showFinish finishes the activity directly.
        InterstitialAdAppLovin.showFinish(screen)
        assertTrue(screen.isFinishing)

        // The mock reports itself as ready, so showFinish2 goes down the path that shows the ad.
        // The helper's static preference is supplied as well.
        val ad = mock(MaxInterstitialAd::class.java)
        `when`(ad.isReady).thenReturn(true)
        InterstitialAdAppLovin.interstitialAd = ad
        InterstitialAdAppLovin.sharedPref = SharePref(context)
        var closes = 0
        InterstitialAdAppLovin.showFinish2(screen, object : AdCallback {
            override fun onAdClosed() { closes++ }
            override fun onAdFailed() {}
        })
        // Captures the listener that showFinish2 installs on the ad, so ad events can be fired by
        // hand.
        val listener = ArgumentCaptor.forClass(MaxAdListener::class.java)
        verify(ad).setListener(listener.capture())
        listener.value.onAdDisplayed(object : MaxAd {})
        // Display alone reports no close. Hiding reports exactly one.
        assertEquals(0, closes)
        listener.value.onAdHidden(object : MaxAd {})
        assertEquals(1, closes)
    }
}
