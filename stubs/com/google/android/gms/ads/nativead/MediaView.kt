// Stand-in for Google Mobile Ads' MediaView: a plain FrameLayout (no media plays here).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun setMediaContent(mediaContent: MediaContent?) {}

    fun setImageScaleType(scaleType: ImageView.ScaleType) {}
}
