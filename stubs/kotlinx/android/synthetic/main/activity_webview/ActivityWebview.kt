// Stands in for the view accessors that the kotlin-android-extensions plugin (which refuses Kotlin 1.8+) generated for layout activity_webview.
package kotlinx.android.synthetic.main.activity_webview

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

/**
 * Each access calls findViewById anew; the plugin's accessors cached the views per activity.
 */
val Activity.imagecast: ImageView get() = findViewById(R.id.imagecast)
val Activity.imagebookmark: ImageView get() = findViewById(R.id.imagebookmark)
val Activity.menuIconImage: ImageView get() = findViewById(R.id.menuIconImage)
val Activity.urlWebView: WebView get() = findViewById(R.id.urlWebView)
val Activity.tvwebView: TextView get() = findViewById(R.id.tvwebView)
val Activity.adLayout_webview: LinearLayout get() = findViewById(R.id.adLayout_webview)
val Activity.banner_webview: View get() = findViewById(R.id.banner_webview)
