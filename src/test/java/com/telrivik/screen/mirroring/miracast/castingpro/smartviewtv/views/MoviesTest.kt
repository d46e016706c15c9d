/*
 * Checks the movie list screen: its two title-search rows, the search box with paging, the popular
 * list, the detail and cast screens, the stored opened movies and the favourites mode. Results
 * arrive asynchronously, so tests use waitFor until the lists fill, and they read the movie table
 * through stored on a worker thread. The table is cleared before each test. The sort_by preference
 * picks between the popular list and the favourites kept in that table.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.app.Activity
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.AppTest
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Database.MoviesDatabase
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movie
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import kotlin.concurrent.thread

class MoviesTest : AppTest() {
    private lateinit var movies: MovieListActivity

    /**
     * The delete runs on a worker thread that is joined, so the table is empty before any screen
     * starts.
     */
    @Before fun clearOpenedMovies() {
        thread { MoviesDatabase.getDatabase(context).moviesDao().deleteAllMovies() }.join()
    }

    /**
     * Defaults to the movie list started by the current test, so movies must be set before these
     * helpers are used.
     */
    private fun list(id: Int, a: Activity = movies) = a.findViewById<RecyclerView>(id)
    private fun count(id: Int) = list(id).adapter!!.itemCount

    /**
     * idle(1) runs first so the row at position has been laid out; text picks which TextView of
     * the row is returned.
     */
    private fun row(id: Int, position: Int, text: Int = R.id.nameTV, a: Activity = movies): TextView {
        idle(1)
        return list(id, a).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(text)
    }

    private fun tap(id: Int, position: Int) {
        idle(1)
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Reads titles ordered by id; the join makes the list written on the worker thread visible
     * here. The sequence ends when moveToNext returns false, or early at a null title.
     */
    private fun stored(): List<String> {
        var titles = emptyList<String>()
        thread {
            MoviesDatabase.getDatabase(context).query("SELECT title FROM movie_table ORDER BY id", null).use {
                titles = generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
            }
        }.join()
        return titles
    }

    /**
     * commit writes synchronously, so the next screen started reads the new value.
     */
    private fun sortBy(value: String) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("sort_by", value).commit()

    @Test fun theaterAndActionRowsComeFromTheTitleSearch() {
        movies = start(MovieListActivity::class.java)
        // Both rows must reach their counts; rv_comedy holds the results of the "Action" title
        // search, as the titles below show.
        waitFor { count(R.id.rv_theater) == 2 && count(R.id.rv_comedy) == 5 }
        assertEquals("Theater Camp", row(R.id.rv_theater, 0).text)
        assertEquals("Mystery Science Theater 3000: The Movie", row(R.id.rv_theater, 1).text)
        assertEquals("Last Action Hero", row(R.id.rv_comedy, 0).text)
        assertEquals("Action Jackson", row(R.id.rv_comedy, 1).text)
    }

    @Test fun titleSearchShowsPageOneThenAppendsPageTwoOnScroll() {
        movies = start(MovieListActivity::class.java)
        // Passing true submits the query, which starts the search.
        movies.findViewById<SearchView>(R.id.search_view).setQuery("Star", true)
        waitFor { count(R.id.searchResultsRV) >= 10 }
        assertEquals(View.VISIBLE, list(R.id.searchResultsRV).visibility)
        assertEquals("Star Wars", row(R.id.searchResultsRV, 0).text)
        assertEquals(10, count(R.id.searchResultsRV))
        // Scrolling far past the end reaches the last row and must load page two, adding 6 rows
        // for 16 in all.
        list(R.id.searchResultsRV).scrollBy(0, 100000)
        waitFor { count(R.id.searchResultsRV) == 16 }
        assertEquals(16, count(R.id.searchResultsRV))
        // Scrolled again so that row 15 is laid out and has a view holder.
        list(R.id.searchResultsRV).scrollBy(0, 100000)
        assertEquals("The Last Starfighter", row(R.id.searchResultsRV, 15).text)
    }

    @Test fun aNewSearchShowsOnlyItsOwnTitles() {
        movies = start(MovieListActivity::class.java)
        val search = movies.findViewById<SearchView>(R.id.search_view)
        search.setQuery("Star", true)
        // Waits for page one of the first search before replacing it.
        waitFor { count(R.id.searchResultsRV) == 10 }
        search.setQuery("Action", true)
        waitFor { count(R.id.searchResultsRV) >= 5 }
        Thread.sleep(500) // time for a page of the earlier search to arrive, if one was asked for
        idle(1)
        // Exactly 5 rows means the new search replaced the old rows and no late page of the first
        // search was appended.
        assertEquals(5, count(R.id.searchResultsRV))
        assertEquals("Last Action Hero", row(R.id.searchResultsRV, 0).text)
    }

    @Test fun popularListComesThroughTheLoaderAndARowOpensItsDetail() {
        movies = start(MovieListActivity::class.java)
        waitFor { count(R.id.recyclerview_movie) == 10 }
        assertEquals("Star Wars", row(R.id.recyclerview_movie, 0, R.id.movie_item_title).text)
        assertEquals("The Dark Knight", row(R.id.recyclerview_movie, 1, R.id.movie_item_title).text)
        tap(R.id.recyclerview_movie, 1)
        val open = next(movies)!!
        assertEquals(DetailActivity::class.java.name, open.component!!.className)
        // The clicked row's Movie travels as a parcelable extra, and row 1 must carry id 27.
        assertEquals(27, open.getParcelableExtra<Movie>("movie")!!.id)
        val detail = start(DetailActivity::class.java, open)
        assertEquals("The Dark Knight", detail.findViewById<TextView>(R.id.detailTitleTV).text)
    }

    @Test fun offlineTheListSaysThereIsNoConnection() {
        setOnline(false)
        movies = start(MovieListActivity::class.java)
        val message = movies.findViewById<TextView>(R.id.tv_error_message_display)
        assertEquals(context.getString(R.string.no_connection_message), message.text)
        assertEquals(View.VISIBLE, message.visibility)
    }

    @Test fun aTappedRowIsStoredAndOpensItsCast() {
        movies = start(MovieListActivity::class.java)
        waitFor { count(R.id.rv_theater) == 2 }
        tap(R.id.rv_theater, 0)
        val open = next(movies)!!
        assertEquals(AboutMovieActivity::class.java.name, open.component!!.className)
        // The intent must carry movie id 6 and its poster path; the click also stores the movie
        // asynchronously, hence the waitFor.
        assertEquals(6, open.getIntExtra("movie_id", 0))
        assertEquals("/p6.jpg", open.getStringExtra("posterPath"))
        waitFor { stored().isNotEmpty() }
        assertEquals(listOf("Theater Camp"), stored())

        val about = start(AboutMovieActivity::class.java, open)
        assertEquals("Theater Camp", about.findViewById<TextView>(R.id.aboutMovieNameTV).text)
        waitFor { list(R.id.movieCastRV, about).adapter?.itemCount == 3 }
        // Row 1 of the cast list; its character line carries an "as " prefix.
        assertEquals("Ben Platt", row(R.id.movieCastRV, 1, R.id.nameTV, about).text)
        assertEquals("as Amos Klobuchar", row(R.id.movieCastRV, 1, R.id.castCharacterTV, about).text)
    }

    @Test fun openedMoviesBecomeTheFavouritesList() {
        movies = start(MovieListActivity::class.java)
        waitFor { count(R.id.rv_theater) == 2 && count(R.id.rv_comedy) == 5 }
        // Taps one movie from each row, and both must be stored before favourites mode is switched
        // on.
        tap(R.id.rv_theater, 1)
        tap(R.id.rv_comedy, 1)
        waitFor { stored().size == 2 }
        sortBy("favourites")
        movies = start(MovieListActivity::class.java)
        waitFor { count(R.id.recyclerview_movie) == 2 }
        // The expected order differs from the tap order, so the favourites list applies its own
        // ordering.
        assertEquals("Action Jackson", row(R.id.recyclerview_movie, 0, R.id.movie_item_title).text)
        assertEquals("Mystery Science Theater 3000: The Movie", row(R.id.recyclerview_movie, 1, R.id.movie_item_title).text)
    }

    @Test fun favouritesNeedNoConnectionAndSayWhenNoneIsStored() {
        sortBy("favourites")
        // Offline with favourites chosen, the screen must show the no-favourites message rather
        // than the connection error, and keep the list invisible because the cleared table is
        // empty.
        setOnline(false)
        movies = start(MovieListActivity::class.java)
        val message = movies.findViewById<TextView>(R.id.tv_error_message_display)
        waitFor { message.text == context.getString(R.string.no_favourites_message) }
        assertEquals(context.getString(R.string.no_favourites_message), message.text)
        assertEquals(View.INVISIBLE, list(R.id.recyclerview_movie).visibility)
    }
}
