/*
 * Launches the given intent from the dashboard when an ad closes or fails, then hides the
 * lyConstraint layout. Unlike the other intent callbacks, it leaves nextActivity untouched. The
 * launch has no try block, so a failing startActivity propagates and the layout stays visible.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.AdCallback

// Callback class for starting an intent
class StartIntentAdCallback( private val dashboard: Dashboard,private val intent: Intent) :
    AdCallback {

    override fun onAdClosed() {
        dashboard.startActivity(intent)
        dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility = View.GONE
    }

    override fun onAdFailed() {
        dashboard.startActivity(intent)
        dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility = View.GONE
    }
}
