// Stand-in for AppLovin MAX's MaxNativeAdView: a plain, empty FrameLayout (no ad ever fills it).
package com.applovin.mediation.nativeAds

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MaxNativeAdView : FrameLayout {
    val binder: MaxNativeAdViewBinder?

    constructor(binder: MaxNativeAdViewBinder, context: Context) : super(context) {
        this.binder = binder
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binder = null
    }
}
