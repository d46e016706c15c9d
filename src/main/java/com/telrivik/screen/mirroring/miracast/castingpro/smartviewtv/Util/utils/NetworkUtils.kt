package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True only when an active network exists and reports itself connected.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
