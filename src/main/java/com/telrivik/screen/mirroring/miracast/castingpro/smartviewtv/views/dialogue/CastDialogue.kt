/*
 * Shows a dialog offering a photo gallery screen, a videos screen, or cancel. Views are looked up
 * once in init, right after the layout is set. Each choice builds an intent for its screen. It
 * then either starts that intent or hands it to InterstitialAdAppLovin.show with the activity,
 * depending on a per-screen flag in SharePref and the purchase state. The dialog dismisses itself
 * after any button press.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.dialogue

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.InterstitialAdAppLovin
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.PhotoGalleryActivity
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.views.VideosAtivity

/**
 * The activity parameter is used only for the ad path; direct launches use context.
 */
class CastDialogue(context: Context,activity:Activity) : Dialog(context) {
    private var castVideosBtn: ImageView? = null
    private var castPhotosBtn: ImageView? = null
    private var cancel_cast: TextView? = null
    private var sharePref: SharePref? = null
    private var mInterstitialAd: InterstitialAdAppLovin? = null

    init {
        // setContentView must come before the findViewById calls, or they find nothing and the !!
        // calls below throw.
        setContentView(R.layout.castdialogue)
        castVideosBtn = findViewById(R.id.cast_video_btn)
        castPhotosBtn = findViewById(R.id.cast_photo_btn)
        cancel_cast = findViewById(R.id.cancel_cast)
        sharePref = SharePref(context)
        mInterstitialAd = InterstitialAdAppLovin()
        castPhotosBtn!!.setOnClickListener {
            val intent = Intent(context, PhotoGalleryActivity::class.java)
            // Show an interstitial first when enabled and the user has not purchased
            if (mInterstitialAd != null) {
                // The flag must equal "on" exactly; any other value launches the gallery directly.
                if (sharePref!!.getphoto_inter() == "on") {
                    if (!sharePref!!.getPuchasedProduct()) {
                        // The intent is passed to show rather than started here, so the launch is
                        // left to that call.
                        InterstitialAdAppLovin.show(activity,intent)
                    } else {
                        context.startActivity(intent)
                    }
                } else {
                    context.startActivity(intent)
                }
            } else {
                context.startActivity(intent)
            }
            // dismiss runs straight after, whether the screen was started or handed to the ad
            // call.
            dismiss()
        }
        castVideosBtn!!.setOnClickListener {
            val intent = Intent(context, VideosAtivity::class.java)
            // Show an interstitial first when enabled and the user has not purchased
            if (mInterstitialAd != null) {
                // This is the same decision as for photos, keyed on the video flag instead.
                if (sharePref!!.getvideo_inter() == "on") {
                    if (!sharePref!!.getPuchasedProduct()) {
                        InterstitialAdAppLovin.show(activity,intent)
                    } else {
                        context.startActivity(intent)
                    }
                } else {
                    context.startActivity(intent)
                }
            } else {
                context.startActivity(intent)
            }
            dismiss()
        }
        // Cancel only closes the dialog and launches nothing.
        cancel_cast!!.setOnClickListener {
            dismiss()
        }

    }


}
