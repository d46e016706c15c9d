/*
 * Connects the UI to the movies database: init builds a repository from the database's DAO and
 * exposes its LiveData for reading, while each write launches its own background coroutine.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.viewsModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Database.MoviesDatabase
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movies
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.repository.MoviesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoviesViewsModels (application: Application) : AndroidViewModel(application) {

    private val repository : MoviesRepository
    /**
     * Assigned once in init from the repository, so observers attach here instead of reaching the
     * repository.
     */
    val readAllData: LiveData<List<Movies>>

    init {
        val moviesDao = MoviesDatabase.getDatabase(application).moviesDao()
        repository = MoviesRepository(moviesDao)
        readAllData = repository.readAllData
    }

    fun addUser(movies: Movies){
        // Dispatchers.IO keeps the database write off the main thread, and viewModelScope cancels
        // the job if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            repository.addMovies(movies)
        }
    }


    fun deleteMovie(movies: Movies){
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteMovie(movies)
        }
    }

    /**
     * Like the other writes, this returns at once, before the deletion has finished.
     */
    fun deleteAllMovies(){
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllMovies()
        }
    }


}
