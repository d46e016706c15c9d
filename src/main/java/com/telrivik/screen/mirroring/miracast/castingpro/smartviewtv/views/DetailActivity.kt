package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movie
import com.squareup.picasso.Picasso

/**
 * Shows the movie passed as the Parcelable "movie" extra: poster, title, release date, rating, overview.
 */
class DetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        val movie = intent.getParcelableExtra<Movie>("movie")!!
        Picasso.get().load("https://image.tmdb.org/t/p/w300/" + movie.posterPath)
            .into(findViewById<ImageView>(R.id.detailPosterIV))
        findViewById<TextView>(R.id.detailTitleTV).text = movie.title
        findViewById<TextView>(R.id.detailReleaseDateTV).text = movie.releaseDate
        findViewById<TextView>(R.id.detailRatingTV).text = movie.voteAverage.toString()
        findViewById<TextView>(R.id.detailOverviewTV).text = movie.overview
    }
}
