// Stands in for the movie web service that can't be reached here: serves search, lists and credits from movies.json.
package moviesearch

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.URLDecoder

class MovieSearchServer {
    private class CastMember(
        val name: String,
        @SerializedName("profile_path") val profilePath: String,
        val character: String,
    )

    private class MovieData(
        val id: Int,
        val title: String,
        @SerializedName("poster_path") val posterPath: String,
        @SerializedName("release_date") val releaseDate: String,
        @SerializedName("vote_average") val voteAverage: Double,
        val popularity: Double,
        val overview: String,
        val cast: List<CastMember>,
    )

    private class MovieFile(val movies: List<MovieData>)

    private val gson = Gson()
    private val movies: List<MovieData> =
        InputStreamReader(javaClass.getResourceAsStream("/moviesearch/movies.json")!!, Charsets.UTF_8).use {
            gson.fromJson(it, MovieFile::class.java).movies
        }
    private lateinit var server: HttpServer

    /** The base URL the app's ApiService takes as its setting. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/3/search/"

    fun start(port: Int = 0): MovieSearchServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { handle(it) }
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        // Any api_key parameter is ignored; the movie web service this stands in for answers 401
        // without a valid one.
        val params = queryParams(exchange.requestURI.rawQuery)
        val page = (params["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val credits = Regex("/3/movie/(\\d+)/credits").matchEntire(path)
            ?.let { m -> movies.find { it.id == m.groupValues[1].toInt() } }
        val (status, body) = when {
            exchange.requestMethod != "GET" -> 404 to notFound()
            path == "/3/search/movie" -> {
                val query = params["query"].orEmpty()
                200 to page(if (query.isBlank()) emptyList() else movies.filter { it.title.contains(query, ignoreCase = true) }, page)
            }
            path == "/3/movie/popular" -> 200 to page(movies.sortedByDescending { it.popularity }, page)
            path == "/3/movie/top_rated" -> 200 to page(movies.sortedByDescending { it.voteAverage }, page)
            // That service's credits answer also carries a crew list; only id and cast come back
            // here.
            credits != null -> 200 to mapOf("id" to credits.id, "cast" to credits.cast)
            else -> 404 to notFound()
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun queryParams(rawQuery: String?): Map<String, String> =
        rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore('=')
            val value = it.substringAfter('=', "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** One page of [list], PAGE_SIZE a page; a page past the end has no results. */
    private fun page(list: List<MovieData>, page: Int): Map<String, Any> = mapOf(
        "page" to page,
        "total_pages" to (list.size + PAGE_SIZE - 1) / PAGE_SIZE,
        "total_results" to list.size,
        "results" to list.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map {
            // That service's results carry more fields than these, such as popularity and genre
            // ids.
            mapOf(
                "id" to it.id,
                "title" to it.title,
                "poster_path" to it.posterPath,
                "release_date" to it.releaseDate,
                "vote_average" to it.voteAverage,
                "overview" to it.overview,
            )
        },
    )

    private fun notFound() = mapOf("status_message" to "The resource you requested could not be found.")

    companion object {
        // That service pages its results by twenty; here each page holds ten.
        const val PAGE_SIZE = 10
    }
}

/** Starts the server on the port given as the first argument (any free port without one) and prints its base URL. */
fun main(args: Array<String>) {
    val server = MovieSearchServer().start(args.firstOrNull()?.toInt() ?: 0)
    println(server.baseUrl)
}
