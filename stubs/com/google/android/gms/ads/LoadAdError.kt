// Stand-in for Google Mobile Ads' LoadAdError: the error every load reports here.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** No ad server is reachable from this app's host. */
        internal fun networkError() = LoadAdError(2, "No ad server is reachable", "com.google.android.gms.ads")
    }
}
