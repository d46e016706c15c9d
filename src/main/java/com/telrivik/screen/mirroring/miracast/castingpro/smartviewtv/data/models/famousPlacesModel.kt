/*
 * Holds one country-place record; all fields are nullable Strings defaulting to null.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models

data class famousPlacesModel(
    var id: String? = null,
    var thumnail: String? = null,
    var countryName: String? = null,
    var iconflag: String? = null,
)
