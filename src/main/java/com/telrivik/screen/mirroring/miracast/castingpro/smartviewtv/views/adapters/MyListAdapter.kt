/*
 * Binds an array of MyListData into rows that show a description and an image. A tapped row hands
 * its MediaRouter.RouteInfo to an ItemClickListener. Each bind reads the text, image resource and
 * route from the same array entry. The route is fetched during bind, so the click handler uses the
 * value captured then rather than looking it up when tapped.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.MyListData

class MyListAdapter(private val listdata: Array<MyListData>,private val mClickListener: ItemClickListener) :
    RecyclerView.Adapter<MyListAdapter.ViewHolder>() {
    /**
     * Finds the three views once, when the holder is created, so binding does no id lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageview)
        var textView: TextView = itemView.findViewById(R.id.deviceName)
        var relativeLayout: ConstraintLayout = itemView.findViewById(R.id.relativelayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItem: View = layoutInflater.inflate(R.layout.list_item, parent, false)
        return ViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = listdata[position].description
        holder.imageView.setImageResource(listdata[position].imgId)
        // getrouteInfo is called on each bind, and the click lambda below closes over this result.
        val finalInfo:MediaRouter.RouteInfo=listdata[position].getrouteInfo()
        // The whole row container takes the tap. A recycled holder gets a new listener on each
        // bind, and it replaces the previous one.
        holder.relativeLayout.setOnClickListener {
            mClickListener.itemClicked(finalInfo)
        }

    }

    override fun getItemCount(): Int {
        return listdata.size
    }

    /**
     * Receives the route itself, not the row position.
     */
    interface ItemClickListener {
        fun itemClicked(item: MediaRouter.RouteInfo)
    }
}
