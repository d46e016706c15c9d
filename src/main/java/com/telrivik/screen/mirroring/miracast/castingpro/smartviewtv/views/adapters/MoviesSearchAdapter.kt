/*
 * Lists movie search results, with each row showing the title, a poster from a fixed image URL
 * prefix, the release date and the rating. Tapping a row's card first saves an id, title and
 * poster record through the view model's addUser. It then opens AboutMovieActivity with the same
 * data as extras, animating the poster as a shared element. Views are looked up on every bind
 * because the holder stores none.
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

class MoviesSearchAdapter(
    private val mSearchedMovies: ArrayList<Movie>,
    internal var mContext: Context,
    private var mMoviesViewModel: MoviesViewsModels
) : RecyclerView.Adapter<MoviesSearchAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with false applies its layout params, while RecyclerView itself
        // attaches the row.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.search_movie_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.nameTV).text = mSearchedMovies[position].title

        // The poster path is appended directly after the fixed prefix, so its form decides the
        // final URL.
        Picasso.get()
            .load("https://image.tmdb.org/t/p/w300/" + mSearchedMovies[position].posterPath)
            .into(holder.itemView.findViewById<ImageView>(R.id.thumbnailIV))

        val date = mSearchedMovies[position].date
        holder.itemView.findViewById<TextView>(R.id.releaseDateTV).text = date

        // The rating is shown through toString, so 7.5 displays as "7.5".
        val rating = mSearchedMovies[position].rating.toString()
        holder.itemView.findViewById<TextView>(R.id.ratingTV).text = rating

        holder.itemView.findViewById<CardView>(R.id.rootCV).setOnClickListener {

            val intent = Intent()

            // mContext must be an Activity here, or the cast throws when the row is tapped. The
            // poster's own transitionName pairs it with the matching view in the opened screen.
            val bundle = ActivityOptions.makeSceneTransitionAnimation(
                mContext as Activity,
                holder.itemView.findViewById<ImageView>(R.id.thumbnailIV),
                holder.itemView.findViewById<ImageView>(R.id.thumbnailIV).transitionName
            )
                .toBundle()

            intent.setClass(mContext, AboutMovieActivity::class.java)

            // These extra keys must match the keys the opened activity reads.
            intent.putExtra("movie_id", mSearchedMovies[position].id)
            intent.putExtra("posterPath", mSearchedMovies[position].posterPath)
            intent.putExtra("movieName", mSearchedMovies[position].title)
            val title = mSearchedMovies[position].title
            val posterPath = mSearchedMovies[position].posterPath
            // The saved record uses the same id, title and poster path, and it is stored before
            // the activity starts.
            val movies = Movies(mSearchedMovies[position].id, title, posterPath)
            mMoviesViewModel.addUser(movies)

            mContext.startActivity(intent, bundle)
        }

    }

    override fun getItemCount(): Int {
        return mSearchedMovies.size
    }

    /**
     * Holds no view references, so onBindViewHolder calls findViewById each time.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
