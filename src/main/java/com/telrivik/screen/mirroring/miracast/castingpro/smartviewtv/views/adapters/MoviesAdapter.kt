/*
 * Binds a list of movies to RecyclerView rows. setMovieData swaps in a new list and asks for a
 * full redraw, and getItemCount reports that list's size (0 while it is null). onBindViewHolder
 * puts the title and a Picasso-loaded poster into each row and wires a tap to the click handler.
 * The list is typed as BaseModel, but every bound entry is treated as a Movie.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.BaseModel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movie
import com.squareup.picasso.Picasso

/**
 * Shows the loader's movies, a title and a poster per row; a tap hands the movie to the click
 * handler. A null list shows no rows.
 */
class MoviesAdapter(
    private val mContext: Context,
    private val mClickHandler: MoviesAdapterOnClickHandler
) : RecyclerView.Adapter<MoviesAdapter.ViewHolder>() {

    /**
     * Stays null until setMovieData runs. getItemCount then returns 0, so onBindViewHolder is
     * never reached with a null list.
     */
    private var mMovies: List<BaseModel>? = null

    interface MoviesAdapterOnClickHandler {
        fun onClick(movie: Movie)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.movie_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Precondition: every entry of the list must be a Movie, because the cast is unchecked.
        val movie = mMovies!![position] as Movie
        holder.itemView.findViewById<TextView>(R.id.movie_item_title).text = movie.title
        // The address is a fixed prefix plus posterPath. Picasso loads it asynchronously into this
        // row's ImageView, which RecyclerView reuses as rows recycle.
        Picasso.get()
            .load("https://image.tmdb.org/t/p/w300/" + movie.posterPath)
            .into(holder.itemView.findViewById<ImageView>(R.id.movie_item_poster))
        // The lambda captures the Movie bound at this position. A later bind replaces the
        // listener, so a tap always reports the row's current movie.
        holder.itemView.setOnClickListener { mClickHandler.onClick(movie) }
    }

    override fun getItemCount(): Int {
        return mMovies?.size ?: 0
    }

    fun setMovieData(movies: List<BaseModel>?) {
        mMovies = movies
        // A full-set change is reported because no difference between the old and new lists is
        // computed. Every visible row is rebound.
        notifyDataSetChanged()
    }
}
