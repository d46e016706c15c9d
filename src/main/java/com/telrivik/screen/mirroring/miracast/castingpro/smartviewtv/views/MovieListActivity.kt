/*
 * Shows a movie browsing screen with a loader-driven horizontal list, two genre rows and a paged
 * search grid, plus ads and a one-time in-app purchase that removes them. onCreate wires the
 * views, starts the two genre requests, picks a loader from the sort preference and opens the
 * billing connection. Search results, genre rows and loader results each live in their own list,
 * and the adapters hold that same list instance, so each network callback appends to it and then
 * notifies its adapter. onResume decides ad and upsell visibility from SharePref flags on every
 * return to the screen. A successful, acknowledged purchase stores the purchased flag, closes
 * billing and moves to Dashboard.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.app.SearchManager
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.BannerAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.ExitNativeAdsAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.EndlessRecyclerViewScrollListener
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.utils.GridUtils
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.utils.NetworkUtils
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.api.ApiService
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.Movie
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.BaseModel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.moviesTrailer.MoviePreferences
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.loaders.MovieAsyncTaskLoader
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.response.MovieResponse
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.ActionAdapter
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.MoviesAdapter
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.MoviesSearchAdapter
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.TheaterAdapter
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.viewsModels.MoviesViewsModels
import com.facebook.shimmer.ShimmerFrameLayout

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Acts as its own click handler, loader callbacks, preference listener and billing purchase
 * listener, so every callback lands in this one instance and shares its fields.
 */
class MovieListActivity : AppCompatActivity(), MoviesAdapter.MoviesAdapterOnClickHandler, PurchasesUpdatedListener,
    LoaderManager.LoaderCallbacks<List<BaseModel>>, SwipeRefreshLayout.OnRefreshListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    View.OnClickListener {
    /**
     * Horizontal list fed by MovieAsyncTaskLoader results through mMovieAdapter; showErrorMessage
     * hides it and showMovieDataView shows it again.
     */
    var mMovieRecyclerView: RecyclerView? = null

    /**
     * The ButterKnife bindings are overwritten by findViewById in onCreate, so both lookups must
     * resolve to the same ids.
     */
    @BindView(R.id.tv_error_message_display)
    @JvmField var mErrorMessageDisplay: TextView? = null

    @BindView(R.id.pb_loading_indicator)
    @JvmField var mLoadingIndicator: ProgressBar? = null
    private var mMovieAdapter: MoviesAdapter? = null

    @BindView(R.id.swipe_refresh_layout_main)
    @JvmField var mSwipeRefreshLayout: ConstraintLayout? = null
    /**
     * One view model from ViewModelProvider, shared by all three list adapters.
     */
    var mMoviesViewModel: MoviesViewsModels? = null
    var searchResultsRV: RecyclerView? = null
    var searchView: SearchView? = null
    var adapter: MoviesSearchAdapter? = null
    var theaterAdapter: TheaterAdapter? = null
    var actionAdapter: ActionAdapter? = null
    /**
     * Backing list for search results; MoviesSearchAdapter reads this same instance, so clearing
     * or appending here changes what the grid shows after a notify.
     */
    var data: ArrayList<Movie>? = null
    /**
     * Filled once by searchForTheater and shown in rv_theater through theaterAdapter.
     */
    var theaterdata: ArrayList<Movie>? = null
    /**
     * Filled once by searchForAction and shown in rv_comedy through actionAdapter.
     */
    var actiondata: ArrayList<Movie>? = null
    /**
     * The paging listener for the current query; each submit replaces it, so only one query ever
     * pages at a time.
     */
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    var billingClient: BillingClient? = null
    /**
     * Last SKU returned by querySkuDetails; it stays null until that async query succeeds, and the
     * purchase button does nothing while it is null.
     */
    var skuDetailss: SkuDetails? = null
    var sharePref: SharePref? = null
    var mInterstitialAd: InterstitialAdAppLovin? = null

    /**
     * Order matters here: the lists and adapters must exist before the async genre requests
     * return, and the views must be looked up before the loader can call showErrorMessage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies_trailers)
        ButterKnife.bind(this)
        findViewById<ImageView>(R.id.onback_movie).setOnClickListener(this)
        mMoviesViewModel = ViewModelProvider(this).get(
            MoviesViewsModels::class.java
        )
        mInterstitialAd = InterstitialAdAppLovin()
        data = ArrayList()
        theaterdata = ArrayList()
        actiondata = ArrayList()
        sharePref = SharePref(this)
        mMovieRecyclerView = findViewById(R.id.recyclerview_movie)
        mErrorMessageDisplay = findViewById(R.id.tv_error_message_display)
        mLoadingIndicator = findViewById(R.id.pb_loading_indicator)
        searchResultsRV = findViewById(R.id.searchResultsRV)
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout_main)
        searchView = findViewById(R.id.search_view)
        searchView!!.queryHint = "Enter Tiltle Movies"
        searchView!!.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        // OR-ing keeps the existing IME flags, adds the search action key and stops the keyboard
        // from switching to full-screen extract mode in landscape.
        searchView!!.imeOptions =
            searchView!!.imeOptions or EditorInfo.IME_ACTION_SEARCH or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
        // Two-column grid; this same manager instance is handed to each paging listener so it can
        // read the grid's scroll position.
        val gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        searchResultsRV!!.layoutManager = gridLayoutManager
        adapter = MoviesSearchAdapter(data!!, this, mMoviesViewModel!!)
        theaterAdapter = TheaterAdapter(theaterdata!!, this, mMoviesViewModel!!)
        // The request is enqueued before rv_theater gets its adapter, which is fine because the
        // adapter object already exists and the callback runs later.
        searchForTheater()
        findViewById<RecyclerView>(R.id.rv_theater).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_theater).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_theater).adapter = theaterAdapter
        searchResultsRV!!.adapter = adapter
        actionAdapter = ActionAdapter(actiondata!!, this, mMoviesViewModel!!)
        searchForAction()
        findViewById<RecyclerView>(R.id.rv_comedy).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_comedy).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_comedy).adapter = actionAdapter
        val manager = getSystemService(SEARCH_SERVICE) as SearchManager
        // Links the SearchView to this activity's searchable configuration from the manifest.
        searchView!!.setSearchableInfo(manager.getSearchableInfo(componentName))
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Loads page 1 for the submitted text and installs a fresh paging listener that asks
            // for later pages of the same query.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchFor(query, 1)
                // Detaching the previous listener stops further scrolling from loading more pages
                // of an older query into the new results.
                scrollListener?.let { searchResultsRV!!.removeOnScrollListener(it) }
                scrollListener =
                    object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
                        override fun onLoadMore(
                            page: Int,
                            totalItemsCount: Int,
                            view: RecyclerView
                        ) {
                            // The captured query is reused, so if "cars" was submitted, scrolling
                            // near the end calls searchFor("cars", page) with the page number the
                            // listener supplies.
                            searchFor(query, page)
                        }
                    }
                searchResultsRV!!.addOnScrollListener(scrollListener!!)
                return true
            }

            // Any edit, including clearing the box, hides the result grid, shows the browse views
            // again and empties data, so the next submit starts from an empty list.
            override fun onQueryTextChange(newText: String): Boolean {
                searchResultsRV!!.visibility = View.GONE
                findViewById<ScrollView>(R.id.scrollView_movie).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_movie_list).visibility = View.VISIBLE
                if (data != null) {
                    data!!.clear()
                }
                return true
            }
        })
        mErrorMessageDisplay!!.setText(R.string.error_message)
        mMovieAdapter = MoviesAdapter(this, this)
        setupMovieRecyclerView()
        setupSharedPref()
        // The favourite loader is used when the sort preference matches; offline with no existing
        // movie loader shows the no-connection message instead of starting one.
        if (isSortByFavourite) {
            supportLoaderManager.initLoader(FAVOURITE_LOADER_ID, null, this)
        } else if (supportLoaderManager.getLoader<Any>(MOVIE_LOADER_ID) == null && !NetworkUtils.isNetworkConnected(
                this
            )
        ) {
            val message = resources.getString(R.string.no_connection_message)
            showErrorMessage(message)
        } else {
            supportLoaderManager.initLoader(MOVIE_LOADER_ID, null, this)
        }
        // Billing setup runs last; the purchase button wired next only works once querySkuDetails
        // has filled skuDetailss.
        initBillingClientFun()
        startfreetrailClickListener()
    }

    /**
     * Fetches page 1 of a fixed "Action" search into actiondata for the rv_comedy row; failures
     * are ignored, so the row just stays empty.
     */
    private fun searchForAction() {
        searchView!!.clearFocus()
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiService.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(ApiService::class.java).getSearchedMovies("YOUR_TMDB_API_KEY", "Action", 1)
            .enqueue(object : Callback<MovieResponse?> {
                override fun onResponse(
                    call: Call<MovieResponse?>,
                    response: Response<MovieResponse?>
                ) {
                    val movieResponse = response.body()
                    // A null body, which Retrofit returns for non-2xx responses, or a null movie
                    // list ends the callback without changing the row.
                    val movies = movieResponse?.movies ?: return
                    for (movie in movies) {
                        actiondata!!.add(movie)
                    }
                    // Items are only ever appended, so a second call would show the first results
                    // again followed by the new ones.
                    actionAdapter!!.notifyDataSetChanged()
                }

                override fun onFailure(call: Call<MovieResponse?>, t: Throwable) {}
            })
    }

    /**
     * Uses a horizontal linear layout; the column count from GridUtils is not applied to this
     * list.
     */
    private fun setupMovieRecyclerView() {
        GridUtils.calculateNumberOfColumns(this)
        mMovieRecyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mMovieRecyclerView!!.setHasFixedSize(true)
        mMovieRecyclerView!!.adapter = mMovieAdapter
    }

    /**
     * Registers this activity for preference changes; onDestroy unregisters it.
     */
    private fun setupSharedPref() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * True when the stored sort-by value equals the pref_most_popular_key string; it selects
     * between FAVOURITE_LOADER_ID and MOVIE_LOADER_ID in onCreate, onRefresh, onLoaderReset and
     * onSharedPreferenceChanged.
     */
    private val isSortByFavourite: Boolean
        private get() = MoviePreferences.getSortBy(this) == getString(R.string.pref_most_popular_key)

    /**
     * Maps the loader id to a MovieAsyncTaskLoader: the plain constructor for MOVIE_LOADER_ID, the
     * one taking 3 for FAVOURITE_LOADER_ID, and a null-context one for any other id.
     */
    override fun onCreateLoader(loaderId: Int, bundle: Bundle?): MovieAsyncTaskLoader {
        when (loaderId) {
            MOVIE_LOADER_ID -> return MovieAsyncTaskLoader(this)
            FAVOURITE_LOADER_ID -> return MovieAsyncTaskLoader(
                this,
                3
            )
        }
        return MovieAsyncTaskLoader(null)
    }

    /**
     * Switches the screen to search mode, then fetches one page of results and appends them to
     * data.
     */
    fun searchFor(query: String, page: Int) {
        searchResultsRV!!.visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.scrollView_movie).visibility = View.GONE
        findViewById<TextView>(R.id.tv_movie_list).visibility = View.GONE
        searchView!!.clearFocus()
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiService.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // The page argument is passed through, so page 2 and later add to the same list rather
        // than replacing it.
        retrofit.create(ApiService::class.java).getSearchedMovies("YOUR_TMDB_API_KEY", query, page)
            .enqueue(object : Callback<MovieResponse?> {
                override fun onResponse(
                    call: Call<MovieResponse?>,
                    response: Response<MovieResponse?>
                ) {
                    val movieResponse = response.body()
                    val movies = movieResponse?.movies ?: return
                    for (movie in movies) {
                        // Appending without clearing is what lets paging build one long grid; the
                        // list is emptied only in onQueryTextChange.
                        data!!.add(movie)
                    }
                    adapter!!.notifyDataSetChanged()
                }

                // Unlike the genre rows, a search failure is reported with a short toast.
                override fun onFailure(call: Call<MovieResponse?>, t: Throwable) {
                    Toast.makeText(this@MovieListActivity, R.string.error_message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Same request pattern as searchForAction but with the fixed text "Theater", filling
     * theaterdata for rv_theater.
     */
    private fun searchForTheater() {
        searchView!!.clearFocus()
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiService.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(ApiService::class.java).getSearchedMovies("YOUR_TMDB_API_KEY", "Theater", 1)
            .enqueue(object : Callback<MovieResponse?> {
                override fun onResponse(
                    call: Call<MovieResponse?>,
                    response: Response<MovieResponse?>
                ) {
                    val movieResponse = response.body()
                    val movies = movieResponse?.movies ?: return
                    for (movie in movies) {
                        theaterdata!!.add(movie)
                    }
                    theaterAdapter!!.notifyDataSetChanged()
                }

                override fun onFailure(call: Call<MovieResponse?>, t: Throwable) {}
            })
    }

    /**
     * The parameter data shadows the field of the same name, so this is the loader result, not the
     * search list.
     */
    override fun onLoadFinished(loader: Loader<List<BaseModel>>, data: List<BaseModel>?) {
        mLoadingIndicator!!.visibility = View.INVISIBLE
        when (loader.id) {
            // An empty or null result for either known loader shows a loader-specific message and
            // returns before the adapter is touched.
            MOVIE_LOADER_ID -> if (data == null || data.isEmpty()) {
                val message = resources.getString(R.string.error_message)
                showErrorMessage(message)
                return
            }
            FAVOURITE_LOADER_ID -> if (data == null || data.isEmpty()) {
                val message = resources.getString(R.string.no_favourites_message)
                showErrorMessage(message)
                return
            }
            else -> {
                val message = resources.getString(R.string.error_message)
                showErrorMessage(message)
                return
            }
        }
        // Reached only for a known loader id with a non-empty list.
        mMovieAdapter!!.setMovieData(data)
        showMovieDataView()
    }

    /**
     * Clears the adapter only in favourite mode; in movie mode the last list stays on screen.
     */
    override fun onLoaderReset(loader: Loader<List<BaseModel>>) {
        if (isSortByFavourite) {
            mMovieAdapter!!.setMovieData(null)
        }
    }

    /**
     * Opens DetailActivity with the tapped movie as the "movie" extra; this Movie is the
     * movies-package type, not the one used by the search lists.
     */
    override fun onClick(movie: com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.movies.Movie) {
        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra("movie", movie)
        startActivity(intent)
    }

    /**
     * Refresh does nothing in favourite mode; offline it shows the full error view only if no
     * movie loader exists yet, otherwise just a toast so existing data stays visible.
     */
    override fun onRefresh() {
        if (isSortByFavourite) return
        if (!NetworkUtils.isNetworkConnected(this)) {
            if (supportLoaderManager.getLoader<Any>(MOVIE_LOADER_ID) == null) {
                val message = resources.getString(R.string.no_connection_message)
                showErrorMessage(message)
            } else {
                Toast.makeText(this, getString(R.string.no_connection_message), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            // Restarting discards the old loader's data and loads again.
            supportLoaderManager.restartLoader(MOVIE_LOADER_ID, null, this)
        }
    }

    private fun showMovieDataView() {
        mErrorMessageDisplay!!.visibility = View.INVISIBLE
        mMovieRecyclerView!!.visibility = View.VISIBLE
    }

    /**
     * Hides the list rather than clearing it, so a later showMovieDataView shows whatever the
     * adapter still holds.
     */
    private fun showErrorMessage(message: String) {
        mErrorMessageDisplay!!.text = message
        mMovieRecyclerView!!.visibility = View.INVISIBLE
        mErrorMessageDisplay!!.visibility = View.VISIBLE
    }

    /**
     * Reacts only to the pref_list_key key and restarts whichever loader isSortByFavourite now
     * selects.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == getString(R.string.pref_list_key)) {
            if (isSortByFavourite) {
                supportLoaderManager
                    .restartLoader(FAVOURITE_LOADER_ID, null, this)
            } else {
                // Offline only triggers a warning; the movie loader is still restarted, and
                // onLoadFinished then shows the error for an empty result.
                if (!NetworkUtils.isNetworkConnected(this)) {
                    Toast.makeText(
                        this,
                        getString(R.string.internet_connection_required),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                supportLoaderManager
                    .restartLoader(MOVIE_LOADER_ID, null, this)
            }
        }
    }

    /**
     * Pairs with setupSharedPref so preference changes stop reaching this activity once it is
     * destroyed.
     */
    public override fun onDestroy() {
        super.onDestroy()
        PreferenceManager.getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(this)
    }


    /**
     * Only the back arrow is handled; it goes through onBackPressed, so the same ad and navigation
     * rules apply.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.onback_movie) {
            onBackPressed()
        }
    }

    /**
     * Runs on every return to the screen, so ad visibility follows the current SharePref flags and
     * purchase state.
     */
    override fun onResume() {
        super.onResume()
        ExitNativeAdsAppLovin.initialObject(this)
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containermovie).startShimmer()
        // "on" shows the shared native ad view to non-buyers when one is loaded, otherwise hides
        // its card.
        if (sharePref!!.getmoive_trailer_native() == "on") {
            if (!sharePref!!.getPuchasedProduct()) {
                if (ExitNativeAdsAppLovin.myNativeAdView != null) {
                    appLovinNativeAddDashboard()
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_movieTrailer).visibility = View.GONE
                }
            } else {
                findViewById<CardView>(R.id.applovinNativeAd_movieTrailer).visibility = View.GONE
            }
        } else {
            // "inapp" reuses the ad card to show the purchase prompt to non-buyers; any other
            // value hides both the card and the prompt.
            if (sharePref!!.getmoive_trailer_native() == "inapp") {
                if (!sharePref!!.getPuchasedProduct()) {
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_view_containermovie).visibility = View.GONE
                    findViewById<CardView>(R.id.applovinNativeAd_movieTrailer).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.inapp_dialoguemovie).visibility = View.VISIBLE
                } else {
                    findViewById<CardView>(R.id.applovinNativeAd_movieTrailer).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.inapp_dialoguemovie).visibility = View.GONE
                }
            } else {
                findViewById<ConstraintLayout>(R.id.inapp_dialoguemovie).visibility = View.GONE
                findViewById<CardView>(R.id.applovinNativeAd_movieTrailer).visibility = View.GONE
            }
        }
        // Banners appear only for non-buyers when the global banner flag is "on".
        if (!sharePref!!.getPuchasedProduct()) {
            if (sharePref!!.getAllBanner() == "on") {
                appLovinBannerFun()
            } else {
                findViewById<ConstraintLayout>(R.id.banner_movietrailer).visibility = View.GONE
            }
        } else {
            findViewById<ConstraintLayout>(R.id.banner_movietrailer).visibility = View.GONE
        }
    }

    /**
     * Moves the shared banner view into this screen's ad layout, or hides the banner area when no
     * banner has loaded.
     */
    private fun appLovinBannerFun() {
        if (BannerAdAppLovin.bannerAd != null) {
            BannerAdAppLovin.adViewAppLovin!!.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.BOTTOM
            )
            BannerAdAppLovin.adViewAppLovin!!.setBackgroundColor(Color.WHITE)
            // A view can have only one parent, and adding it while attached elsewhere throws, so
            // it is detached from any earlier screen first.
            if (BannerAdAppLovin.adViewAppLovin!!.parent != null) {
                (BannerAdAppLovin.adViewAppLovin!!.parent as ViewGroup).removeView(BannerAdAppLovin.adViewAppLovin)
            }
            findViewById<LinearLayout>(R.id.adLayout_movietrailer)
                .addView(BannerAdAppLovin.adViewAppLovin)
        } else {
            findViewById<ConstraintLayout>(R.id.banner_movietrailer).visibility = View.GONE
        }
    }

    fun appLovinNativeAddDashboard() {
        // Same detach step as the banner, since the native ad view is a shared static view that
        // another screen may still hold.
        if (ExitNativeAdsAppLovin.myNativeAdView!!.parent != null) {
            (ExitNativeAdsAppLovin.myNativeAdView!!.parent as ViewGroup).removeView(ExitNativeAdsAppLovin.myNativeAdView)
        }
        val nativeAdLayout = findViewById<FrameLayout>(R.id.native_ad_layout_movieTrailer)
        // Clears any earlier copy so the container holds exactly one ad view.
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(ExitNativeAdsAppLovin.myNativeAdView)
    }

    /**
     * Loader ids used by initLoader, restartLoader, onCreateLoader and onLoadFinished; each must
     * stay distinct.
     */
    companion object {
        private const val LOG_TAG = "MovieListActivity"
        private const val MOVIE_LOADER_ID = 0
        private const val FAVOURITE_LOADER_ID = 1
    }

    /**
     * Back always leads to ScreenMirroringActivity; the interstitial is used only for non-buyers
     * when movietrailer_back is "on", and in that case InterstitialAdAppLovin.show receives the
     * intent to start.
     */
    override fun onBackPressed() {
        val intent = Intent(this@MovieListActivity, ScreenMirroringActivity::class.java)
        if (!sharePref!!.getPuchasedProduct()) {
            if (mInterstitialAd != null) {
                if (sharePref!!.getmovietrailer_back() == "on") {
                    InterstitialAdAppLovin.show(this, intent)
                } else {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        } else {
            startActivity(intent)
        }
        // The activity is finished on every path, so back navigation never returns here.
        finish()
    }

    /**
     * Builds the billing client with this activity as purchase listener; pending purchases must be
     * enabled for the build to succeed, and product lookup starts only after a successful
     * connection.
     */
    private fun initBillingClientFun() {
        purchasesUpdatedListener = this
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener!!)
            .enablePendingPurchases()
            .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails()
                }
            }

            // A dropped connection is not retried, so skuDetailss keeps whatever it had.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Asks for one in-app product whose id is this app's package name.
     */
    private fun querySkuDetails() {
        val inAppProductIds = ArrayList<String>()
        if (packageName != null) {
            inAppProductIds.add(packageName)
        }
        val queryProductDetailsParams = SkuDetailsParams.newBuilder()
        queryProductDetailsParams.setSkusList(inAppProductIds).setType(BillingClient.SkuType.INAPP)
        if (billingClient != null) {
            billingClient?.querySkuDetailsAsync(queryProductDetailsParams.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        // The loop keeps only the last entry; with one requested id there is at
                        // most one to keep.
                        for (skudet in skuDetailsList) {
                            skuDetailss = skudet
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the upsell button: non-buyers start the purchase flow once product details exist,
     * buyers get a toast.
     */
    private fun startfreetrailClickListener() {
        findViewById<Button>(R.id.inappbtnup)
            .setOnClickListener(View.OnClickListener {
                if (!sharePref!!.getPuchasedProduct()) {
                    // Product details may not have been loaded yet
                    val skuDetails = skuDetailss ?: return@OnClickListener
                    val flowPurchase = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                        .build()
                    // The result arrives later in onPurchasesUpdated, not here.
                    billingClient!!.launchBillingFlow(this, flowPurchase)
                } else {
                    Toast.makeText(this, "Already Purchased Product.", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * OK with purchases hands each one to handlePurchase; a user cancel is silent and any other
     * failure shows a toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, "ERROR While Initializing Purchase", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only PURCHASED items are processed; pending ones are skipped, so nothing is unlocked until
     * payment completes.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                if (billingClient != null) {
                    // The purchase is recorded only after acknowledgement succeeds; on failure the
                    // callback returns and the flag stays false.
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) { billingResult: BillingResult ->
                        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                            return@acknowledgePurchase
                        }
                        // This flag drives all ad and upsell checks in onResume and onBackPressed.
                        sharePref!!.setPurchasedProduct(true)
                        if (billingClient != null) {
                            billingClient!!.endConnection()
                        }
                        startActivity(
                            Intent(this@MovieListActivity, Dashboard::class.java)
                        )
                        finish()
                    }
                }
            } else {
                // A purchase that is already acknowledged only triggers a short toast; the
                // purchased flag is not set here.
                Toast.makeText(this, "ABC", Toast.LENGTH_SHORT).show()
            }
        }
    }


}
