package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utility
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.UrlLink
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClass

/**
 * Lists UrlLink rows inflated from student_item and passes taps to the ItemClickListener given at
 * construction.
 */
class UrlLinkListRecyclerViewAdapter : RecyclerView.Adapter<CustomViewHolder> {
    private val context: Context
    private val urlLinkList: List<UrlLink>
    private val databaseQueryClass: DatabaseQueryClass
    private val itemClickListener: ItemClickListener

    constructor(context: Context,  urlLinkList: List<UrlLink>, itemClickListener: ItemClickListener) : super() {
        this.context = context
        this.urlLinkList = urlLinkList
        this.itemClickListener = itemClickListener
        databaseQueryClass = DatabaseQueryClass(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.student_item, parent, false)
        return CustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val urlLink: UrlLink = urlLinkList[position]
        holder.nameTextView.text = urlLink.name
        // Utility.getImage turns the stored image bytes into the Bitmap set here.
        holder.imageView.setImageBitmap(Utility.getImage(urlLink.image))
        // The listener captures the UrlLink bound at this point, so a tap reports that item.
        holder.relativeLayout.setOnClickListener { itemClickListener.itemClicked(urlLink) }
    }

    override fun getItemCount(): Int {
        return urlLinkList.size
    }

    /**
     * Implemented by the host to react to a tapped UrlLink.
     */
    interface ItemClickListener {
        fun itemClicked(item: UrlLink?)
    }

}
