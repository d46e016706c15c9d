/*
 * Launches the stored intent from the dashboard after an ad closes or fails, then hides the
 * lyConstraint layout. Both callbacks run the same three steps.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.AdCallback

// Callback class for setting the next start intent
class SetNextStartIntentAdCallback( private val dashboard: Dashboard,private val intent: Intent) :
    AdCallback {

    override fun onAdClosed() {
        // nextActivity is set to false before the launch, while SettingsAdCallback sets it to true
        // at the same point.
        dashboard.nextActivity = false;
        dashboard.startActivity(intent)
        dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility = View.GONE
    }

    override fun onAdFailed() {
        dashboard.nextActivity = false;
        dashboard.startActivity(intent)
        dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility = View.GONE
    }
}
