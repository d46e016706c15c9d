/*
 * Holds one city-place record as nullable, mutable String fields, all defaulting to null, so a
 * no-argument instance can be created.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models

data class famousPlacesCitiesModel(
    var id: String? = null,
    var thumnail: String? = null,
    var countryName: String? = null,
    var location: String? = null,
    var miles: String? = null,
    var timezone: String? = null,
    var name: String? = null,
    var link: String? = null,
)
