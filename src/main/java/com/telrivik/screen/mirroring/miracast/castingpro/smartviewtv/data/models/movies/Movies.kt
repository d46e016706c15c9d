/*
 * Room entity for one movie_table row, keyed by a caller-supplied id that Room never generates.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "movie_table")
data class Movies(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val title: String,
    val posterpath: String
)
