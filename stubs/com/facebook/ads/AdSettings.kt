// Stand-in for Facebook Audience Network's AdSettings (no ad network here: nothing to register).
package com.facebook.ads

object AdSettings {
    @JvmStatic
    fun addTestDevice(deviceIdHash: String) {}
}
