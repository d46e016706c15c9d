// Stand-in for Google Mobile Ads' AdRequest.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
