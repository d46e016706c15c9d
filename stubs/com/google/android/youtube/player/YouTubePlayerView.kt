// Stand-in for the YouTube player's YouTubePlayerView: a FrameLayout that hands its player to the listener.
package com.google.android.youtube.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), YouTubePlayer.Provider {
    val player = YouTubePlayer(this)

    /** The player is handed over on the main looper, after the caller's onCreate has run on. */
    override fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationSuccess(this, player, false) }
    }
}
