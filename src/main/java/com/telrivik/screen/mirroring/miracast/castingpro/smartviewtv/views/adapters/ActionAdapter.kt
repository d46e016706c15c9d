/*
 * Lists movies in a RecyclerView, filling each row with the title, poster, release date and rating
 * of the Movie at that position. Tapping a row's card records the movie through the view model's
 * addUser as a Movies entry. It then opens AboutMovieActivity with the id, poster path and title
 * as extras and a shared-element transition on the poster. The list is held by reference and read
 * at each bind and each tap, so changes to it need notify calls before they show.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.Movie
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movies
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.AboutMovieActivity
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.viewsModels.MoviesViewsModels
import com.squareup.picasso.Picasso

/**
 * mContext must be an Activity, because the click handler casts it to build the transition, so any
 * other Context fails on tap.
 */
class ActionAdapter(
    private val mSearchedMovies: ArrayList<Movie>, internal var mContext: Context, private val mMoviesViewModel: MoviesViewsModels
) : RecyclerView.Adapter<ActionAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.search_movie_list_item,
                parent, false
            )
        return ViewHolder(rootView)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.nameTV).text =
            mSearchedMovies[position]!!.title
        // The poster URL is the fixed TMDB image base with posterPath appended, so posterPath has
        // to be a path fragment rather than a full URL.
        Picasso.get().load("https://image.tmdb.org/t/p/w300/" + mSearchedMovies[position]!!.posterPath)
            .into(holder.itemView.findViewById<ImageView>(R.id.thumbnailIV))
        val date = mSearchedMovies[position]!!.date
        holder.itemView.findViewById<TextView>(R.id.releaseDateTV).text = date
        val rating = mSearchedMovies[position]!!.rating.toString()
        holder.itemView.findViewById<TextView>(R.id.ratingTV).text = rating

        holder.itemView.findViewById<CardView>(R.id.rootCV).setOnClickListener {


            val intent = Intent()

            // Shared-element transition on the poster thumbnail
            val optionsCompat: Bundle
            // The transition pairs the thumbnail view with its own transitionName, and the opened
            // activity needs a view with the same name for the poster to animate across.
            optionsCompat =
                ActivityOptions.makeSceneTransitionAnimation(
                    mContext as Activity,
                    holder.itemView.findViewById<ImageView>(R.id.thumbnailIV),
                    holder.itemView.findViewById<ImageView>(R.id.thumbnailIV).transitionName
                ).toBundle()


            intent.setClass(mContext, AboutMovieActivity::class.java)
            intent.putExtra("movie_id", mSearchedMovies[position]!!.id)
            intent.putExtra("posterPath", mSearchedMovies[position]!!.posterPath)
            intent.putExtra("movieName", mSearchedMovies[position]!!.title)


            // The tapped movie goes to addUser on every tap, before navigation starts, so
            // repeated taps pass it again each time.
            val movies =
                Movies(mSearchedMovies[position]!!.id, mSearchedMovies[position]!!.title, mSearchedMovies[position]!!.posterPath)
            mMoviesViewModel.addUser(movies)


            mContext.startActivity(intent, optionsCompat)

        }


    }

    override fun getItemCount() = mSearchedMovies.size

    /**
     * Caches no views, so every bind and every tap looks each view up again by id on itemView.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    }


}
