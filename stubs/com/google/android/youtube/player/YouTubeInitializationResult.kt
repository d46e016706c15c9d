// Stand-in for the YouTube player's YouTubeInitializationResult (initialization always succeeds here).
package com.google.android.youtube.player

enum class YouTubeInitializationResult
