package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.api.ApiService
import moviesearch.MovieSearchServer
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.time.Duration

/**
 * Base of the app's tests: the movie service answers from the replacement server on 127.0.0.1, Picasso fetches no
 * image from outside this machine, and a few shorthands for what a user sees.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before fun hostSetUp() {
        ApiService.BASE_URL = movieServer.baseUrl
        if (!picassoSet) {
            Picasso.setSingletonInstance(Picasso.Builder(context).addRequestHandler(NoRemoteImages).build())
            picassoSet = true
        }
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(context, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    fun setOnline(online: Boolean) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!online) shadowOf(cm).setActiveNetworkInfo(null)
    }

    /** Runs the main looper's tasks that are due within [seconds]. */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Waits (at most 5 s) for a network answer to reach the main looper, until [done] holds. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Answers every http(s) image request with a failure instead of a download. */
    object NoRemoteImages : RequestHandler() {
        override fun canHandleRequest(data: Request) = data.uri?.scheme?.startsWith("http") == true
        override fun load(request: Request, networkPolicy: Int): Result = throw IOException("no remote images in tests")
    }

    companion object {
        val movieServer: MovieSearchServer by lazy { MovieSearchServer().start() }
        private var picassoSet = false
    }
}
