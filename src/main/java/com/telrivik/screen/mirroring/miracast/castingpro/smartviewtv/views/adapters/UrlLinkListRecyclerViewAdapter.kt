package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utility
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.Student
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClass

/**
 * Lists Student rows inflated from student_item and passes taps to the ItemClickListener given at
 * construction.
 */
class UrlLinkListRecyclerViewAdapter : RecyclerView.Adapter<CustomViewHolder> {
    private val context: Context
    private val studentList: List<Student>
    private val databaseQueryClass: DatabaseQueryClass
    private val itemClickListener: ItemClickListener

    constructor(context: Context,  studentList: List<Student>, itemClickListener: ItemClickListener) : super() {
        this.context = context
        this.studentList = studentList
        this.itemClickListener = itemClickListener
        databaseQueryClass = DatabaseQueryClass(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.student_item, parent, false)
        return CustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val student: Student = studentList[position]
        holder.nameTextView.text = student.name
        // Utility.getImage turns the stored imageView value into the Bitmap set here.
        holder.imageView.setImageBitmap(Utility.getImage(student.imageView))
        // The listener captures the Student bound at this point, so a tap reports that item.
        holder.relativeLayout.setOnClickListener { itemClickListener.itemClicked(student) }
    }

    override fun getItemCount(): Int {
        return studentList.size
    }

    /**
     * Implemented by the host to react to a tapped Student.
     */
    interface ItemClickListener {
        fun itemClicked(item: Student?)
    }

}
