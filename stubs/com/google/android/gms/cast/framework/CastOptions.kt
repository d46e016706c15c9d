// Stand-in for the Cast SDK's CastOptions: keeps what its builder is given.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptions private constructor(
    val receiverApplicationId: String?,
    val launchOptions: LaunchOptions?,
    val castMediaOptions: CastMediaOptions?,
) {
    /**
     * Only these three settings are kept; the Cast SDK's builder also takes others, such as
     * session resumption.
     */
    class Builder {
        private var receiverApplicationId: String? = null
        private var launchOptions: LaunchOptions? = null
        private var castMediaOptions: CastMediaOptions? = null

        fun setReceiverApplicationId(applicationId: String) = apply { receiverApplicationId = applicationId }
        fun setLaunchOptions(options: LaunchOptions) = apply { launchOptions = options }
        fun setCastMediaOptions(options: CastMediaOptions) = apply { castMediaOptions = options }
        fun build() = CastOptions(receiverApplicationId, launchOptions, castMediaOptions)
    }
}
