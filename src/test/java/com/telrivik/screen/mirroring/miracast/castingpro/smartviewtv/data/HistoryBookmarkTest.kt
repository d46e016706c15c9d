package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data

import android.graphics.Bitmap
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.Utility
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.Student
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
        history.deleteAllStudents()
        bookmarks.deleteAllBookmark()
        val icon = Utility.getImageBytes(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        val ids = listOf("a.com", "b.com").map { history.insertStudent(Student(-1, it, icon)) }
        assertTrue(ids.all { it > 0 })
        assertNotEquals(ids[0], ids[1])
        assertTrue(bookmarks.insertBookmark(Student(-1, "c.com", icon)) > 0)
        assertTrue(bookmarks.insertBookmark(Student(-1, "d.com", null)) > 0)

        assertEquals(listOf("a.com", "b.com"), history.allStudent.map { it.name })
        assertEquals(ids, history.allStudent.map { it.id.toLong() })
        assertEquals(4, Utility.getImage(history.allStudent[0].imageView)!!.width)
        assertEquals(listOf("c.com", "d.com"), bookmarks.allBookmark.map { it.name })

        assertTrue(history.deleteAllStudents())
        assertEquals(emptyList<Student>(), history.allStudent)
        assertEquals(2, bookmarks.allBookmark.size)
        assertTrue(bookmarks.deleteAllBookmark())
        assertEquals(emptyList<Student>(), bookmarks.allBookmark)
    }
}
