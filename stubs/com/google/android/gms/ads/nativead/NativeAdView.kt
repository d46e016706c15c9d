// Stand-in for Google Mobile Ads' NativeAdView: a plain FrameLayout that keeps its asset views.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var mediaView: MediaView
    lateinit var headlineView: View
    lateinit var callToActionView: View
    lateinit var iconView: View
    lateinit var bodyView: View

    /** The asset views are filled by the caller; there is no click or impression tracking here. */
    fun setNativeAd(nativeAd: NativeAd) {}
}
