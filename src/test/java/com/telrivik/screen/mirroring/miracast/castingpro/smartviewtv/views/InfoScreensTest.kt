/*
 * Checks the smaller screens: how-to, supported devices, about, share, the YouTube player, the
 * cast setup and several screens that only have buttons. Each test starts a screen, clicks views
 * through the tap extension on its decor view, and checks the next started intent, a toast, or
 * that the screen is finishing. Only intent actions, hosts, class names and extras are compared,
 * not full URLs.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import com.google.android.youtube.player.YouTubePlayerView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.provider.CastOptionsProvider
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.provider.ExpandedControlsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class InfoScreensTest : AppTest() {
    /**
     * The id is looked up under this view, so calls on the decor view reach any view of the
     * activity.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    @Test fun howToUseConnectsToTheCastSettingsAndClosesToTheDashboard() {
        val howTo = start(HowToUseActivity::class.java)
        howTo.window.decorView.tap(R.id.cv_connect)
        assertEquals(Settings.ACTION_CAST_SETTINGS, next(howTo)!!.action)
        howTo.window.decorView.tap(R.id.crossiconHowtoUse)
        assertEquals(Dashboard::class.java.name, next(howTo)!!.component!!.className)
    }

    @Test fun supportedDevicesOpenEachDevicesPageAndBackCloses() {
        val devices = start(SupportDeviceActivity::class.java)
        // Each support card is paired with the host of the page it must open.
        val pages = listOf(R.id.cvSupportDeviceSM to "www.airsquirrels.com", R.id.cvSupportDeviceCC to "whatis.techtarget.com",
            R.id.cvSupportDeviceFireStick to "googlechromecast.com", R.id.cvSupportDeviceRoku to "www.rokuguide.com",
            R.id.cvSupportDeviceMI to "www.mi.com")
        for ((card, host) in pages) {
            devices.window.decorView.tap(card)
            val page = next(devices)!!
            assertEquals(Intent.ACTION_VIEW, page.action)
            // Only the host is compared, so changes to the path or query of these links do not
            // fail the test.
            assertEquals(host, page.data!!.host)
        }
        devices.window.decorView.tap(R.id.menuIconImage)
        assertTrue(devices.isFinishing)
    }

    @Test fun aboutUsOpensTheMapsAppOnlineSaysSoOfflineAndBackCloses() {
        val about = start(About_Us::class.java)
        about.window.decorView.tap(R.id.live_street_icon)
        assertEquals("play.google.com", next(about)!!.data!!.host)
        about.window.decorView.tap(R.id.menuIconImage)
        assertTrue(about.isFinishing)

        // Offline, the screen must show the no-internet toast as soon as it starts, and the street
        // icon must then start nothing.
        setOnline(false)
        val offline = start(About_Us::class.java)
        assertEquals("No Internet is Available", toast())
        offline.window.decorView.tap(R.id.live_street_icon)
        assertNull(next(offline))
    }

    @Test fun shareSendsTheAppLinkAndSaysWhenSkypeOrGmailIsMissing() {
        // The link is built from the app's own package name and passed in as the "Sharelink"
        // extra.
        val link = "https://play.google.com/store/apps/details?id=" + context.packageName
        val share = start(Share_app::class.java, Intent(context, Share_app::class.java).putExtra("Sharelink", link))
        val root = share.window.decorView
        root.tap(R.id.shareIconShareApp)
        val sent = next(share)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("Hey check out my app at: $link", sent.getStringExtra(Intent.EXTRA_TEXT))

        // The shadow package manager has no other apps installed, so each of these two icons must
        // show its not-installed toast and start nothing.
        root.tap(R.id.skypeIconShareApp)
        assertEquals("Skype Not Installed \uD83D\uDE14", toast())
        root.tap(R.id.smsIconShareApp)
        assertEquals("Gmail not installed. \uD83D\uDE14", toast())
        assertNull(next(share))

        // With a linkCam extra, the camera link line comes first, then a newline and the usual
        // message.
        val camera = start(Share_app::class.java, Intent(context, Share_app::class.java)
            .putExtra("Sharelink", link).putExtra("linkCam", "https://cam.example/1"))
        camera.window.decorView.tap(R.id.shareIconShareApp)
        assertEquals("Share Camer Link : https://cam.example/1\nHey check out my app at: $link",
            next(camera)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun youTubeScreenCuesTheGivenVideoKey() {
        val player = start(YouTubeActivity::class.java, Intent(context, YouTubeActivity::class.java).putExtra("VIDEO_KEY", "dQw4w9WgXcQ"))
        // idle lets the player view finish setting up before its cued id is read.
        idle()
        assertEquals("dQw4w9WgXcQ", player.findViewById<YouTubePlayerView>(R.id.youTubePlayer).player.cuedVideoId)
        player.window.decorView.tap(R.id.youtubeOnBack)
        assertTrue(player.isFinishing)
    }

    @Test fun castOptionsAndExpandedControlsBuildFromTheAppsValues() {
        // getCastOptions is called directly; the receiver id must come from R.string.ch_id, and
        // both the expanded controller and notification taps must target ExpandedControlsActivity.
        val options = CastOptionsProvider().getCastOptions(context)
        assertEquals(context.getString(R.string.ch_id), options.receiverApplicationId)
        assertEquals(ExpandedControlsActivity::class.java.name, options.castMediaOptions!!.expandedControllerActivityClassName)
        assertEquals(ExpandedControlsActivity::class.java.name,
            options.castMediaOptions!!.notificationOptions!!.targetActivityClassName)
        assertTrue(options.launchOptions!!.androidReceiverCompatible)

        val controls = start(ExpandedControlsActivity::class.java)
        // A bare MenuBuilder is passed in so that the route item the screen inflates can be read
        // back.
        val menu = MenuBuilder(controls)
        assertTrue(controls.onCreateOptionsMenu(menu))
        val item = menu.findItem(R.id.media_route_menu_item)
        val provider = MenuItemCompat.getActionProvider(item) as MediaRouteActionProvider
        // The route button's selector must accept remote-playback routes, the category that the
        // provider in DeviceScanTest publishes.
        assertTrue(provider.routeSelector.hasControlCategory("android.media.intent.category.REMOTE_PLAYBACK"))
    }

    @Test fun screensNothingOpensYetShowTheirLayoutsAndTheirButtonsWork() {
        val rate = start(RateDialogueActivity::class.java)
        // The rating bar must offer 5 stars.
        assertEquals(5, rate.findViewById<RatingBar>(R.id.rattingStar).numStars)
        assertNotNull(rate.findViewById<View>(R.id.cross))

        val trailers = start(MoviesTrailers::class.java)
        trailers.window.decorView.tap(R.id.onback_movie)
        assertTrue(trailers.isFinishing)

        val what = start(WhatIsWebCastingActivity::class.java)
        what.window.decorView.tap(R.id.skip)
        assertEquals(Dashboard::class.java.name, next(what)!!.component!!.className)
        // The back key must also lead to the dashboard, not only the skip button.
        what.onBackPressed()
        assertEquals(Dashboard::class.java.name, next(what)!!.component!!.className)

        val scan = start(ScanDevices::class.java)
        val root = scan.window.decorView
        root.tap(R.id.screen_mirroringbtn)
        assertEquals(Settings.ACTION_CAST_SETTINGS, next(scan)!!.action)
        root.tap(R.id.casting_btn)
        assertEquals(WebcastDeviceScanActivity::class.java.name, next(scan)!!.component!!.className)
        root.tap(R.id.change_wifi)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next(scan)!!.action)
        // After the three taps the scan screen is finishing, so back_btn is checked on a second
        // instance.
        assertTrue(scan.isFinishing)
        val scan2 = start(ScanDevices::class.java)
        scan2.window.decorView.tap(R.id.back_btn)
        assertTrue(scan2.isFinishing)
    }
}
