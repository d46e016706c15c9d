package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models

/**
 * One entry of assets/world_wonders.json. Every field defaults to null.
 */
data class worldWonderMoel(
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var thumnail: String? = null,
    var link: String? = null,
    var sharelink: String? = null,
    var area: String? = null,
    var location: String? = null,
    var address: String? = null,
    var region: String? = null,
)
