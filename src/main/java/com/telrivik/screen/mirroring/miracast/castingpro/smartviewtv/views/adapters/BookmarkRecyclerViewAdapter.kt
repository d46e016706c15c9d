/*
 * Binds bookmarked links to rows built from the student_item layout. Each row shows the link's
 * name and the bitmap that Utility.getImage makes from its stored image, and taps go to the
 * listener passed in.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utility
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.UrlLink
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClassBookMark

/**
 * Shows bookmarked UrlLink entries and hands the bound UrlLink to itemClickListener on tap. The
 * list is held by reference, so changes to it need notify calls.
 */
class BookmarkRecyclerViewAdapter (private val context: Context, private val urlLinkList: List<UrlLink>, var itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<bookmarkCustomViewHolder>() {
    private val databaseQueryClass: DatabaseQueryClassBookMark =
        DatabaseQueryClassBookMark(context)


    /**
     * The hosting screen supplies this callback, and this adapter calls itemClicked only with a
     * non-null entry from the list, though the parameter allows null.
     */
    interface ItemClickListener {
        fun itemClicked(item: UrlLink?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): bookmarkCustomViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.student_item, parent, false)
        return bookmarkCustomViewHolder(view)

    }

    override fun onBindViewHolder(holder: bookmarkCustomViewHolder, position: Int) {
        val urlLink = urlLinkList[position]

        holder.nameTextView!!.text = urlLink.name
        holder.imageView!!.setImageBitmap(Utility.getImage(urlLink.image))

        // The listener closes over the UrlLink read at bind time rather than the position, so a
        // tap reports the entry this row was last bound to.
        holder.relativeLayout.setOnClickListener { v: View? -> itemClickListener.itemClicked(urlLink) }

    }

    override fun getItemCount(): Int {
        return urlLinkList.size
    }
}
