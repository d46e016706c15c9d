/*
 * Shows an introduction to web casting with a skip link, and both skip and back lead to Dashboard.
 * Back also finishes this screen, but skip leaves it on the back stack.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

class WhatIsWebCastingActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_what_is_web_casting)
        findViewById<TextView>(R.id.skip).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the skip view is registered, so any other id is ignored.
        if (v!!.id == R.id.skip) startActivity(Intent(this, Dashboard::class.java))
    }

    override fun onBackPressed() {

        startActivity(Intent(this, Dashboard::class.java))
        finish()
    }
}
