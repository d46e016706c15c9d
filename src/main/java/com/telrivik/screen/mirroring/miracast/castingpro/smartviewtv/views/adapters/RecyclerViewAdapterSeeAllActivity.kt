/*
 * Shows a list of Movie rows, each with title, poster, release year and rating, and opens
 * AboutMovieActivity for a tapped row with a shared-element transition on its poster. RecyclerView
 * calls onCreateViewHolder to inflate see_all_recyclerview_item, then onBindViewHolder to fill
 * those views by position, and getItemCount sets how many positions exist. The Movie list and the
 * Context are both given at construction and only read here, so each row shows whatever the list
 * holds when binding runs.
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
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.AboutMovieActivity
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * mContext must be an Activity, because the click handler casts it to one to build the transition
 * options.
 */
class RecyclerViewAdapterSeeAllActivity(
    private val mMovies: ArrayList<Movie>?,
    internal var mContext: Context
) : RecyclerView.Adapter<RecyclerViewAdapterSeeAllActivity.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.see_all_recyclerview_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mMovies != null) {
            holder.itemView.findViewById<TextView>(R.id.nameTV).text = mMovies[position].title
            // The poster URL is a fixed image base with posterPath appended, and Picasso loads it
            // asynchronously into thumbnailIV.
            Picasso.get()
                .load("https://image.tmdb.org/t/p/w300/" + mMovies[position].posterPath)
                .into(holder.itemView.findViewById<ImageView>(R.id.thumbnailIV))
            // Only the year is shown. For "2019-05-17" the first four characters give "2019".
            // Dates shorter than five characters show no year.
            if (mMovies[position].date.length >= 5) {
                val date = mMovies[position].date
                val year = date.substring(
                    0,
                    4
                )
                holder.itemView.findViewById<TextView>(R.id.releaseDateTV).text = year
            } else holder.itemView.findViewById<TextView>(R.id.releaseDateTV).text = ""
            val rating = mMovies[position].rating.toString()
            holder.itemView.findViewById<TextView>(R.id.ratingTV).text = rating
            // A new listener is set on each bind and captures that bind's position, so a recycled
            // row opens the movie it was last bound to.
            holder.itemView.findViewById<CardView>(R.id.rootCV).setOnClickListener {
                val intent = Intent()
                // The thumbnail view and its transitionName form the shared element, and the
                // options are turned into a Bundle for startActivity.
                val bundle = ActivityOptions.makeSceneTransitionAnimation(
                    mContext as Activity,
                    holder.itemView.findViewById<ImageView>(R.id.thumbnailIV),
                    holder.itemView.findViewById<ImageView>(R.id.thumbnailIV).transitionName
                ).toBundle()
                // AboutMovieActivity gets the id, poster path and title under these three keys.
                intent.putExtra("movie_id", mMovies[position].id)
                intent.putExtra("posterPath", mMovies[position].posterPath)
                intent.putExtra("movieName", mMovies[position].title)
                intent.setClass(mContext, AboutMovieActivity::class.java)
                mContext.startActivity(intent, bundle)
            }
        }
    }

    override fun getItemCount(): Int {
        return mMovies!!.size
    }

    inner class ViewHolder( itemView: View) : RecyclerView.ViewHolder(
        itemView
    )
}
