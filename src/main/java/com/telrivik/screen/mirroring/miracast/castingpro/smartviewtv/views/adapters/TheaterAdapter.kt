/*
 * Lists searched Movie rows with title, poster, full release date and rating. A tap records the
 * movie through MoviesViewsModels and then opens AboutMovieActivity with a poster transition.
 * Inflating search_movie_list_item, binding by position and counting items follow the usual
 * RecyclerView adapter path, and the list given at construction is the only data source. The view
 * model is the one piece of shared state outside the adapter, and each click hands it a new Movies
 * object built from the tapped row.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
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

import java.util.ArrayList

/**
 * mContext must be an Activity, because the click handler casts it for the scene transition.
 */
class TheaterAdapter(
    private val mSearchedMovies: ArrayList<Movie>,
    internal var mContext: Context,
    private var mMoviesViewModel: MoviesViewsModels
) : RecyclerView.Adapter<TheaterAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.search_movie_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.nameTV).text = mSearchedMovies[position].title
        Picasso.get()
            .load("https://image.tmdb.org/t/p/w300/" + mSearchedMovies[position].posterPath)
            .into(holder.itemView.findViewById<ImageView>(R.id.thumbnailIV))
        // The date string is shown whole, with no year cut out of it as the see-all adapter does.
        val date = mSearchedMovies[position].date
        holder.itemView.findViewById<TextView>(R.id.releaseDateTV).text = date
        val rating = mSearchedMovies[position].rating.toString()
        holder.itemView.findViewById<TextView>(R.id.ratingTV).text = rating
        // The listener captures the bound position and reads mSearchedMovies when tapped. It
        // builds the intent, stores the movie and only then starts the activity.
        holder.itemView.findViewById<CardView>(R.id.rootCV).setOnClickListener {
            val intent = Intent()
            // The thumbnail view and its transitionName form the shared element, and the options
            // are turned into a Bundle passed to startActivity.
            val bundle = ActivityOptions.makeSceneTransitionAnimation(
                mContext as Activity,
                holder.itemView.findViewById<ImageView>(R.id.thumbnailIV),
                holder.itemView.findViewById<ImageView>(R.id.thumbnailIV).transitionName
            ).toBundle()
            intent.setClass(mContext, AboutMovieActivity::class.java)
            // The extras use the same three keys as the see-all adapter: movie_id, posterPath and
            // movieName.
            intent.putExtra("movie_id", mSearchedMovies[position].id)
            intent.putExtra("posterPath", mSearchedMovies[position].posterPath)
            intent.putExtra("movieName", mSearchedMovies[position].title)

            val title: String = mSearchedMovies[position].title
            val posterPath: String = mSearchedMovies[position].posterPath
            // The tapped row is stored as a Movies entry with its id, its title and its poster path.
            // addUser runs on every tap, including repeat taps on the same row, before the
            // activity starts.
            val movies = Movies(mSearchedMovies[position].id, title, posterPath)
            mMoviesViewModel.addUser(movies)
            mContext.startActivity(intent, bundle)
        }
    }

    override fun getItemCount(): Int {
        return mSearchedMovies.size
    }

}
