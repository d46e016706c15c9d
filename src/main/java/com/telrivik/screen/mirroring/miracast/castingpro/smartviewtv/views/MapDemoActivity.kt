package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

/**
 * Shows the place at the Double extras "lat" and "lng": the coordinates and a map page centred on them.
 */
class MapDemoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_demo)
        val lat = intent.getDoubleExtra("lat", 0.0)
        val lng = intent.getDoubleExtra("lng", 0.0)
        findViewById<TextView>(R.id.coordinatesTV).text = "$lat, $lng"
        val webView = findViewById<WebView>(R.id.mapWebView)
        // The map page draws its tiles with JavaScript.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl("https://www.openstreetmap.org/?mlat=$lat&mlon=$lng#map=12/$lat/$lng")
    }
}
