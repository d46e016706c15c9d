/*
 * Listener interface with separate hooks for an ad closing and an ad failing.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces

interface AdCallback {
    fun onAdClosed()
    fun onAdFailed()
}
