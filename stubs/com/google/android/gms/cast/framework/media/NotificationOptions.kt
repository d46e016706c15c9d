// Stand-in for the Cast SDK's NotificationOptions: keeps what its builder is given.
package com.google.android.gms.cast.framework.media

class NotificationOptions private constructor(
    val actions: List<String>,
    val compatActionIndices: IntArray,
    val targetActivityClassName: String?,
) {
    class Builder {
        private var actions: List<String> = emptyList()
        private var compatActionIndices = IntArray(0)
        private var targetActivityClassName: String? = null

        /**
         * Unchecked here; the Cast SDK throws IllegalArgumentException beyond three compat
         * indices.
         */
        fun setActions(actions: List<String>, compatActionIndices: IntArray) = apply {
            this.actions = actions
            this.compatActionIndices = compatActionIndices
        }

        fun setTargetActivityClassName(className: String) = apply { targetActivityClassName = className }
        fun build() = NotificationOptions(actions, compatActionIndices, targetActivityClassName)
    }
}
