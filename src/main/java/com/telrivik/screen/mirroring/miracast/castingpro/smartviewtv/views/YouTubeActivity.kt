/*
 * Plays a single YouTube video full screen through the YouTube Android Player API. onCreate starts
 * player initialization with API_KEY and reads the video id from the VIDEO_KEY intent extra. The
 * player then calls back into onInitializationSuccess, which attaches the state and playback
 * listeners and cues that id. The back icon leads to the default back handling.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

class YouTubeActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener, View.OnClickListener {
    var key: String? = null
    var textView: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube_acitivity)
        findViewById<ImageView>(R.id.youtubeOnBack).setOnClickListener(this)
        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youTubePlayer)
        youTubePlayerView.initialize(API_KEY, this)
        // The id is used only when onInitializationSuccess runs; a missing VIDEO_KEY extra leaves
        // key null.
        key = intent.getStringExtra("VIDEO_KEY")
        // Flag and mask are the same value, so only the fullscreen bit is changed and no other
        // window flag is touched.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }


    /**
     * b reports whether the player was restored, and a restored player is not cued again; cueVideo
     * prepares the video without starting playback.
     */
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, b: Boolean) {
        /** add listeners to YouTubePlayer instance  */
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);
        /** Start buffering  */if (!b) {
            youTubePlayer.cueVideo(key)
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {
    }

    private val playerStateChangeListener: YouTubePlayer.PlayerStateChangeListener = object : YouTubePlayer.PlayerStateChangeListener {
        override fun onLoading() {
        }

        override fun onLoaded(s: String) {
        }

        override fun onAdStarted() {
        }

        override fun onVideoStarted() {
        }

        override fun onVideoEnded() {
        }

        override fun onError(errorReason: YouTubePlayer.ErrorReason) {
        }
    }
    private val playbackEventListener: YouTubePlayer.PlaybackEventListener = object : YouTubePlayer.PlaybackEventListener {
        override fun onPlaying() {
        }

        override fun onPaused() {
        }

        override fun onStopped() {
        }

        override fun onBuffering(b: Boolean) {
        }

        override fun onSeekTo(i: Int) {
        }
    }

    /**
     * Only the back icon uses this listener, and it falls through to the activity's default back
     * handling.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.youtubeOnBack) {
            onBackPressed()
        }
    }

    companion object {
        const val API_KEY = "YOUR_YOUTUBE_API_KEY"
    }
}
