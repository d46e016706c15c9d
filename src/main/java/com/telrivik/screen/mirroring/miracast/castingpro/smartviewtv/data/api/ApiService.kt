package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.api

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.response.CreditsResponse
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.response.MovieResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The movie service. Search paths are relative to BASE_URL, which ends in "/3/search/"; the movie
 * paths start at the server's root (Retrofit refuses "..").
 */
interface ApiService {

    @GET("movie")
    fun getSearchedMovies(
        @Query("api_key") apiKey: String,
        @Query("query") query: String,
        @Query("page") page: Int
    ): Call<MovieResponse?>

    /**
     * The list for a sort order such as "popular" or "top_rated".
     */
    @GET("/3/movie/{sort}")
    fun getMovies(@Path("sort") sortBy: String, @Query("api_key") apiKey: String): Call<MovieResponse?>

    @GET("/3/movie/{id}/credits")
    fun getMovieCredits(@Path("id") movieId: Int, @Query("api_key") apiKey: String): Call<CreditsResponse?>

    companion object {
        /**
         * The system property "movie.api.url" replaces the default service address.
         */
        var BASE_URL: String = System.getProperty("movie.api.url") ?: "https://api.themoviedb.org/3/search/"
    }
}
