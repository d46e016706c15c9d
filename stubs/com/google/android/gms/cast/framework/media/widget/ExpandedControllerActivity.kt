// Stand-in for the Cast SDK's ExpandedControllerActivity: a plain AppCompatActivity (no Cast session here).
package com.google.android.gms.cast.framework.media.widget

import androidx.appcompat.app.AppCompatActivity

open class ExpandedControllerActivity : AppCompatActivity()
