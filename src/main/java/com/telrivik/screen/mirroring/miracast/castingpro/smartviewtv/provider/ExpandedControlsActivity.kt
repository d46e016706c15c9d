/*
 * Expanded Cast controller screen that adds a route-picking button to its toolbar menu.
 * onCreateOptionsMenu inflates the menu and points the route item's action provider at a selector
 * for remote-playback routes. It then lets CastButtonFactory wire up that same item.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.provider

import android.view.Menu
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.media.MediaRouteSelector
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

class ExpandedControlsActivity : ExpandedControllerActivity() {
    /**
     * Built in onCreateOptionsMenu, so it stays null until the menu is first created.
     */
    private var selector: MediaRouteSelector? =null
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        selector = MediaRouteSelector.Builder()
            .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
            .build()
        menuInflater.inflate(R.menu.expanded_controller, menu)
        val mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item)
        // This cast requires the menu item to declare a MediaRouteActionProvider; otherwise it
        // throws a ClassCastException.
        val mediaRouteActionProvider = MenuItemCompat.getActionProvider(
            mediaRouteMenuItem
        ) as MediaRouteActionProvider
        mediaRouteActionProvider.routeSelector = selector!!
        CastButtonFactory.setUpMediaRouteButton(
            this@ExpandedControlsActivity,
            menu,
            R.id.media_route_menu_item
        )
        return true
    }
}
