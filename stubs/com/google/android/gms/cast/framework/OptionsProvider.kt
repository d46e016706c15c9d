// Stand-in for the Cast SDK's OptionsProvider (the app's provider class named in the manifest).
package com.google.android.gms.cast.framework

import android.content.Context

interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions
    fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>?
}
