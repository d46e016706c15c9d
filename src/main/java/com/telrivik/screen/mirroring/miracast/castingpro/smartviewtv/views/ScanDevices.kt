/*
 * Gives shortcuts before casting starts: system cast settings, Wi-Fi settings, moving on to
 * WebcastDeviceScanActivity, or going back. onCreate makes this activity the click listener for
 * all four views, and onClick picks the action by view ID.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

class ScanDevices : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_devices)
        val infoBtn = findViewById<Button>(R.id.screen_mirroringbtn)
        val info = findViewById<TextView>(R.id.change_wifi)
        val next = findViewById<Button>(R.id.casting_btn)
        infoBtn.setOnClickListener(this)
        info.setOnClickListener(this)
        next.setOnClickListener(this)
        findViewById<View>(R.id.back_btn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.screen_mirroringbtn) {
            // Opens the system cast settings screen while this activity stays open underneath it.
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } else if (v.id == R.id.change_wifi) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            // This activity finishes after Wi-Fi settings open, so going back from settings does
            // not return here.
            finish()
        } else if (v.id == R.id.casting_btn) {
            // Opens the device scan screen without finishing this one, so back returns here.
            val dashBoard = Intent(this@ScanDevices, WebcastDeviceScanActivity::class.java)
            startActivity(dashBoard)
        }else if (v.id==R.id.back_btn){
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
