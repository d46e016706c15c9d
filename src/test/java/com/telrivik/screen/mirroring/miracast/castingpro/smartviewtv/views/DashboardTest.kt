/*
 * UI tests of the Dashboard: its three expandable cards, where each connect button leads, the
 * drawer header entries, the rate, contact and quit dialogs, and the native-ad slot. Helpers tap
 * views by id, return isShown for a list of ids, and read the class of the next started activity.
 * Dialogs are read from ShadowAlertDialog's latest one. Network state, preferences and main-looper
 * time are set by each test before the step they affect, and next consumes each started intent, so
 * a second read returns null.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class DashboardTest : AppTest() {
    /**
     * The app's store page, expected both as the share extra and as the rate-us target.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv"

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Tapping through the decor view finds an id anywhere in the window.
     */
    private fun Activity.tap(id: Int) = window.decorView.tap(id)
    /**
     * isShown is true only when the view and all its ancestors are visible, so a button inside a
     * collapsed card reads false.
     */
    private fun Activity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).isShown }
    /**
     * The non-null assertions fail the test when no activity was started.
     */
    private fun opened(dash: Activity) = next(dash)!!.component!!.className
    private fun header(dash: Activity) = dash.findViewById<NavigationView>(R.id.navView_Side).getHeaderView(0)
    /** Lets the drawer's slide finish: no draw pass runs here to step it. */
    private fun settle(drawer: DrawerLayout) {
        // Two seconds let the drawer's timed steps run. computeScroll then moves it to its resting
        // place, and the last idle runs anything that move posted.
        idle(2)
        drawer.computeScroll()
        idle()
    }
    /**
     * Reads the latest dialog on each call, so it follows whichever dialog opened last.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test fun cardsExpandOnePanelAtATimeAndCollapseAgain() {
        val dash = start(Dashboard::class.java)
        val connects = intArrayOf(R.id.sm_ConnectBtn, R.id.cast_btn, R.id.web_video_castBtn)
        // All connect buttons start hidden. Each card's header opens only its own panel, and
        // tapping the open header again closes it.
        assertEquals(listOf(false, false, false), dash.shown(*connects))

        dash.tap(R.id.screen_mirroring_dash)
        assertEquals(listOf(true, false, false), dash.shown(*connects))
        dash.tap(R.id.cast_to_tv_dash)
        assertEquals(listOf(false, true, false), dash.shown(*connects))
        dash.tap(R.id.web_dash)
        assertEquals(listOf(false, false, true), dash.shown(*connects))
        dash.tap(R.id.web_dash)
        assertEquals(listOf(false, false, false), dash.shown(*connects))

        // The mirroring circle opens the same panel as its header. smdropup closes it, after which
        // all three down arrows show.
        dash.tap(R.id.sm_circle_imag)
        assertEquals(listOf(true, false, false), dash.shown(*connects))
        dash.tap(R.id.smdropup)
        assertEquals(listOf(false, false, false), dash.shown(*connects))
        assertEquals(listOf(true, true, true), dash.shown(R.id.smdropdown, R.id.castdropdown, R.id.webdropdown))
    }

    @Test fun mirroringConnectOpensCastSettingsThenTheMirroringHubOnReturn() {
        // The controller is kept so the test can walk the lifecycle by hand.
        val screen = Robolectric.buildActivity(Dashboard::class.java).setup()
        val dash = screen.get()
        dash.tap(R.id.screen_mirroring_dash)
        dash.tap(R.id.sm_ConnectBtn)
        assertEquals(Settings.ACTION_CAST_SETTINGS, next(dash)!!.action)

        // Coming back from settings through stop, restart and resume opens
        // ScreenMirroringActivity. A later pause and resume opens nothing more.
        screen.pause().stop().restart().start().resume()
        assertEquals(ScreenMirroringActivity::class.java.name, opened(dash))
        screen.pause().resume()
        assertNull(next(dash))
    }

    @Test fun mirroringConnectSaysWhenCastSettingsOrTheConnectionAreMissing() {
        // With checkActivities on, starting an intent that no activity handles throws, so cast
        // settings look missing and the Dashboard shows the "Device not supported" toast.
        shadowOf(context as Application).checkActivities(true)
        val dash = start(Dashboard::class.java)
        dash.tap(R.id.sm_ConnectBtn)
        assertEquals("Device not supported", toast())

        // Activities are still checked, yet the connection message appears, so the connection
        // check happens before settings are launched.
        setOnline(false)
        dash.tap(R.id.sm_ConnectBtn)
        assertEquals("No Connection Available.", toast())
    }

    @Test fun webVideoCastOpensWebCastingWhenOnline() {
        val dash = start(Dashboard::class.java)
        dash.tap(R.id.web_dash)
        dash.tap(R.id.web_video_castBtn)
        assertEquals(WebCastingActivity::class.java.name, opened(dash))

        setOnline(false)
        dash.tap(R.id.web_video_castBtn)
        assertEquals("No Connection Available.", toast())
        assertNull(next(dash))
    }

    /**
     * The first tap opens the scan screen because no device has been chosen yet.
     */
    @Test fun castToTvScansForDevicesUntilOneWasChosen() {
        val dash = start(Dashboard::class.java)
        dash.tap(R.id.cast_to_tv_dash)
        dash.tap(R.id.cast_btn)
        assertEquals(WebcastDeviceScanActivity::class.java.name, opened(dash))

        setOnline(false)
        dash.tap(R.id.cast_btn)
        assertEquals("No Connection Available.", toast())
        assertNull(next(dash))

        // The test is still offline here, so once a device is marked as chosen the video list
        // opens without the connection check.
        SharePref(context).setDeviceCheck(true)
        dash.tap(R.id.cast_btn)
        assertEquals(VideosAtivity::class.java.name, opened(dash))
    }

    @Test fun drawerEntriesOpenTheirScreensAndTheDrawerCloses() {
        val dash = start(Dashboard::class.java)
        val drawer = dash.findViewById<DrawerLayout>(R.id.drawer_layout_Dash)
        // Opens the drawer. settle lets its slide complete before the check.
        dash.tap(R.id.drawer_menu)
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val header = header(dash)
        val entries = mapOf(
            intArrayOf(R.id.shareImg, R.id.tvShare) to Share_app::class.java,
            intArrayOf(R.id.howToUseImg, R.id.tvHowToUse) to HowToUseActivity::class.java,
            intArrayOf(R.id.supportingImg, R.id.tvSupporting) to SupportDeviceActivity::class.java,
            intArrayOf(R.id.photosImg, R.id.tvPhotos) to PhotoGalleryActivity::class.java,
            intArrayOf(R.id.online_video, R.id.tvVideos) to VideosAtivity::class.java,
            intArrayOf(R.id.termsImg, R.id.tvTermAndPrivacy) to privacypolicy::class.java,
            intArrayOf(R.id.userImg, R.id.tvUser) to About_Us::class.java,
        )
        // The icon and the label of each entry both open the same screen. Share passes the store
        // page as "Sharelink", and terms passes its page as "key", the extra that privacypolicy
        // loads.
        for ((ids, screen) in entries) for (id in ids) {
            header.tap(id)
            val intent = next(dash)!!
            assertEquals(screen.name, intent.component!!.className)
            if (screen == Share_app::class.java) assertEquals(store, intent.getStringExtra("Sharelink"))
            if (screen == privacypolicy::class.java) assertEquals("https://terms.example/home", intent.getStringExtra("key"))
        }
        // Both More Apps views open a VIEW intent for the developer's store page.
        for (id in intArrayOf(R.id.moreAppsImg, R.id.tvMoreApps)) {
            header.tap(id)
            val intent = next(dash)!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", intent.dataString)
        }

        // After the entries were used, the drawer must have closed.
        settle(drawer)
        assertFalse(drawer.isDrawerVisible(GravityCompat.START))
    }

    @Test fun rateUsAboveFourStarsOpensTheStoreElseThanks() {
        val dash = start(Dashboard::class.java)
        // Setting the rating fires the dialog's listener at once. A rating of 5 opens the store
        // page, and a rating of 4 only shows a thank-you toast. The dialog closes in both cases.
        header(dash).tap(R.id.tvRateUs)
        val high = dialog()
        high.findViewById<RatingBar>(R.id.rattingStar).rating = 5f
        val page = next(dash)!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(store, page.dataString)
        assertFalse(high.isShowing)

        header(dash).tap(R.id.rateUsImg)
        val low = dialog()
        low.findViewById<RatingBar>(R.id.rattingStar).rating = 4f
        assertEquals("Thank you for your feedback! \uD83D\uDE0A", toast())
        assertNull(next(dash))
        assertFalse(low.isShowing)
    }

    @Test fun contactUsSendsTheTypedMessage() {
        val dash = start(Dashboard::class.java)
        // The cross closes the dialog without starting anything.
        header(dash).tap(R.id.contactImg)
        dialog().findViewById<View>(R.id.contact_us_cross).performClick()
        assertFalse(dialog().isShowing)
        assertNull(next(dash))

        header(dash).tap(R.id.tvContact)
        // The typed comment goes out as EXTRA_TEXT with a single address in EXTRA_EMAIL. Either
        // send action is accepted.
        dialog().findViewById<TextView>(R.id.contact_us_cmnt).text = "Casting stops after a minute"
        dialog().findViewById<View>(R.id.feedback_contact_us).performClick()
        val mail = next(dash)!!
        assertTrue(mail.action in listOf(Intent.ACTION_SEND, Intent.ACTION_SENDTO))
        assertEquals("Casting stops after a minute", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertArrayEquals(arrayOf("contact@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test fun quitAsksFirstAndYesEndsTheApp() {
        val dash = start(Dashboard::class.java)
        // Back asks first, and "no" closes the dialog and keeps the Dashboard.
        dash.onBackPressed()
        dialog().findViewById<View>(R.id.no).performClick()
        assertFalse(dialog().isShowing)
        assertFalse(dash.isFinishing)

        header(dash).tap(R.id.tvLogoutImg)
        val yes = dialog().findViewById<View>(R.id.yes)
        // The yes button starts invisible and appears after 3 seconds. Clicking it finishes the
        // Dashboard.
        assertEquals(View.INVISIBLE, yes.visibility)
        idle(3)
        assertEquals(View.VISIBLE, yes.visibility)
        yes.performClick()
        assertTrue(dash.isFinishing)
    }

    @Test fun nativeSlotFollowsTheSwitchAndThePurchase() {
        val pref = SharePref(context)
        // Writes the native mode and the purchase flag, then starts a new Dashboard so that it
        // picks up both.
        fun slot(mode: String, bought: Boolean): Dashboard {
            pref.setdashboard_native(mode)
            pref.setPurchasedProduct(bought)
            return start(Dashboard::class.java)
        }
        val ad = intArrayOf(R.id.applovinNativeAd_dash, R.id.inapp_dialogue, R.id.progress)

        val waiting = slot("on", false)
        // With "on" and no purchase, the ad container and progress show. After 4 seconds all three
        // views are hidden.
        assertEquals(listOf(true, true), waiting.shown(R.id.applovinNativeAd_dash, R.id.progress))
        idle(4)
        assertEquals(listOf(false, false, false), waiting.shown(*ad))

        // "inapp" without a purchase shows the in-app card in the slot with no progress. Once
        // purchased, no mode shows any of the three views, and "off" shows none either.
        assertEquals(listOf(true, true, false), slot("inapp", false).shown(*ad))
        assertEquals(listOf(false, false, false), slot("inapp", true).shown(*ad))
        assertEquals(listOf(false, false, false), slot("on", true).shown(*ad))
        assertEquals(listOf(false, false, false), slot("off", false).shown(*ad))
    }
}
