// Stand-in for AppLovin's AppLovinSdk: init completes at once (on the main looper) with a configuration.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor() {
    var mediationProvider: String? = null

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance

        @JvmStatic
        @JvmOverloads
        fun initializeSdk(context: Context, listener: SdkInitializationListener? = null) {
            if (listener != null) {
                // Only posts the callback; AppLovin's SDK initializes itself before calling back.
                Handler(Looper.getMainLooper()).post { listener.onSdkInitialized(AppLovinSdkConfiguration()) }
            }
        }
    }
}
