package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

/**
 * Lists the device's photos, newest first; a tap opens the photo in a viewer, from where it can be cast.
 */
class PhotoGalleryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_gallery)
        MediaAdapter.show(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PackageManager.PERMISSION_GRANTED in grantResults) {
            MediaAdapter.show(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
    }
}

/**
 * Rows of MediaStore items (content uri and display name) for the photos and videos screens.
 */
class MediaAdapter(private val items: List<Pair<Uri, String>>, private val mimeType: String) :
    RecyclerView.Adapter<MediaAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.mediaNameTV).text = items[position].second
        holder.itemView.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(items[position].first, mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            it.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Queries the collection and fills the screen's mediaRV. No rows, or no permission to read
         * them, shows the screen's emptyMediaTV instead; a missing permission is requested, and the
         * screen shows again once it is granted.
         */
        fun show(activity: Activity, collection: Uri, mimeType: String) {
            val items = ArrayList<Pair<Uri, String>>()
            val permission = if (Build.VERSION.SDK_INT < 33) Manifest.permission.READ_EXTERNAL_STORAGE
                else if (mimeType.startsWith("image")) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_MEDIA_VIDEO
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
            } else try {
                activity.contentResolver.query(
                    collection,
                    arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME),
                    null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        items.add(Pair(ContentUris.withAppendedId(collection, cursor.getLong(0)), cursor.getString(1)))
                    }
                }
            } catch (e: SecurityException) {
            }
            val mediaRV = activity.findViewById<RecyclerView>(R.id.mediaRV)
            mediaRV.layoutManager = LinearLayoutManager(activity)
            mediaRV.adapter = MediaAdapter(items, mimeType)
            activity.findViewById<TextView>(R.id.emptyMediaTV).visibility =
                if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
