// Stand-in for the Cast SDK's CastButtonFactory (no Cast device service here: it only finds the menu item).
package com.google.android.gms.cast.framework

import android.content.Context
import android.view.Menu
import android.view.MenuItem

object CastButtonFactory {
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, menu: Menu, menuResourceId: Int): MenuItem = menu.findItem(menuResourceId)
}
