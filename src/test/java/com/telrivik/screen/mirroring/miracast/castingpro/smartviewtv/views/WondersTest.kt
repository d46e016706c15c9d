/*
 * Checks WorldWonders against the world_wonders.json asset. Each list row shows a wonder's name,
 * and its four buttons start the map, live video, share and more-info screens with that row's
 * coordinates, video key, share link, name and address. row scrolls a position into view before
 * reading it, and tap clicks a button in that row and returns the next intent. One test
 * spot-checks the Taj Mahal row down to its city clock's time zone; the other walks every row of
 * the file.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class WondersTest : AppTest() {
    private lateinit var wonders: WorldWonders

    private fun row(position: Int): View {
        val list = wonders.findViewById<RecyclerView>(R.id.rv_world_wonder)
        list.scrollToPosition(position)
        idle(1)
        // findViewHolderForAdapterPosition gives null for a row that is not bound, hence the
        // scroll and idle step before it.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tap(position: Int, button: Int): Intent {
        row(position).findViewById<View>(button).performClick()
        return next(wonders)!!
    }

    @Test fun aWonderRowOpensItsMapVideoDetailsAndShare() {
        wonders = start(WorldWonders::class.java)
        assertEquals(8, wonders.findViewById<RecyclerView>(R.id.rv_world_wonder).adapter!!.itemCount)
        assertEquals("Teotihuacan", row(0).findViewById<TextView>(R.id.tv_title).text)
        assertEquals("Taj Mahal", row(1).findViewById<TextView>(R.id.tv_title).text)

        val map = tap(1, R.id.card_Satellite)
        assertEquals(MapDemoActivity::class.java.name, map.component!!.className)
        // The map intent carries 27.1752 against the share link's 27.17521; the 0.00001 gap is
        // inside the 1e-4 tolerance.
        assertEquals(27.1752, map.getDoubleExtra("lat", 0.0), 1e-4)
        assertEquals(78.0421, map.getDoubleExtra("lng", 0.0), 1e-4)

        val video = tap(1, R.id.watch_live_btn)
        assertEquals(YouTubeActivity::class.java.name, video.component!!.className)
        assertEquals("live0000002", video.getStringExtra("VIDEO_KEY"))

        val share = tap(1, R.id.card_SharaCam)
        assertEquals(Share_app::class.java.name, share.component!!.className)
        assertEquals("geo:27.17521,78.04212", share.getStringExtra("linkCam"))

        // The more-info intent is started here so the city screen's own views can be read.
        val info = start(WorldCitiesActivity::class.java, tap(1, R.id.card_MoreInfo))
        assertEquals("City of Agra", info.findViewById<TextView>(R.id.cities_name).text)
        assertEquals("Taj Mahal", info.findViewById<TextView>(R.id.tv_title_city).text)
        // The clock keeps its calendar in a private field, so reflection is the only way to read
        // its time zone.
        val clock = MyAnalogClock::class.java.getDeclaredField("mCalendar").apply { isAccessible = true }
        // 5.5 × 3,600,000 ms = 19,800,000 ms, a raw offset of UTC+5:30.
        assertEquals(5.5 * 3600_000, (clock.get(info.findViewById(R.id.clock)) as Calendar).timeZone.rawOffset.toDouble(), 0.0)
    }

    @Test fun everyRowsButtonsCarryThatRowsPlaceFromTheFile() {
        // Expected values come from the same asset the screen lists, so the test follows changes
        // to the file.
        val file = JSONObject(context.assets.open("world_wonders.json").reader().readText()).getJSONArray("world_wonders")
        wonders = start(WorldWonders::class.java)
        assertEquals(file.length(), wonders.findViewById<RecyclerView>(R.id.rv_world_wonder).adapter!!.itemCount)
        for (i in 0 until file.length()) {
            val wonder = file.getJSONObject(i)
            val name = wonder.getString("name")
            // "geo:27.17521,78.04212" drops its prefix and splits into 27.17521 and 78.04212;
            // destructuring needs at least two parts.
            val (lat, lng) = wonder.getString("sharelink").removePrefix("geo:").split(",").map { it.toDouble() }
            assertEquals(name, row(i).findViewById<TextView>(R.id.tv_title).text)
            val map = tap(i, R.id.card_Satellite)
            assertEquals(name, lat, map.getDoubleExtra("lat", 0.0), 1e-4)
            assertEquals(name, lng, map.getDoubleExtra("lng", 0.0), 1e-4)
            assertEquals(wonder.getString("link"), tap(i, R.id.watch_live_btn).getStringExtra("VIDEO_KEY"))
            assertEquals(wonder.getString("sharelink"), tap(i, R.id.card_SharaCam).getStringExtra("linkCam"))
            // The info intent is only inspected, not started, on this pass.
            val info = tap(i, R.id.card_MoreInfo)
            assertEquals(name, info.getStringExtra("name"))
            assertEquals(wonder.getString("address"), info.getStringExtra("address"))
        }
    }
}
