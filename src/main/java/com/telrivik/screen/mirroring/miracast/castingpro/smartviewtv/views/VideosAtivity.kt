package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

/**
 * Lists the device's videos, newest first; a tap opens the video in a player, from where it can be cast.
 */
class VideosAtivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos)
        MediaAdapter.show(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PackageManager.PERMISSION_GRANTED in grantResults) {
            MediaAdapter.show(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
        }
    }
}
