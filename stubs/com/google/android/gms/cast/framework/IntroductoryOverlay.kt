// Stand-in for the Cast SDK's IntroductoryOverlay (no Cast device service here: there is nothing to introduce).
package com.google.android.gms.cast.framework

import android.app.Activity
import android.view.MenuItem

class IntroductoryOverlay private constructor() {
    fun show() {}

    fun remove() {}

    fun interface OnOverlayDismissedListener {
        fun onOverlayDismissed()
    }

    class Builder(activity: Activity, menuItem: MenuItem?) {
        fun setTitleText(title: String) = this
        fun setSingleTime() = this
        fun setOnOverlayDismissedListener(listener: OnOverlayDismissedListener) = this
        fun build() = IntroductoryOverlay()
    }
}
