/*
 * Fills a list of wonder rows. Each row shows a name, a description and a thumbnail picked by row
 * position, and four cards on the row open other screens. onCreateViewHolder inflates the row and
 * also sets the adapter-wide SharePref and interstitial fields that every click handler reads
 * later, so it must run before any click. onBindViewHolder sets the texts and image, then attaches
 * listeners that build an Intent for the map, video, share or details screen. Every listener sends
 * its Intent through the same gate: when the purchase flag is false and that card's preference
 * switch reads "on", InterstitialAdAppLovin.show receives the host activity and the Intent;
 * otherwise the context starts the Intent at once.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.models.worldWonderMoel
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.MapDemoActivity
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.Share_app
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.WorldCitiesActivity
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.WorldWonders
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.YouTubeActivity

/**
 * Takes the context used to inflate rows and start screens, the rows to show, and the WorldWonders
 * screen, which is kept as the Activity handed to the interstitial call.
 */
class WorldWonderAdapter(
    context: Context, data: List<worldWonderMoel>,
    worldWonders: WorldWonders
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var current: worldWonderMoel? = null
    /**
     * Builds every Intent and starts it on each direct path, while the interstitial path uses
     * activity instead.
     */
    private val context: Context
    /**
     * Read by getItemCount and by each bind. The watch-live, share and details listeners index it
     * again when tapped, using the position captured at bind time, so replacing this list changes
     * what a later click sends even without a rebind.
     */
    var data: List<worldWonderMoel>
    /**
     * Created once in init from the constructor context and reused for every row.
     */
    private val inflater: LayoutInflater
    /**
     * Null until the first onCreateViewHolder call, then replaced by a new instance on each later
     * call. The listeners only test it for null; the ad itself goes through the static
     * InterstitialAdAppLovin.show.
     */
    var minterstitial: InterstitialAdAppLovin? = null
    /**
     * Null until the first holder is created, and every listener dereferences it with !!. It is
     * rebuilt on each onCreateViewHolder call and shared by all rows.
     */
    var sharePref: SharePref? = null
    /**
     * Set to the WorldWonders screen in init and passed with !! to InterstitialAdAppLovin.show,
     * which takes an Activity rather than the plain context.
     */
    var activity: Activity?

    init {
        // Inflating with the constructor context means rows take that context's theme, not the
        // parent's.
        inflater = LayoutInflater.from(context)
        this.data = data
        this.context = context
        // This assignment compiles only because WorldWonders is an Activity subtype.
        activity =worldWonders
    }

    /**
     * Always returns a MyHolder, which is what lets onBindViewHolder cast without a check.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is passed
        // only so the row's layout params are resolved against it.
        val view = inflater.inflate(R.layout.world_wonder_item_list, parent, false)
        // Both this and the next field belong to the adapter, not the holder, so each new holder
        // overwrites the instances that all rows share. Listeners read the fields when tapped and
        // get the latest instance.
        sharePref = SharePref(context)
        minterstitial = InterstitialAdAppLovin()
        return MyHolder(view)
    }

    /**
     * Lint's RecyclerView check on the position parameter is silenced. The listeners below capture
     * position as it stood at this bind, so a row that moves without being rebound keeps using its
     * old index.
     */
    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The cast holds because onCreateViewHolder returns nothing but MyHolder.
        val myHolder = holder as MyHolder
        // RecyclerView passes positions from 0 up to getItemCount() - 1, so this index stays
        // within data at bind time.
        val wonder = data[position]
        myHolder.textTitle.text = wonder.name
        myHolder.textDescription.text = wonder.description

        // The thumbnail follows the row position, not the wonder object. Positions 0 to 6 get
        // their own drawables and every position from 7 up gets the else drawable, so reordering
        // data moves the texts but not the pictures.
        when (position) {
            0 -> myHolder.ivThumbnail.setImageResource(R.drawable.toltec)
            1 -> myHolder.ivThumbnail.setImageResource(R.drawable.tajmahal)
            2 -> myHolder.ivThumbnail.setImageResource(R.drawable.greatwallchina)
            3 -> myHolder.ivThumbnail.setImageResource(R.drawable.colosseumitaly)
            4 -> myHolder.ivThumbnail.setImageResource(R.drawable.petra_jorden)
            5 -> myHolder.ivThumbnail.setImageResource(R.drawable.machu_pichu)
            6 -> myHolder.ivThumbnail.setImageResource(R.drawable.christ)
            else -> myHolder.ivThumbnail.setImageResource(R.drawable.egyptian)
        }

        // The satellite card opens MapDemoActivity with a fixed coordinate pair for the row's
        // position.
        myHolder.card_Satellite.setOnClickListener {
           // All eight branches share the same gate and differ only in the lat and lng values.
           // Those values are tied to the position, not to data, the same way the thumbnail is.
           when(position){

                // Trace for position 0: if the purchase flag is false, minterstitial is set and
                // the satellite switch reads "on", the ad call gets the Intent. If the switch
                // reads anything else, the map opens at once.
                0 -> {
                    val i = Intent(context, MapDemoActivity::class.java)
                    // The literals are Doubles, so they go in as Double extras under the keys
                    // "lat" and "lng".
                    i.putExtra("lat", 19.69227316045657)
                    i.putExtra("lng", -98.84350132510419)

                    // Comparing with == false sends any result other than false, including a
                    // purchase, straight to the final else.
                    if (sharePref!!.getPuchasedProduct() == false) {

                        // After any holder has been created this field is non-null, so this check
                        // only decides the path if a click comes before onCreateViewHolder has
                        // run.
                        if(minterstitial != null){
                            // Each card reads its own switch. This one, getsatelite_inter, affects
                            // only the map cards.
                            if (sharePref!!.getsatelite_inter().equals("on")) {
                                // The Intent is handed over rather than started here, so the call
                                // that shows the ad receives the screen to open.
                                InterstitialAdAppLovin.show(activity!!, i)
                            } else {
                                context.startActivity(i)
                            }
                        } else {
                            context.startActivity(i)
                        }
                    } else {
                        // Purchased path: no switch is read and no ad call is made.
                        context.startActivity(i)
                    }
                }
               // Position 1 uses the same gate as position 0, with its own coordinate pair.
               1->{
                   val i = Intent(context, MapDemoActivity::class.java)
                   i.putExtra("lat", 27.175211594702617)
                   i.putExtra("lng", 78.04212073963417)

                   // The purchase flag is read again on every tap, so a purchase made while the
                   // list is open takes effect on the next click.
                   if (sharePref!!.getPuchasedProduct() == false) {

                       if(minterstitial != null){
                           if (sharePref!!.getsatelite_inter().equals("on")) {
                               InterstitialAdAppLovin.show(activity!!, i)
                           } else {
                               context.startActivity(i)
                           }
                       } else {
                           context.startActivity(i)
                       }
                   } else {
                       context.startActivity(i)
                   }
               }
               // Position 2 is the same gate with its own coordinate pair.
               2->{
                   val i = Intent(context, MapDemoActivity::class.java)
                   i.putExtra("lat", 40.43920105120484)
                   i.putExtra("lng", 116.57688927853101)

                   if (sharePref!!.getPuchasedProduct() == false) {

                       if(minterstitial != null){
                           if (sharePref!!.getsatelite_inter().equals("on")) {
                               InterstitialAdAppLovin.show(activity!!, i)
                           } else {
                               context.startActivity(i)
                           }
                       } else {
                           context.startActivity(i)
                       }
                   } else {
                       context.startActivity(i)
                   }
               }
               // Position 3 is the same gate with its own coordinate pair.
               3->{
                   val i = Intent(context, MapDemoActivity::class.java)
                   i.putExtra("lat", 41.89036991543631)
                   i.putExtra("lng", 12.492252355340195)

                   if (sharePref!!.getPuchasedProduct() == false) {

                       if(minterstitial != null){
                           if (sharePref!!.getsatelite_inter().equals("on")) {
                               InterstitialAdAppLovin.show(activity!!, i)
                           } else {
                               context.startActivity(i)
                           }
                       } else {
                           context.startActivity(i)
                       }
                   } else {
                       context.startActivity(i)
                   }
               }
                // Position 4 is the same gate with its own coordinate pair.
                4->{
                    val i = Intent(context, MapDemoActivity::class.java)
                    i.putExtra("lat", 30.326328135666568)
                    i.putExtra("lng", 35.471310294863905)

                    if (sharePref!!.getPuchasedProduct() == false) {

                        if(minterstitial != null){
                            if (sharePref!!.getsatelite_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, i)
                            } else {
                                context.startActivity(i)
                            }
                        } else {
                            context.startActivity(i)
                        }
                    } else {
                        context.startActivity(i)
                    }
                }
                // Position 5 is the same gate; its latitude is negative.
                5->{
                    val i = Intent(context, MapDemoActivity::class.java)
                    i.putExtra("lat", -13.166732590721596)
                    i.putExtra("lng", -72.54422057395479)

                    if (sharePref!!.getPuchasedProduct() == false) {

                        if(minterstitial != null){
                            if (sharePref!!.getsatelite_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, i)
                            } else {
                                context.startActivity(i)
                            }
                        } else {
                            context.startActivity(i)
                        }
                    } else {
                        context.startActivity(i)
                    }
                }
                // Position 6 is the same gate; both of its values are negative.
                6->{
                    val i = Intent(context, MapDemoActivity::class.java)
                    i.putExtra("lat", -22.952482530227844)
                    i.putExtra("lng", -43.21060716070202)

                    if (sharePref!!.getPuchasedProduct() == false) {

                        if(minterstitial != null){
                            if (sharePref!!.getsatelite_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, i)
                            } else {
                                context.startActivity(i)
                            }
                        } else {
                            context.startActivity(i)
                        }
                    } else {
                        context.startActivity(i)
                    }
                }
                else->{
                    // Every position from 7 up shares this one pair, just as they share the else
                    // thumbnail.
                    val i = Intent(context, MapDemoActivity::class.java)
                    i.putExtra("lat", 29.97930619606987)
                    i.putExtra("lng", 31.134207004204185)

                    if (sharePref!!.getPuchasedProduct() == false) {

                        if(minterstitial != null){
                            if (sharePref!!.getsatelite_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, i)
                            } else {
                                context.startActivity(i)
                            }
                        } else {
                            context.startActivity(i)
                        }
                    } else {
                        context.startActivity(i)
                    }
                }
           }
        }

        // watch_live_btn is declared nullable, but MyHolder's init casts it with as CardView,
        // which throws if the view is missing. So by the time a bind runs this !! sees a real
        // view.
        myHolder.watch_live_btn!!.setOnClickListener {
            // All eight branches build the same Intent, so the result depends only on the row's
            // link and the watch-live switch.
            when(position){

                0 -> {
                    // The empty Intent gets its target from setClass on the next line, which makes
                    // it explicit, the same as the constructor form used by the other cards.
                    val intent = Intent()
                    intent.setClass(context, YouTubeActivity::class.java)
                    // Reads data when tapped, not at bind, so the link comes from whatever list
                    // the adapter holds at that moment.
                    intent.putExtra("VIDEO_KEY", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            // The watch-live switch is separate from the satellite one, so ads can
                            // be on for one card and off for the other.
                            if (sharePref!!.getwatchlive_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                1 -> {
                    val intent = Intent()
                    intent.setClass(context, YouTubeActivity::class.java)
                    intent.putExtra("VIDEO_KEY", data[position].link)
                    // Same gate as position 0: false purchase flag, non-null minterstitial, then
                    // the watch-live switch.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getwatchlive_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                2 -> {
                    val intent = Intent()
                    intent.setClass(context, YouTubeActivity::class.java)
                    intent.putExtra("VIDEO_KEY", data[position].link)
                    // The same watch-live gate; nothing in this branch depends on the value 2.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getwatchlive_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                3 -> {
                    val intent = Intent()
                    intent.setClass(context, YouTubeActivity::class.java)
                    intent.putExtra("VIDEO_KEY", data[position].link)
                    // The same watch-live gate; nothing in this branch depends on the value 3.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getwatchlive_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                4 -> {
                    val intent = Intent()
                    intent.setClass(context, YouTubeActivity::class.java)
                    intent.putExtra("VIDEO_KEY", data[position].link)
                    // The same watch-live gate; nothing in this branch depends on the value 4.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getwatchlive_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                5 -> {
                    val intent = Intent()
                    intent.setClass(context, YouTubeActivity::class.java)
                    intent.putExtra("VIDEO_KEY", data[position].link)
                    // The same watch-live gate; nothing in this branch depends on the value 5.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getwatchlive_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                6 -> {
                    val intent = Intent()
                    intent.setClass(context, YouTubeActivity::class.java)
                    intent.putExtra("VIDEO_KEY", data[position].link)
                    // The same watch-live gate; nothing in this branch depends on the value 6.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getwatchlive_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                else -> {
                    val intent = Intent()
                    intent.setClass(context, YouTubeActivity::class.java)
                    // Positions 7 and above send their own row's link too, because the index is
                    // still the captured position.
                    intent.putExtra("VIDEO_KEY", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getwatchlive_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
            }

        }

        // The share card opens Share_app with two strings: a fixed store link and the row's own
        // share link.
        myHolder.card_SharaCam!!.setOnClickListener {
            // All eight branches are identical, so only the row's sharelink changes the outcome.
            when(position){
                0->{
                    // The value is nullable and passed on unchanged, so a row with no sharelink
                    // sends a null "linkCam" extra.
                    var sharecam:String? = data[position].sharelink
                    // The target class is taken from the javaClass of a newly constructed
                    // Share_app object, so a Share_app instance is created on every tap.
                    val intent = Intent(context, Share_app().javaClass)
                    // The "Sharelink" value is a literal, so every row sends the same store link.
                    intent.putExtra(
                        "Sharelink",
                        "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                    // This key is "linkCam", while the details card sends the same model field
                    // under "sharecam". Each target reads its own key name, and a mismatch yields
                    // a missing extra rather than an error.
                    intent.putExtra("linkCam", sharecam)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            // Reads getshare_inter, the switch for the share card only.
                            if (sharePref!!.getshare_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                1->{
                    var sharecam:String? = data[position].sharelink
                    val intent = Intent(context, Share_app().javaClass)
                    intent.putExtra(
                        "Sharelink",
                        "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                    intent.putExtra("linkCam", sharecam)
                    // Same share gate as position 0.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getshare_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                2->{
                    var sharecam:String? = data[position].sharelink
                    val intent = Intent(context, Share_app().javaClass)
                    intent.putExtra(
                        "Sharelink",
                        "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                    intent.putExtra("linkCam", sharecam)
                    // Same share gate; the branch does not use the value 2.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getshare_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                3->{
                    var sharecam:String? = data[position].sharelink
                    val intent = Intent(context, Share_app().javaClass)
                    intent.putExtra(
                        "Sharelink",
                        "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                    intent.putExtra("linkCam", sharecam)
                    // Same share gate; the branch does not use the value 3.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getshare_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                4->{
                    var sharecam:String? = data[position].sharelink
                    val intent = Intent(context, Share_app().javaClass)
                    intent.putExtra(
                        "Sharelink",
                        "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                    intent.putExtra("linkCam", sharecam)
                    // Same share gate; the branch does not use the value 4.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getshare_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                5->{
                    var sharecam:String? = data[position].sharelink
                    val intent = Intent(context, Share_app().javaClass)
                    intent.putExtra(
                        "Sharelink",
                        "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                    intent.putExtra("linkCam", sharecam)
                    // Same share gate; the branch does not use the value 5.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getshare_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                6->{
                    var sharecam:String? = data[position].sharelink
                    val intent = Intent(context, Share_app().javaClass)
                    intent.putExtra(
                        "Sharelink",
                        "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                    intent.putExtra("linkCam", sharecam)
                    // Same share gate; the branch does not use the value 6.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getshare_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                else->{
                    // Positions 7 and above run the same steps with their own row's sharelink.
                    var sharecam:String? = data[position].sharelink
                    val intent = Intent(context, Share_app().javaClass)
                    intent.putExtra(
                        "Sharelink",
                        "https://play.google.com/store/apps/details?id=com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv")
                    intent.putExtra("linkCam", sharecam)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getshare_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
            }


        }

        // The details card opens WorldCitiesActivity with every text field of the row plus a
        // per-position timezone string.
        myHolder.card_MoreInfo!!.setOnClickListener {
            // Branches 0 to 7 differ only in the timezone literal. There is no else, so a tap on
            // position 8 or above matches nothing: no Intent is built, no ad is shown and nothing
            // opens.
            when (position) {
                0 -> {
                    val intent = Intent(context, WorldCitiesActivity::class.java)
                    // Tags the Intent with the source string "worldwonder" under the key
                    // "activity".
                    intent.putExtra("activity", "worldwonder")
                    // The timezone is a fixed string per position, not derived from the model.
                    // Position 0 gets "GMT-6" even if data is reordered.
                    val sComp = "GMT-6"
                    intent.putExtra("timezone", sComp)
                    // position is an Int here, so "id" is stored as an Int extra.
                    intent.putExtra("id", position)
                    // Region, name, area, location and address are copied from the row at tap
                    // time; null fields are passed as null extras.
                    intent.putExtra("region", data[position].region)
                    intent.putExtra("name", data[position].name)
                    intent.putExtra("area", data[position].area)
                    intent.putExtra("location", data[position].location)
                    intent.putExtra("address", data[position].address)
                    intent.putExtra("sharecam", data[position].sharelink)
                    // The same link that the watch-live card sends as "VIDEO_KEY" goes in here as
                    // "link".
                    intent.putExtra("link", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            // Reads getmoreinfo_inter, so the details card has its own ad switch.
                            if (sharePref!!.getmoreinfo_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                1->{
                    val intent = Intent(context, WorldCitiesActivity::class.java)
                    intent.putExtra("activity", "worldwonder")
                    // This offset includes minutes, unlike the whole-hour strings in the other
                    // branches.
                    val sComp = "GMT+5:30"
                    intent.putExtra("timezone", sComp)
                    intent.putExtra("id", position)
                    intent.putExtra("region", data[position].region)
                    intent.putExtra("name", data[position].name)
                    intent.putExtra("area", data[position].area)
                    intent.putExtra("location", data[position].location)
                    intent.putExtra("address", data[position].address)
                    intent.putExtra("sharecam", data[position].sharelink)
                    intent.putExtra("link", data[position].link)
                    // Same gate as position 0, using the details switch.
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getmoreinfo_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                2->{
                    val intent = Intent(context, WorldCitiesActivity::class.java)
                    intent.putExtra("activity", "worldwonder")
                    // Position 2 sends "GMT+8"; everything else matches branch 0.
                    val sComp = "GMT+8"
                    intent.putExtra("timezone", sComp)
                    intent.putExtra("id", position)
                    intent.putExtra("region", data[position].region)
                    intent.putExtra("name", data[position].name)
                    intent.putExtra("area", data[position].area)
                    intent.putExtra("location", data[position].location)
                    intent.putExtra("address", data[position].address)
                    intent.putExtra("sharecam", data[position].sharelink)
                    intent.putExtra("link", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getmoreinfo_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                3->{
                    val intent = Intent(context, WorldCitiesActivity::class.java)
                    intent.putExtra("activity", "worldwonder")
                    // Position 3 sends "GMT+1".
                    val sComp = "GMT+1"
                    intent.putExtra("timezone", sComp)
                    intent.putExtra("id", position)
                    intent.putExtra("region", data[position].region)
                    intent.putExtra("name", data[position].name)
                    intent.putExtra("area", data[position].area)
                    intent.putExtra("location", data[position].location)
                    intent.putExtra("address", data[position].address)
                    intent.putExtra("sharecam", data[position].sharelink)
                    intent.putExtra("link", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getmoreinfo_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                4->{
                    val intent = Intent(context, WorldCitiesActivity::class.java)
                    intent.putExtra("activity", "worldwonder")
                    // Position 4 sends "GMT+2", the same string as position 7.
                    val sComp = "GMT+2"
                    intent.putExtra("timezone", sComp)
                    intent.putExtra("id", position)
                    intent.putExtra("region", data[position].region)
                    intent.putExtra("name", data[position].name)
                    intent.putExtra("area", data[position].area)
                    intent.putExtra("location", data[position].location)
                    intent.putExtra("address", data[position].address)
                    intent.putExtra("sharecam", data[position].sharelink)
                    intent.putExtra("link", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getmoreinfo_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                5->{
                    val intent = Intent(context, WorldCitiesActivity::class.java)
                    intent.putExtra("activity", "worldwonder")
                    // Position 5 sends "GMT-5".
                    val sComp = "GMT-5"
                    intent.putExtra("timezone", sComp)
                    intent.putExtra("id", position)
                    intent.putExtra("region", data[position].region)
                    intent.putExtra("name", data[position].name)
                    intent.putExtra("area", data[position].area)
                    intent.putExtra("location", data[position].location)
                    intent.putExtra("address", data[position].address)
                    intent.putExtra("sharecam", data[position].sharelink)
                    intent.putExtra("link", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getmoreinfo_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                6->{
                    val intent = Intent(context, WorldCitiesActivity::class.java)
                    intent.putExtra("activity", "worldwonder")
                    // Position 6 sends "GMT-3".
                    val sComp = "GMT-3"
                    intent.putExtra("timezone", sComp)
                    intent.putExtra("id", position)
                    intent.putExtra("region", data[position].region)
                    intent.putExtra("name", data[position].name)
                    intent.putExtra("area", data[position].area)
                    intent.putExtra("location", data[position].location)
                    intent.putExtra("address", data[position].address)
                    intent.putExtra("sharecam", data[position].sharelink)
                    intent.putExtra("link", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getmoreinfo_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
                // This is the only listener with an explicit branch for 7; the other three cards
                // fold 7 into their else.
                7->{
                    val intent = Intent(context, WorldCitiesActivity::class.java)
                    intent.putExtra("activity", "worldwonder")
                    // Same timezone string as position 4.
                    val sComp = "GMT+2"
                    intent.putExtra("timezone", sComp)
                    intent.putExtra("id", position)
                    intent.putExtra("region", data[position].region)
                    intent.putExtra("name", data[position].name)
                    intent.putExtra("area", data[position].area)
                    intent.putExtra("location", data[position].location)
                    intent.putExtra("address", data[position].address)
                    intent.putExtra("sharecam", data[position].sharelink)
                    intent.putExtra("link", data[position].link)
                    if (sharePref!!.getPuchasedProduct() == false) {
                        if(minterstitial != null){
                            if (sharePref!!.getmoreinfo_inter().equals("on")) {
                                InterstitialAdAppLovin.show(activity!!, intent)
                            } else {
                                context.startActivity(intent)
                            }
                        } else {
                            context.startActivity(intent)
                        }
                    } else {
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
    /**
     * Counts the current list, which is also what bounds the positions passed to onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holds the row views: the title, thumbnail and description, and the four button cards.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Filled from the row's name on each bind.
         */
        var textTitle: TextView
        /**
         * Set from a drawable chosen by position, not from the model.
         */
        var ivThumbnail: ImageView
        var textDescription: TextView
        /**
         * Declared non-null, unlike the other three cards, so it is used without !!.
         */
        var card_Satellite: CardView
        /**
         * Nullable in type, but init assigns it through a non-null cast, so after construction it
         * holds a view or the constructor has thrown.
         */
        var watch_live_btn: CardView?
        var card_MoreInfo: CardView?
        var card_SharaCam: CardView?

        init {
            // The ids must exist in world_wonder_item_list; the three plain findViewById calls
            // infer their type from the field declarations.
            textTitle = itemView.findViewById(R.id.tv_title)
            ivThumbnail = itemView.findViewById(R.id.thumbnail_img)
            textDescription = itemView.findViewById(R.id.tv_des)
            card_Satellite = itemView.findViewById(R.id.card_Satellite)
            // as CardView throws if the id is missing or the view is not a CardView, so a layout
            // mismatch fails when the holder is created rather than when a card is tapped.
            watch_live_btn = itemView.findViewById<View>(R.id.watch_live_btn) as CardView
            card_MoreInfo = itemView.findViewById<View>(R.id.card_MoreInfo) as CardView
            card_SharaCam = itemView.findViewById<View>(R.id.card_SharaCam) as CardView
        }
    }
}
