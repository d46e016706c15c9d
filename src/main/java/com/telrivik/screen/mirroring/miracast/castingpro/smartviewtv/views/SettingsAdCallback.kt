/*
 * Opens the system cast settings screen after an ad closes or fails, first setting the dashboard's
 * nextActivity flag to true. If the launch throws, a long "Device not supported" toast is shown
 * instead. In either case the native ad is then destroyed through Utils and the lyConstraint
 * layout is hidden. Both callbacks run identical steps.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utils
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.AdCallback

// Callback class for settings
class SettingsAdCallback(private val dashboard: Dashboard) : AdCallback {
    override fun onAdClosed() {

        dashboard.nextActivity = true;
        val settingsIntent = Intent("android.settings.CAST_SETTINGS")
        // startActivity throws ActivityNotFoundException when no activity handles this action, and
        // the broad catch turns that into the toast.
        try {
            dashboard.startActivity(settingsIntent)
        } catch (e: Exception) {
            Toast.makeText(dashboard, "Device not supported", Toast.LENGTH_LONG).show()
        }
        // Runs whether or not the launch succeeded, because it sits after the try block.
        Utils.NativeAdDestroy();
        dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility = View.GONE
    }

    override fun onAdFailed() {

        dashboard.nextActivity = true;
        val settingsIntent = Intent("android.settings.CAST_SETTINGS")
        try {
            dashboard.startActivity(settingsIntent)
        } catch (e: Exception) {
            Toast.makeText(dashboard, "Device not supported", Toast.LENGTH_LONG).show()
        }
        Utils.NativeAdDestroy();
        dashboard.findViewById<ConstraintLayout>(R.id.lyConstraint).visibility = View.GONE
    }
}
