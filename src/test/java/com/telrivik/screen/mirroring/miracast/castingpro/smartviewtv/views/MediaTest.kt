/*
 * Checks the photo and video lists against media rows supplied by deviceHas. deviceHas registers a
 * content provider under the media authority that answers every query with one row per given name.
 * The screens load those rows into their lists, and the tests tap a row and check the view intent
 * built from its id. The video test also walks the runtime permission path, first denied and then
 * granted.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver

class MediaTest : AppTest() {
    /**
     * The provider ignores the URI, selection and sort order, so image and video queries get the
     * same rows.
     */
    private fun deviceHas(vararg names: String) = ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
        object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
                MatrixCursor(p).apply { names.forEachIndexed { i, name -> addRow(arrayOf(i + 1L, name)) } }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })

    /**
     * Measure and layout make the list bind its rows, so view holders exist.
     */
    private fun rows(screen: android.app.Activity): RecyclerView =
        screen.findViewById<RecyclerView>(R.id.mediaRV).apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test fun photosListTheDevicesImagesAndATapOpensOne() {
        deviceHas("beach.jpg", "city.jpg")
        // The permission is granted before start, so the screen can load without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val photos = start(PhotoGalleryActivity::class.java)
        val list = rows(photos)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, photos.findViewById<View>(R.id.emptyMediaTV).visibility)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Each item view is itself the TextView that shows the name.
        assertEquals("city.jpg", (second as TextView).text.toString())
        second.performClick()
        val view = next(photos)!!
        assertEquals(android.content.Intent.ACTION_VIEW, view.action)
        // Row 1 has id 2, so the intent's data is the images content URI with 2 appended.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), view.data)
        assertEquals("image/*", view.type)
    }

    @Test fun videosAskForThePermissionAndListTheDevicesVideosOnceItIsGranted() {
        deviceHas("trip.mp4", "party.mp4")
        val videos = start(VideosAtivity::class.java)
        // The screen must ask for READ_MEDIA_VIDEO when it starts; its request code is reused for
        // both replies below.
        val asked = shadowOf(videos).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_VIDEO), asked.requestedPermissions)
        // A denied reply must leave the list empty and show the empty message.
        videos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(0, rows(videos).adapter!!.itemCount)
        assertEquals(View.VISIBLE, videos.findViewById<View>(R.id.emptyMediaTV).visibility)

        // The shadow grant is set before the granted reply, so any later permission check agrees
        // with that result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        videos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val list = rows(videos)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, videos.findViewById<View>(R.id.emptyMediaTV).visibility)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = next(videos)!!
        // Row 0 has id 1, so the video URI ends in 1.
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), view.data)
        assertEquals("video/*", view.type)
    }
}
