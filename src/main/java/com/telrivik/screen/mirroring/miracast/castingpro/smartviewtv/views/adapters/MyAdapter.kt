/*
 * Shows a list of strings as one text row each and reports a tapped row's position to the
 * itemClickListener given at construction. Each bind reads the caller's list directly, so the
 * caller must notify the adapter after changing it.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

import java.util.ArrayList

class MyAdapter(
    private val con: Context,
    private val arrayL: ArrayList<String>,
    private val actionListener: itemClickListener
) :
    RecyclerView.Adapter<MyAdapter.MyViewHolder>() {
    /**
     * Created once from con in init and reused for every row the adapter inflates.
     */
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(con)
    }

    interface itemClickListener {
        fun onwifiItemClicked(position: Int)
    }

    override fun getItemCount(): Int {
        return arrayL.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var row: TextView = itemView.findViewById(R.id.tvRow)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView.
        val v: View = inflater.inflate(R.layout.row, viewGroup, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // An empty string clears the text that a recycled row still holds.
        if (arrayL[i].isNotEmpty()) {
            myViewHolder.row.text = arrayL[i]
        } else myViewHolder.row.text = ""
        // The lambda captures the bind-time index i, so a tap reports the position this row had
        // when it was last bound.
        myViewHolder.row.setOnClickListener { actionListener.onwifiItemClicked(i) }
    }
}
