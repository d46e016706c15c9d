/*
 * Drives WebviewActivity, which receives its address in the "key" extra, through Robolectric's
 * shadow WebView. The tests check what the bookmark button, the back arrow and system back write
 * to the two tables and which screen they start. No real page loads, so page events are fired by
 * calling the installed WebViewClient directly. Both tables are cleared before each test so that
 * row lists can be compared exactly.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClass
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClassBookMark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BrowserTest : AppTest() {
    /**
     * These getters build fresh query objects on each use, so every read goes to the database.
     */
    private val history get() = DatabaseQueryClass(context)
    private val bookmarks get() = DatabaseQueryClassBookMark(context)

    @Before fun clearTables() {
        history.deleteAllHistory()
        bookmarks.deleteAllBookmark()
    }

    /**
     * Returns the activity and its WebView as a pair, so tests can destructure them.
     */
    private fun open(url: String): Pair<WebviewActivity, WebView> {
        val browser = start(WebviewActivity::class.java, Intent(context, WebviewActivity::class.java).putExtra("key", url))
        return browser to browser.findViewById(R.id.urlWebView)
    }

    @Test fun loadsTheAddressBookmarksItAndStoresItInHistoryOnBack() {
        val (browser, page) = open("https://example.org/")
        assertEquals("https://example.org/", shadowOf(page).lastLoadedUrl)
        // A sub-resource load is fired by hand. The address label must still show the page's
        // address, not the resource's.
        shadowOf(page).webViewClient.onLoadResource(page, "https://example.org/logo.png")
        assertEquals("https://example.org/", browser.findViewById<TextView>(R.id.tvwebView).text.toString())

        // Bookmarking stores only the current address and shows a toast. History stays empty until
        // the page is left.
        browser.findViewById<ImageView>(R.id.imagebookmark).performClick()
        assertEquals("Add to bookmark", toast())
        assertEquals(listOf("https://example.org/"), bookmarks.allBookmark.map { it.name })
        assertEquals(0, history.allHistory.size)

        // The back arrow first stores the page in history, then opens WebCastingActivity.
        browser.findViewById<ImageView>(R.id.menuIconImage).performClick()
        assertEquals(listOf("https://example.org/"), history.allHistory.map { it.name })
        assertEquals(WebCastingActivity::class.java.name, next(browser)!!.component!!.className)
    }

    @Test fun backWithinVisitedPagesGoesBackAPageAndStoresNothing() {
        val (browser, page) = open("https://example.org/")
        // Two history entries let the WebView go back. System back then calls goBack exactly once,
        // stores nothing and starts no screen.
        shadowOf(page).pushEntryToHistory("https://example.org/")
        shadowOf(page).pushEntryToHistory("https://example.org/next")
        browser.onBackPressed()
        assertEquals(1, shadowOf(page).goBackInvocations)
        assertEquals(0, history.allHistory.size)
        assertNull(next(browser))
    }
}
