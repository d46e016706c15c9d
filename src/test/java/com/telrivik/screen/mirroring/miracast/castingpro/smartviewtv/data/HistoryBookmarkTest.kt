/*
 * Tests the history and bookmark query classes side by side. Both tables are emptied first, so the
 * row lists don't depend on earlier tests. Two history rows and two bookmark rows are inserted,
 * then read back in insertion order with their ids and icons. Each table is then deleted on its
 * own, which checks that clearing one leaves the other intact.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data

import android.graphics.Bitmap
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utility
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.UrlLink
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClass
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClassBookMark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryBookmarkTest : AppTest() {
    @Test fun historyAndBookmarkQueriesKeepEachTableInInsertOrderAndDeleteAll() {
        val history = DatabaseQueryClass(context)
        val bookmarks = DatabaseQueryClassBookMark(context)
        history.deleteAllHistory()
        bookmarks.deleteAllBookmark()
        // A 4×4 bitmap turned into bytes. Reading a width of 4 back later shows that the icon
        // round-trips through Utility.getImage.
        val icon = Utility.getImageBytes(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        // Each UrlLink is passed with id -1, and insertHistory returns the new row id, which must
        // be positive and unique.
        val ids = listOf("a.com", "b.com").map { history.insertHistory(UrlLink(-1, it, icon)) }
        assertTrue(ids.all { it > 0 })
        assertNotEquals(ids[0], ids[1])
        assertTrue(bookmarks.insertBookmark(UrlLink(-1, "c.com", icon)) > 0)
        // A bookmark with a null icon must also insert.
        assertTrue(bookmarks.insertBookmark(UrlLink(-1, "d.com", null)) > 0)

        assertEquals(listOf("a.com", "b.com"), history.allHistory.map { it.name })
        // The row ids that allHistory reports, converted to Long, must equal the ids that the
        // inserts returned, in the same order.
        assertEquals(ids, history.allHistory.map { it.id.toLong() })
        assertEquals(4, Utility.getImage(history.allHistory[0].image)!!.width)
        assertEquals(listOf("c.com", "d.com"), bookmarks.allBookmark.map { it.name })

        assertTrue(history.deleteAllHistory())
        assertEquals(emptyList<UrlLink>(), history.allHistory)
        // Deleting history leaves both bookmark rows in place.
        assertEquals(2, bookmarks.allBookmark.size)
        assertTrue(bookmarks.deleteAllBookmark())
        assertEquals(emptyList<UrlLink>(), bookmarks.allBookmark)
    }
}
