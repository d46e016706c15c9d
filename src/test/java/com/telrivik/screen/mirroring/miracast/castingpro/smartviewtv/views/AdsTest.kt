package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class AdsTest : AppTest() {
    @Test fun anInterstitialSwitchedOnWaitsForItsAdThenGoesOnAndAPurchaseSkipsIt() {
        val pref = SharePref(context)
        pref.setsmconnect_dash("on")
        Utils.setDashRequestAdmobe(false)
        val dashboard = start(Dashboard::class.java)
        dashboard.findViewById<View>(R.id.sm_circle_imag).performClick()
        dashboard.findViewById<View>(R.id.sm_ConnectBtn).performClick()
        assertEquals(View.VISIBLE, dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility)
        assertNull(next(dashboard))
        idle(6)
        assertEquals("android.settings.CAST_SETTINGS", next(dashboard)!!.action)
        assertEquals(View.GONE, dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility)
        dashboard.onBackPressed()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)

        pref.setPurchasedProduct(true)
        Utils.setDashRequestAdmobe(false)
        val paid = start(Dashboard::class.java)
        paid.findViewById<View>(R.id.sm_circle_imag).performClick()
        paid.findViewById<View>(R.id.sm_ConnectBtn).performClick()
        assertEquals(View.GONE, paid.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility)
        assertEquals("android.settings.CAST_SETTINGS", next(paid)!!.action)
    }
}
