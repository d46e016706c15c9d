/*
 * Shows a list of city entries, binding each row's name, location and distance text and loading
 * its thumbnail with Picasso from the model's thumbnail field. Taps on a row's thumbnail or its
 * detail card are passed back by row position through the listener interface, so the caller
 * decides what each tap does.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.famousPlacesCitiesModel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.famousPlacesModel
import com.squareup.picasso.Picasso

class FamousPlacesCitiesAdapter(
    private val context: Context,
    var data: List<famousPlacesCitiesModel>,
    private val actionlistener: thumbNailListrener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var current: famousPlacesModel? = null
    /**
     * Starts as the constructor listener but is a var, so it can be swapped later; the click
     * lambdas read it when a tap happens, not when the row is bound.
     */
    var itemClickListener: thumbNailListrener = actionlistener
    interface  thumbNailListrener{
        fun onThumbnailClick(position: Int)
        fun onDetailClick(position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.famous_places_cities_item_list, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as MyHolder
        // The name view is filled from the model's countryName field.
        myHolder.city_name.text = data[position].countryName
        myHolder.location.text = data[position].location
        myHolder.miles.text = data[position].miles
        Picasso.get().load(data[position].thumnail).into(myHolder.thumbnailCities)
        // The position is captured when the row is bound, so the callback receives the index from
        // the last bind of this row.
        myHolder.thumbnailCities.setOnClickListener {
            itemClickListener.onThumbnailClick(position)
        }
        myHolder.card_detail.setOnClickListener {
            itemClickListener.onDetailClick(position)
        }

    }

    override fun getItemCount(): Int {
        // Row count follows whatever list data holds now; replacing data does not redraw rows
        // unless the adapter is notified.
        return data.size
    }

    /**
     * Finds the five row views once, when the holder is created, so each bind reuses them.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnailCities: ImageView = itemView.findViewById(R.id.thumbnailCities)
        var city_name: TextView = itemView.findViewById(R.id.city_name)
        var location: TextView = itemView.findViewById(R.id.tv_location)
        var miles: TextView = itemView.findViewById(R.id.tv_mile)
        var card_detail: CardView = itemView.findViewById(R.id.card_detail)

    }

}
