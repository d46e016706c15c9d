/*
 * Shows famous-place countries as rows with a name, a thumbnail and a flag image loaded through
 * Picasso. Tapping a thumbnail builds an intent for FamousPlacesCitiesActivity that carries the
 * row position. The intent is then either handed to InterstitialAdAppLovin.show with the host
 * activity or started directly through context. That choice rests on a preference flag and the
 * purchase state, both read from SharePref at tap time. The ad and preference objects are created
 * in onCreateViewHolder, and the click handler relies on that having run first.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.famousPlacesModel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.FamousPlacesActivity
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.FamousPlacesCitiesActivity
import com.squareup.picasso.Picasso

class FamousPlacesAdapter(
    private val context: Context,
    var data: List<famousPlacesModel>,
    var activity: FamousPlacesActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once in init from the adapter's context and reused for every row.
     */
    private val inflater: LayoutInflater
    var current: famousPlacesModel? = null
    var mInterstitialAd: InterstitialAdAppLovin? = null
    var sharePref: SharePref? = null


    init {
        inflater = LayoutInflater.from(context)
    }


    /**
     * Each new holder replaces mInterstitialAd and sharePref with fresh instances, and click
     * handlers read these fields when tapped, so they use whichever instances were created last.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mInterstitialAd = InterstitialAdAppLovin()

        sharePref = SharePref(context)

        val view: View = inflater.inflate(R.layout.famous_places_item_list, parent, false)
        return MyHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as MyHolder
        myHolder.country_name.text = data[position].countryName
        Picasso.get().load(data[position].thumnail).into(myHolder.img_fp)
        Picasso.get().load(data[position].iconflag).into(myHolder.icon_img_country)
        myHolder.img_fp.setOnClickListener(View.OnClickListener {
            val intent: Intent = Intent(context, FamousPlacesCitiesActivity::class.java)
            intent.putExtra("position", position)
            // Show an interstitial first when enabled and the user has not purchased
            if (mInterstitialAd != null) {

                // Example: a flag of "on" with no purchase takes the ad path. A flag of "on" with
                // a purchase, or any other flag value such as "off" or "ON", starts the activity
                // at once, since the match is exact.
                if (sharePref!!.getfamousplaces_item_inter() == "on") {
                    if (!sharePref!!.getPuchasedProduct())
                        InterstitialAdAppLovin.show(activity, intent)
                    else context.startActivity(intent)


                } else {
                    context.startActivity(intent)
                }

            } else {
                context.startActivity(intent)
            }

        })


    }


    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Caches the thumbnail, name and flag views.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_fp: ImageView
        var country_name: TextView
        var icon_img_country: ImageView


        init {
            img_fp = itemView.findViewById(R.id.img_fp)
            country_name = itemView.findViewById(R.id.country_name)
            icon_img_country = itemView.findViewById(R.id.icon_img_country)
        }
    }


}
