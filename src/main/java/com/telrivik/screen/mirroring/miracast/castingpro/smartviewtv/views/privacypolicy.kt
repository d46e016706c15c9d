package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

/**
 * Shows the page whose URL arrives as the "key" extra (privacy policy or terms).
 */
class privacypolicy : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacypolicy)
        val webView = findViewById<WebView>(R.id.privacyWebView)
        // Links followed on the page stay in this screen.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("key")!!)
    }
}
