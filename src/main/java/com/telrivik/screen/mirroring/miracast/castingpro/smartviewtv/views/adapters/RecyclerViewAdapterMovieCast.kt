/*
 * Shows a movie's cast as rows, each with a name, a circular profile photo and a character line. A
 * null list counts as empty: getItemCount returns 0, so no rows are bound. The null check in
 * onBindViewHolder exists only because the list type is nullable.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.Cast
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class RecyclerViewAdapterMovieCast(private val mMovieCast: ArrayList<Cast>?, internal var mContext:Context):
    RecyclerView.Adapter<RecyclerViewAdapterMovieCast.ViewHolder>() {

    /**
     * Holds no view fields, so every bind looks its views up by id on itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val listItem: View = layoutInflater.inflate(R.layout.movie_cast_list_item_view, parent, false)
            return ViewHolder(listItem)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (mMovieCast != null) {
                holder.itemView.findViewById<TextView>(R.id.nameTV).text=mMovieCast[position].name
                // Picasso builds the image address by appending profile_path to a fixed base path.
                // It loads the image asynchronously into the circular view.
                Picasso.get().load("https://image.tmdb.org/t/p/w300/" + mMovieCast[position].profile_path).into(holder.itemView.findViewById<CircleImageView>(R.id.movieCastIV))
                // Prefixes the character name, so "Hero" shows as "as Hero".
                holder.itemView.findViewById<TextView>(R.id.castCharacterTV).text="as "+mMovieCast[position].character
            }
        }

        override fun getItemCount(): Int {
            // Elvis fallback: a null list gives 0 rows instead of throwing.
            return mMovieCast?.size ?: 0
        }
}
