/*
 * Shows the movie-trailers layout with a single back icon; tapping it runs the default back
 * behaviour, and onResume adds nothing beyond the superclass.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

class MoviesTrailers : AppCompatActivity(),View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies_trailers)
        initsFun()
    }



    private fun initsFun() {
        findViewById<ImageView>(R.id.onback_movie).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!.id)
        {
           // Any other clicked id is ignored, since only the back icon is registered with this
           // listener.
           R.id.onback_movie-> onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
