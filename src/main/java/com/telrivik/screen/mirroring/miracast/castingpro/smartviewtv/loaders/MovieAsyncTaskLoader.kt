package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.loaders

import android.content.Context
import androidx.loader.content.AsyncTaskLoader

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Database.MoviesDatabase
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.api.ApiService
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.BaseModel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movie
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.moviesTrailer.MoviePreferences

import java.io.IOException

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Loads the movie list for the stored sort order from the movie service, or, for type
 * FAVOURITES (3), the movies stored in movie_table. A failed request delivers null. The context
 * must not be null: the loader keeps its application context.
 */
class MovieAsyncTaskLoader(context: Context?, private val loaderType: Int = 0) :
    AsyncTaskLoader<List<BaseModel>>(context!!) {

    override fun onStartLoading() {
        forceLoad()
    }

    override fun loadInBackground(): List<BaseModel>? {
        if (loaderType == FAVOURITES) {
            return loadFavourites()
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiService.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val call = retrofit.create(ApiService::class.java)
            .getMovies(MoviePreferences.getSortBy(context), "YOUR_TMDB_API_KEY")
        return try {
            val movies = call.execute().body()?.movies ?: return null
            movies.map { Movie(it.id, it.title, it.posterPath, it.overview, it.date, it.rating) }
        } catch (e: IOException) {
            null
        }
    }

    private fun loadFavourites(): List<BaseModel> {
        val favourites = ArrayList<BaseModel>()
        MoviesDatabase.getDatabase(context)
            .query("SELECT id, title, posterpath FROM movie_table ORDER BY id ASC", null)
            .use { cursor ->
                while (cursor.moveToNext()) {
                    favourites.add(Movie(cursor.getInt(0), cursor.getString(1), cursor.getString(2), null, null, 0.0))
                }
            }
        return favourites
    }

    companion object {
        private const val FAVOURITES = 3
    }
}
