package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models

import androidx.mediarouter.media.MediaRouter

/**
 * A media route shown as one row: its description, an icon resource and the route itself.
 */
class MyListData(var description: String?, var imgId: Int, private var routeInfo: MediaRouter.RouteInfo) {

    fun getrouteInfo(): MediaRouter.RouteInfo {
        return routeInfo
    }
}
