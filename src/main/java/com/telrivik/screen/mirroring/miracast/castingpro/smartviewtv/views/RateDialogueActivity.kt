/*
 * Shows the rate dialogue layout and nothing more, because no views or listeners are set up here.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

class RateDialogueActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_dialogue)
    }
}
