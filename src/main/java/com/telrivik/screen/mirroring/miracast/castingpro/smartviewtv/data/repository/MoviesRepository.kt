/*
 * Forwards movie reads and writes straight to MoviesDao, exposing the whole table as one
 * observable list.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.repository

import androidx.lifecycle.LiveData

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.dao.MoviesDao
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movies

class MoviesRepository(private val moviesDao: MoviesDao) {

    /**
     * Fetched once at construction; Room refreshes this LiveData after table writes, so observers
     * need not re-query.
     */
    val readAllData: LiveData<List<Movies>> = moviesDao.readALLData()

    fun addMovies(user: Movies) {
        moviesDao.addMovies(user)
    }

    fun deleteMovie(movies: Movies) {
        moviesDao.deleteMovie(movies)
    }

    fun deleteAllMovies() {
        moviesDao.deleteAllMovies()
    }
}
