/*
 * Room access interface for movie_table: one query returns every row as LiveData sorted by id, and
 * three write calls insert, delete or clear rows.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movies

@Dao
interface MoviesDao {

    @Query("SELECT * FROM movie_table ORDER BY id ASC")
    fun readALLData(): LiveData<List<Movies>>

    /**
     * IGNORE means adding a movie whose id already exists leaves the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addMovies(movies: Movies)

    @Delete
    fun deleteMovie(movies: Movies)

    @Query("DELETE FROM movie_table")
    fun deleteAllMovies()
}
