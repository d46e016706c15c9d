// Stand-in for the Cast SDK's CastMediaOptions: keeps what its builder is given.
package com.google.android.gms.cast.framework.media

class CastMediaOptions private constructor(
    val notificationOptions: NotificationOptions?,
    val expandedControllerActivityClassName: String?,
) {
    /**
     * Two settings only; the Cast SDK's builder also accepts an image picker.
     */
    class Builder {
        private var notificationOptions: NotificationOptions? = null
        private var expandedControllerActivityClassName: String? = null

        fun setNotificationOptions(options: NotificationOptions) = apply { notificationOptions = options }
        fun setExpandedControllerActivityClassName(className: String) = apply { expandedControllerActivityClassName = className }
        fun build() = CastMediaOptions(notificationOptions, expandedControllerActivityClassName)
    }
}
