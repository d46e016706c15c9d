package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

/**
 * Converts the row icons stored in the history and bookmark tables.
 */
object Utility {

    /**
     * The bitmap as PNG bytes.
     */
    fun getImageBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Decodes stored bytes; no bytes give no bitmap.
     */
    fun getImage(image: ByteArray?): Bitmap? {
        return image?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
}
