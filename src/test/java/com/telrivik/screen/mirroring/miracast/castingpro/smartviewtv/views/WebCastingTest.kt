/*
 * Checks the web casting screen's search and icons. Search toasts on an empty field, and otherwise
 * opens WebviewActivity with ".com" appended to the text and clears the field. The icons open
 * History, Bookmarks and How To Use, and the cast button starts the system cast settings or toasts
 * when nothing can handle that intent.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebCastingTest : AppTest() {
    @Test fun searchOpensTheBrowserOnTheDotComAddressAndAnEmptyFieldSaysSo() {
        val web = start(WebCastingActivity::class.java)
        val field = web.findViewById<EditText>(R.id.searchBar)
        web.findViewById<Button>(R.id.searchbtn).performClick()
        assertEquals("URl address is empty.", toast())
        // An empty field toasts and starts no screen.
        assertNull(next(web))

        field.setText("foo")
        web.findViewById<Button>(R.id.searchbtn).performClick()
        val browser = next(web)!!
        assertEquals(WebviewActivity::class.java.name, browser.component!!.className)
        // "foo" becomes "foo.com": the text with ".com" appended.
        assertEquals("foo.com", browser.getStringExtra("key"))
        assertEquals("", field.text.toString())
    }

    @Test fun iconsOpenHistoryBookmarksHowToUseAndTheCastSettings() {
        val web = start(WebCastingActivity::class.java)
        mapOf(
            R.id.historyIcon to HistoryActivity::class.java,
            R.id.bookmarkIcon to BookmarkActivity::class.java,
            R.id.howToUseImg to HowToUseActivity::class.java,
        ).forEach { (icon, screen) ->
            web.findViewById<ImageView>(icon).performClick()
            assertEquals(screen.name, next(web)!!.component!!.className)
        }
        web.findViewById<AppCompatButton>(R.id.castConnectBtn).performClick()
        assertEquals("android.settings.CAST_SETTINGS", next(web)!!.action)

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents no
        // activity resolves, so this tap must end in the "Device not supported" toast.
        shadowOf(web.application).checkActivities(true)
        web.findViewById<AppCompatButton>(R.id.castConnectBtn).performClick()
        assertEquals("Device not supported", toast())
    }
}
