package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.dao.MoviesDao
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movies

/**
 * Room database of the movies opened from the search rows (movie_table).
 */
@Database(entities = [Movies::class], version = 1, exportSchema = false)
abstract class MoviesDatabase : RoomDatabase() {

    abstract fun moviesDao(): MoviesDao

    companion object {
        @Volatile
        private var INSTANCE: MoviesDatabase? = null

        /**
         * Builds the database on first use; later calls return the same instance.
         */
        fun getDatabase(context: Context): MoviesDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    MoviesDatabase::class.java,
                    "movies_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
