/*
 * Holds a row's name label, image and clickable layout, each looked up once when the holder is
 * built.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
) {
    var nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    var imageView: ImageView = itemView.findViewById(R.id.imageview)
    /**
     * The relativelayout id must name a ConstraintLayout in the row layout, matching this field's
     * type.
     */
    var relativeLayout: ConstraintLayout =
        itemView.findViewById(R.id.relativelayout)

}
