/*
 * Checks the splash screen's consent gate, privacy link and stored ad settings. Continue starts
 * nothing and toasts until the consent checkbox is ticked, then opens Dashboard. The privacy link
 * opens privacypolicy with the policy URL in extra "key" while online and toasts instead while
 * offline. Ad settings stored before start must read "off" after one idle step.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SplashTest : AppTest() {
    @Test fun continueNeedsTheConsentBoxThenGoesOnToTheDashboard() {
        setOnline(false)
        val splash = start(SplashNewActivity::class.java)
        idle(13)
        splash.findViewById<AppCompatButton>(R.id.connect_btn).performClick()
        assertEquals("Check Privacy Policy", toast())
        // No intent was started, so the unticked box blocked navigation.
        assertNull(next(splash))

        splash.findViewById<CheckBox>(R.id.checkbox).performClick()
        splash.findViewById<AppCompatButton>(R.id.connect_btn).performClick()
        assertEquals(Dashboard::class.java.name, next(splash)!!.component!!.className)
    }

    @Test fun privacyLinkOpensThePolicyOnlineAndSaysSoOffline() {
        val splash = start(SplashNewActivity::class.java)
        splash.findViewById<TextView>(R.id.tvprivacyLink).performClick()
        val policy = next(splash)!!
        assertEquals(privacypolicy::class.java.name, policy.component!!.className)
        assertEquals("https://sites.example/privacy/home", policy.getStringExtra("key"))

        // Going offline after the first click shows that connectivity is checked again on every
        // click.
        setOnline(false)
        splash.findViewById<TextView>(R.id.tvprivacyLink).performClick()
        assertEquals("No Internet Available", toast())
    }

    @Test fun failedRemoteFetchStoresTheDefaultsOffValues() {
        val pref = SharePref(context)
        // The values are set to something other than "off" first, so the later assertions prove
        // the splash overwrote them.
        pref.setsplash_inter("on")
        pref.setdashboard_native("inapp")
        pref.setbanner_id("banner-1")
        start(SplashNewActivity::class.java)
        idle(1)
        assertEquals("off", pref.getsplash_inter())
        assertEquals("off", pref.getdashboard_native())
        assertEquals("off", pref.getbanner_id())
    }
}
