package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models

import com.google.gson.annotations.SerializedName

/**
 * A movie as the movie service returns it. Fields missing from the JSON keep their defaults.
 */
class Movie(
    val id: Int = 0,
    val title: String = "",
    @SerializedName("poster_path") val posterPath: String = "",
    @SerializedName("release_date") val date: String = "",
    @SerializedName("vote_average") val rating: Double = 0.0,
    val overview: String = ""
)
