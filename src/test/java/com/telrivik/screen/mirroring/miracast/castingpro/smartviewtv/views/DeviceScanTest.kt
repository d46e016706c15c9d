/*
 * Checks that the device-scan screen lists media routes and that picking one selects it and moves
 * on to the videos screen. The route provider declared here is added to the app's MediaRouter, and
 * the list is laid out so its rows exist. The test clicks the second row, then reads the router's
 * selected route, the SharePref flag and the next started intent. The provider is removed in the
 * finally block because MediaRouter.getInstance returns one router per process, which would
 * otherwise keep these two routes for later tests.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Context
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeviceScanTest : AppTest() {
    /** Two TVs that offer remote playback, as a cast receiver's route provider publishes them. */
    class TvProvider(context: Context) : MediaRouteProvider(context) {
        init {
            // Each route carries the remote-playback control category, the same category the route
            // button of ExpandedControlsActivity selects for in InfoScreensTest.
            val playback = IntentFilter().apply { addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK) }
            descriptor = MediaRouteProviderDescriptor.Builder().apply {
                for (name in listOf("Living room TV", "Kitchen TV")) {
                    // Route id and name are the same string, and the test expects rows in this
                    // order, so position 1 must show the second name.
                    addRoute(MediaRouteDescriptor.Builder(name, name).addControlFilter(playback).setEnabled(true).build())
                }
            }.build()
        }

        /**
         * A controller with no overrides is all the router needs to accept selecting one of these
         * routes.
         */
        override fun onCreateRouteController(routeId: String) = object : RouteController() {}
    }

    @Test fun listsTheCastDevicesAndChoosingOneOpensTheVideos() {
        val scan = start(WebcastDeviceScanActivity::class.java)
        val list = scan.findViewById<RecyclerView>(R.id.devicesRV)
        // Before any provider is added, the empty-state text must be showing.
        assertEquals(View.VISIBLE, scan.findViewById<TextView>(R.id.noDeviceTV).visibility)

        val router = MediaRouter.getInstance(scan)
        val provider = TvProvider(scan)
        router.addProvider(provider)
        try {
            // idle lets the router deliver its route-added callbacks to the screen before the rows
            // are counted.
            idle()
            // Without a measure and layout pass the RecyclerView binds no rows, and
            // findViewHolderForAdapterPosition returns null; 0 is an unspecified measure spec.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertEquals(2, list.adapter!!.itemCount)
            assertEquals(View.GONE, scan.findViewById<TextView>(R.id.noDeviceTV).visibility)
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Kitchen TV", row.findViewById<TextView>(R.id.deviceName).text.toString())

            // The device-check flag must go from false to true as a side effect of the row click
            // alone.
            assertFalse(SharePref(context).getDeviceCheck())
            row.findViewById<View>(R.id.relativelayout).performClick()
            assertEquals("Kitchen TV", router.selectedRoute.name)
            assertTrue(SharePref(context).getDeviceCheck())
            assertEquals(VideosAtivity::class.java.name, next(scan)!!.component!!.className)
        } finally {
            router.removeProvider(provider)
            idle()
        }
    }
}
