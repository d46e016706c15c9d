// Stand-in for the YouTube player's YouTubePlayer: cueing a video records its id and shows it in the player view.
package com.google.android.youtube.player

import android.widget.TextView

class YouTubePlayer internal constructor(private val view: YouTubePlayerView) {
    private var stateListener: PlayerStateChangeListener? = null
    private var eventListener: PlaybackEventListener? = null
    private var videoId: String? = null

    /** The listeners the app gave; no video plays here, so none is ever called. */
    val playerStateChangeListener get() = stateListener
    val playbackEventListener get() = eventListener
    val cuedVideoId get() = videoId

    fun setPlayerStateChangeListener(listener: PlayerStateChangeListener?) {
        stateListener = listener
    }

    fun setPlaybackEventListener(listener: PlaybackEventListener?) {
        eventListener = listener
    }

    /**
     * The YouTube player cues the video and shows its thumbnail; here the view's children are only
     * replaced by a TextView of the id.
     */
    fun cueVideo(videoId: String?) {
        this.videoId = videoId
        view.removeAllViews()
        view.addView(TextView(view.context).apply { text = videoId })
    }

    interface Provider {
        fun initialize(developerKey: String, listener: OnInitializedListener)
    }

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider, player: YouTubePlayer, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider, result: YouTubeInitializationResult)
    }

    interface PlayerStateChangeListener {
        fun onLoading()
        fun onLoaded(videoId: String)
        fun onAdStarted()
        fun onVideoStarted()
        fun onVideoEnded()
        fun onError(reason: ErrorReason)
    }

    interface PlaybackEventListener {
        fun onPlaying()
        fun onPaused()
        fun onStopped()
        fun onBuffering(isBuffering: Boolean)
        fun onSeekTo(newPositionMillis: Int)
    }

    enum class ErrorReason
}
