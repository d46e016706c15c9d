package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.api.ApiService
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.response.CreditsResponse
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters.RecyclerViewAdapterMovieCast
import com.squareup.picasso.Picasso

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Shows a movie's name and poster from the "movieName" and "posterPath" extras, and its cast, which
 * the movie service answers for the "movie_id" extra.
 */
class AboutMovieActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_movie)
        val movieId = intent.getIntExtra("movie_id", 0)
        findViewById<TextView>(R.id.aboutMovieNameTV).text = intent.getStringExtra("movieName")
        Picasso.get().load("https://image.tmdb.org/t/p/w300/" + intent.getStringExtra("posterPath"))
            .into(findViewById<ImageView>(R.id.aboutMoviePosterIV))
        val castRV = findViewById<RecyclerView>(R.id.movieCastRV)
        castRV.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiService.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(ApiService::class.java).getMovieCredits(movieId, "YOUR_TMDB_API_KEY")
            .enqueue(object : Callback<CreditsResponse?> {
                override fun onResponse(call: Call<CreditsResponse?>, response: Response<CreditsResponse?>) {
                    val cast = response.body()?.cast ?: return
                    // Off Android, Retrofit answers on its network thread; the list is set on the UI thread.
                    runOnUiThread {
                        castRV.adapter = RecyclerViewAdapterMovieCast(ArrayList(cast), this@AboutMovieActivity)
                    }
                }

                override fun onFailure(call: Call<CreditsResponse?>, t: Throwable) {}
            })
    }
}
