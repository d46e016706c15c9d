/*
 * Supplies the Cast framework's configuration: a receiver application ID read from resources,
 * launch options, and media options whose notification and expanded controller both open
 * ExpandedControlsActivity. getCastOptions builds the notification, media and launch pieces
 * bottom-up, then assembles them into one CastOptions.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.provider

import android.content.Context
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // Order matters here, because the compact-view indices passed to setActions refer to
        // positions in this list.
        val buttonActions = listOf(
            "com.google.android.gms.cast.framework.action.SKIP_NEXT",
            "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
            "com.google.android.gms.cast.framework.action.STOP_CASTING");
        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions,intArrayOf(1,2))
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
            .build();
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .build();
        val launchOptions = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true)
            .build();
        return CastOptions.Builder()
            .setLaunchOptions(launchOptions)
            .setReceiverApplicationId(context.getString(R.string.ch_id))
            .setCastMediaOptions(mediaOptions)
            .build();
    }

    /**
     * Returning null means no session providers are added beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(p0: Context): MutableList<SessionProvider>? {
        return null
    }
}
