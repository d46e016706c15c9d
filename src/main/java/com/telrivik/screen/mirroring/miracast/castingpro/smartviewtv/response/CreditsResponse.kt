package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.response

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.Cast

/**
 * The cast of one movie from the movie service.
 */
class CreditsResponse(val cast: List<Cast>? = null)
