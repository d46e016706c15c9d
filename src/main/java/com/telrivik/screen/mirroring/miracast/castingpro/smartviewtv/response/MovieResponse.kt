package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.response

import com.google.gson.annotations.SerializedName
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.Movie

/**
 * One page of movies from the movie service.
 */
class MovieResponse(
    val page: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0,
    @SerializedName("results") val movies: List<Movie>? = null
)
