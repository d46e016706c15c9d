// Stand-in for the Cast SDK's CastStateListener.
package com.google.android.gms.cast.framework

fun interface CastStateListener {
    fun onCastStateChanged(newState: Int)
}
