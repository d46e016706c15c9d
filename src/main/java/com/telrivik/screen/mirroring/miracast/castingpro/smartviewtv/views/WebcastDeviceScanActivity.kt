/*
 * Lists the remote-playback devices that MediaRouter finds, and only looks for them while the
 * screen is started. onCreate gets the router, builds a selector for the remote-playback category
 * and sets up the list. onStart registers the callback with active discovery and draws the routes
 * already known. onStop unregisters it, so scanning runs only between those two calls. Each row
 * carries its RouteInfo, so a click through MyListAdapter.ItemClickListener selects that exact
 * route, saves the device flag and opens the video list.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.MyListData
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.MyListAdapter

/**
 * Discovers remote-playback devices while visible and lists them. Choosing one selects it, marks a
 * device as chosen (the Dashboard's cast button then opens the videos directly) and opens the videos.
 */
class WebcastDeviceScanActivity : AppCompatActivity(), MyListAdapter.ItemClickListener {
    private lateinit var mediaRouter: MediaRouter
    private lateinit var selector: MediaRouteSelector
    /**
     * Each of the three events redraws the whole list from mediaRouter.routes instead of changing
     * a single row, so the rows always match the router's current set.
     */
    private val callback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            showRoutes()
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            showRoutes()
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            showRoutes()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webcast_device_scan)
        mediaRouter = MediaRouter.getInstance(this)
        // The same selector filters discovery in onStart and the rows in showRoutes, so only
        // routes that support remote-playback control are ever listed.
        selector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .build()
        findViewById<RecyclerView>(R.id.devicesRV).layoutManager = LinearLayoutManager(this)
    }

    override fun onStart() {
        super.onStart()
        // The discovery flag makes the router scan while this callback is registered. The
        // immediate showRoutes draws routes found earlier, which would otherwise wait for the next
        // add, remove or change event.
        mediaRouter.addCallback(selector, callback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        showRoutes()
    }

    override fun onStop() {
        // Removing the callback ends the discovery request, so nothing scans while the screen is
        // hidden.
        mediaRouter.removeCallback(callback)
        super.onStop()
    }

    private fun showRoutes() {
        // The default route is local playback on this device, so it is dropped. For example, with
        // the default route plus one TV that supports remote playback, one row results.
        val routes = mediaRouter.routes.filter { !it.isDefault && it.matchesSelector(selector) }
        val data = Array(routes.size) { MyListData(routes[it].name, R.drawable.ic_vol_type_tv_light, routes[it]) }
        // A fresh adapter is set on every redraw. The empty-state label is visible only when no
        // route passed the filter.
        findViewById<RecyclerView>(R.id.devicesRV).adapter = MyListAdapter(data, this)
        findViewById<TextView>(R.id.noDeviceTV).visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun itemClicked(item: MediaRouter.RouteInfo) {
        // The route is selected before the flag is saved and the videos open, so the video list
        // starts with that device already selected.
        mediaRouter.selectRoute(item)
        SharePref(this).setDeviceCheck(true)
        startActivity(Intent(this, VideosAtivity::class.java))
    }
}
