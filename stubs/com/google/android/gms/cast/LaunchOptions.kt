// Stand-in for the Cast SDK's LaunchOptions: keeps what its builder is given.
package com.google.android.gms.cast

class LaunchOptions private constructor(val androidReceiverCompatible: Boolean) {
    class Builder {
        private var androidReceiverCompatible = false

        fun setAndroidReceiverCompatible(compatible: Boolean) = apply { androidReceiverCompatible = compatible }
        fun build() = LaunchOptions(androidReceiverCompatible)
    }
}
