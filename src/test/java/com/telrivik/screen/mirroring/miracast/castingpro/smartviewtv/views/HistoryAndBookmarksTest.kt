/*
 * Checks that the history and bookmark screens read two stored URLs back from their databases,
 * show the later one on top, open a row in the web view screen and delete everything. Both tests
 * seed their table through the query classes and start the screen. They then share one helper that
 * works the list, the row click and the delete button. That helper reads the table again through a
 * lambda, to prove the delete reached storage and not only the list.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.UrlLink
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClass
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass.DatabaseQueryClassBookMark
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryAndBookmarksTest : AppTest() {
    private val first = "https://first.example/"
    private val second = "https://second.example/"

    /**
     * Exact 1080 by 1920 measure specs and a layout pass make the RecyclerView bind its rows, so
     * view holders exist for positions 0 and 1.
     */
    private fun rows(screen: Activity, list: Int): RecyclerView {
        val rv = screen.findViewById<RecyclerView>(list)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    /**
     * Expects exactly two rows, with second above first; both tests insert second last, so this
     * checks that the list is newest first.
     */
    private fun listsNewestFirstOpensARowAndDeletesAll(screen: Activity, list: Int, delete: Int, stored: () -> List<UrlLink>) {
        val rv = rows(screen, list)
        assertEquals(2, rv.adapter!!.itemCount)
        val top = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(second, top.findViewById<TextView>(R.id.nameTextView).text.toString())
        assertEquals(first, rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.nameTextView).text.toString())

        // Clicking a row must open WebviewActivity with that row's URL as the "key" extra.
        top.performClick()
        val browser = next(screen)!!
        assertEquals(WebviewActivity::class.java.name, browser.component!!.className)
        assertEquals(second, browser.getStringExtra("key"))

        // The delete button must show this toast on both screens, empty the table and finish the
        // screen; stored is called after the click, so it sees the result.
        screen.findViewById<ImageView>(delete).performClick()
        assertEquals("History Deleted", toast())
        assertEquals(0, stored().size)
        assertTrue(screen.isFinishing)
    }

    @Test fun historyListsNewestFirstOpensARowAndDeletesAll() {
        val history = DatabaseQueryClass(context)
        // The table is cleared first, so the first start shows the empty state whatever rows
        // existed before.
        history.deleteAllHistory()
        val empty = start(HistoryActivity::class.java)
        // With no rows, the animation view stays visible and no adapter is attached to the list.
        assertEquals(View.VISIBLE, empty.findViewById<LottieAnimationView>(R.id.progress_splash).visibility)
        assertNull(empty.findViewById<RecyclerView>(R.id.historyRecyclerView).adapter)

        listOf(first, second).forEach { history.insertHistory(UrlLink(-1, it, null)) }
        val screen = start(HistoryActivity::class.java)
        // Once rows exist, the animation view is hidden.
        assertEquals(View.GONE, screen.findViewById<LottieAnimationView>(R.id.progress_splash).visibility)
        listsNewestFirstOpensARowAndDeletesAll(screen, R.id.historyRecyclerView, R.id.deleteHistory) { history.allHistory }
    }

    @Test fun bookmarksListNewestFirstOpenARowAndDeleteAll() {
        val bookmarks = DatabaseQueryClassBookMark(context)
        bookmarks.deleteAllBookmark()
        listOf(first, second).forEach { bookmarks.insertBookmark(UrlLink(-1, it, null)) }
        val screen = start(BookmarkActivity::class.java)
        listsNewestFirstOpensARowAndDeletesAll(screen, R.id.bookmarkRecyclerView, R.id.deleteBookmarkHistory) { bookmarks.allBookmark }
    }
}
