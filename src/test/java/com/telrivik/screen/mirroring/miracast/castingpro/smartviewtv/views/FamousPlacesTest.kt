/*
 * Drives the famous-places flow from the country list to a country's places, then to one place's
 * detail screen with its clock, share and live-video buttons. Expected values come partly from
 * fixed strings and partly from the bundled asset JSON files read by place, so the screens are
 * checked against the same data they load. Each hop clicks a row, takes the intent the screen
 * fired with next, and passes that intent to start, so the extras reach the next screen exactly as
 * the app set them.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.FamousPlacesCitiesAdapter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class FamousPlacesTest : AppTest() {
    private fun list(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)

    /**
     * Off-screen positions have no view holder, so the list is scrolled to the position and
     * idle(1) is run to lay the row out before it is looked up.
     */
    private fun row(a: Activity, id: Int, position: Int): View {
        list(a, id).scrollToPosition(position)
        idle(1)
        return list(a, id).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Opens a fresh country list, clicks the flag image at position and returns the cities screen
     * started with the resulting intent; each call starts new activities.
     */
    private fun country(position: Int): FamousPlacesCitiesActivity {
        val countries = start(FamousPlacesActivity::class.java)
        row(countries, R.id.rv_famousPlaces, position).findViewById<View>(R.id.img_fp).performClick()
        return start(FamousPlacesCitiesActivity::class.java, next(countries)!!)
    }

    /**
     * Reads the whole asset file, takes the array under key and returns its entry at position; it
     * throws if the file, key or index is absent.
     */
    private fun place(file: String, key: String, position: Int) =
        JSONObject(context.assets.open(file).reader().readText()).getJSONArray(key).getJSONObject(position)

    @Test fun countryThenPlaceThenItsClockShareAndLiveVideo() {
        val countries = start(FamousPlacesActivity::class.java)
        // 15 countries must be listed, the first two in the order checked below.
        assertEquals(15, list(countries, R.id.rv_famousPlaces).adapter!!.itemCount)
        assertEquals("Greece", text(row(countries, R.id.rv_famousPlaces, 0), R.id.country_name))
        assertEquals("France", text(row(countries, R.id.rv_famousPlaces, 1), R.id.country_name))

        row(countries, R.id.rv_famousPlaces, 1).findViewById<View>(R.id.img_fp).performClick()
        val open = next(countries)!!
        assertEquals(FamousPlacesCitiesActivity::class.java.name, open.component!!.className)
        val places = start(FamousPlacesCitiesActivity::class.java, open)
        assertEquals("City of France", places.findViewById<TextView>(R.id.country_name_tv).text)
        assertEquals(3, list(places, R.id.rv_cities).adapter!!.itemCount)
        assertEquals("Eiffel Tower", text(row(places, R.id.rv_cities, 0), R.id.city_name))

        // Entry 1 of france.json belongs to the second place row, which the click below opens.
        val louvre = place("france.json", "france", 1)
        row(places, R.id.rv_cities, 1).findViewById<View>(R.id.card_detail).performClick()
        val city = start(WorldCitiesActivity::class.java, next(places)!!)
        assertEquals(louvre.getString("name"), city.findViewById<TextView>(R.id.tv_title_city).text)
        assertEquals("City of " + louvre.getString("location"), city.findViewById<TextView>(R.id.cities_name).text)
        // The clock keeps its Calendar in a private field, so it is read by reflection to confirm
        // that the place's timezone string was applied.
        val clock = MyAnalogClock::class.java.getDeclaredField("mCalendar").apply { isAccessible = true }
        assertEquals(louvre.getString("timezone"), (clock.get(city.findViewById(R.id.clock)) as Calendar).timeZone.id)

        city.findViewById<View>(R.id.share_btn_watch).performClick()
        assertEquals(Share_app::class.java.name, next(city)!!.component!!.className)
        city.findViewById<View>(R.id.watch_live_btn_watch).performClick()
        val video = next(city)!!
        assertEquals(YouTubeActivity::class.java.name, video.component!!.className)
        // The place's link value must arrive unchanged as the VIDEO_KEY extra.
        assertEquals(louvre.getString("link"), video.getStringExtra("VIDEO_KEY"))
    }

    @Test fun everyCountryOpensThatCountrysPlacesFile() {
        // Every entry of country.json is checked by position, so the on-screen order must match
        // the asset order.
        val countries = JSONObject(context.assets.open("country.json").reader().readText()).getJSONArray("country")
        for (position in 0 until countries.length()) {
            val flag = countries.getJSONObject(position).getString("icon")
            val places = (list(country(position), R.id.rv_cities).adapter as FamousPlacesCitiesAdapter).data
            // flag is the failure message, so a failing assertion names the country's icon; each
            // country must show 3 places and at least one whose thumnail equals that icon, which
            // ties the country to its own places file.
            assertEquals(flag, 3, places.size)
            assertTrue(flag, places.any { it.thumnail == flag })
        }
        // Position 3 is the country titled "City of USA"; its first row must show the first entry
        // of united_states.json field by field.
        val usa = country(3)
        assertEquals("City of USA", usa.findViewById<TextView>(R.id.country_name_tv).text)
        val statue = place("united_states.json", "united_states", 0)
        val row = row(usa, R.id.rv_cities, 0)
        assertEquals(statue.getString("name"), text(row, R.id.city_name))
        assertEquals(statue.getString("address"), text(row, R.id.tv_location))
        assertEquals(statue.getString("area_or_size"), text(row, R.id.tv_mile))
    }
}
