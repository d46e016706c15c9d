package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models

/**
 * One cast member of a movie; names match the movie service's JSON.
 */
class Cast(
    val name: String? = null,
    val profile_path: String? = null,
    val character: String? = null
)
