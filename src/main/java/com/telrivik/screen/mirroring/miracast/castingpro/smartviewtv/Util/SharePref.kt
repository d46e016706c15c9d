/*
 * Keeps the app's on/off flags and its ad-related string settings in one private SharedPreferences
 * file named "AdsData", and also checks which package installed the app. Each setter opens an
 * editor, puts one value under a literal key and calls apply(). apply() updates the in-memory map
 * at once and writes to disk in the background, so a getter called right after a setter already
 * sees the new value. Boolean getters fall back to false. String getters look their key up through
 * a string resource and fall back to the text of R.string.off when nothing is stored. The Context
 * passed in is kept for those resource lookups.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util

import android.content.Context
import android.content.SharedPreferences

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R

/**
 * Every instance opens the same named file, so instances built from different Contexts in one
 * process read and write a single set of stored values.
 */
class SharePref(private var context :Context) {

    // Sharedpref file name
    private val PREF_NAME = "AdsData"
    /**
     * The file is readable only by this app.
     */
    private var PRIVATE_MODE = Context.MODE_PRIVATE
    /**
     * Opened once, when the object is built. It is a public var, so a caller can replace it, and
     * every method below then reads and writes the replacement store instead.
     */
    var  sharedPref: SharedPreferences = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)!!


    /**
     * A fresh install has no "privacyPolicyStatus" entry, so this returns false until
     * setprivacyPolicyAccepted has stored a value.
     */
    fun isPrivacyPolicyAccepted(): Boolean {
        return sharedPref.getBoolean("privacyPolicyStatus", false)
    }

    /**
     * Writes the same "privacyPolicyStatus" key that isPrivacyPolicyAccepted reads. Because of
     * apply(), the new value is visible to the next read even before it reaches disk.
     */
    fun setprivacyPolicyAccepted(status: Boolean) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("privacyPolicyStatus", status)
        editor.apply()
    }
    /**
     * The "deviceCheck" entry is also written by setgrantCheck. Whichever of the two runs last
     * decides what both getDeviceCheck and getgrantCheck return.
     */
    fun setDeviceCheck( status: Boolean) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("deviceCheck", status)
        editor.apply()
    }

    /**
     * Reads "deviceCheck" with false as the default, so it returns the same value as
     * getgrantCheck.
     */
    fun getDeviceCheck(): Boolean {
        return sharedPref.getBoolean("deviceCheck", false)
    }

    /**
     * The "cast" entry is also written by settoast, so the two setters overwrite one stored
     * Boolean.
     */
    fun setCastCheck( status: Boolean) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("cast", status)
        editor.apply()
    }

    /**
     * Returns false when no "cast" entry exists. Otherwise it returns the last value written by
     * setCastCheck or settoast.
     */
    fun getCastCheck(): Boolean {
        return sharedPref.getBoolean("cast", false)
    }

    /**
     * Writes the "cast" key, the same one setCastCheck uses. Example: setCastCheck(true) followed
     * by settoast(false) leaves both getCastCheck() and gettoast() returning false.
     */
    fun settoast( status: Boolean) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("cast", status)
        editor.apply()
    }

    /**
     * Reads "cast" with the same default as getCastCheck, so the two getters always agree.
     */
    fun gettoast(): Boolean {
        return sharedPref.getBoolean("cast", false)
    }

    /**
     * Writes "deviceCheck", the key setDeviceCheck also uses. Example: setDeviceCheck(false)
     * followed by setgrantCheck(true) makes getDeviceCheck() return true.
     */
    fun setgrantCheck(status: Boolean) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("deviceCheck", status)
        editor.apply()
    }

    /**
     * Reads "deviceCheck", so it returns whatever setDeviceCheck or setgrantCheck stored last, or
     * false if neither has run.
     */
    fun getgrantCheck(): Boolean {
        return sharedPref.getBoolean("deviceCheck", false)
    }



    /**
     * Returns true only when the package manager reports an installer name for this app and that
     * name is one of the two listed package names. It does not use sharedPref. The context
     * parameter shadows the class field, so the caller's Context is the one queried.
     */
    fun verifyInstallerId(context: Context): Boolean {
        // A list with valid installers package name
        val validInstallers: List<String> =
            ArrayList(listOf("com.android.vending", "com.google.android.feedback"))
        // Check if the installer is a valid store
        return context.getPackageManager().getInstallerPackageName(context.packageName)
            ?.let {
                // contains runs only when the installer name is non-null. A null name skips the
                // let block, the expression becomes null == true, which is false, so the method
                // returns false.
                validInstallers.contains(
                    it
                )
            } == true
    }

    /**
     * Stores a Boolean under "purchaseproduct", even though the parameter is named id.
     * getPuchasedProduct reads it back.
     */
    fun setPurchasedProduct(id: Boolean) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean("purchaseproduct", id)
        editor.apply()
    }

    /**
     * Returns false until setPurchasedProduct has run, so a fresh install reads as not purchased.
     */
    fun getPuchasedProduct(): Boolean {
        return sharedPref.getBoolean("purchaseproduct", false)
    }

    /**
     * Writes under the literal "all_native_ad". The getter below reads the key given by
     * R.string.all_native_ad, so the stored value comes back only when that resource's text equals
     * this literal.
     */
    fun setadmobe_all_native_ad(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("all_native_ad", id)
        editor.apply()
    }

    /**
     * Resolves both the key and the fallback from resources on every call. With nothing stored, it
     * returns the text of R.string.off. Storing an empty string returns "" and not the fallback,
     * because the default applies only when the key is absent. The !! cannot fail for values
     * written by these setters, since the default is non-null and they store non-null strings.
     */
    fun getadmobe_all_native_ad(): String {
        return sharedPref.getString(
            context.getString(R.string.all_native_ad),
            context.getString(R.string.off)
        )!!
    }


    // for feature button native-------------------------
    fun setnative_id(id: String) {
        // Each setter makes its own editor and its own apply(). Setting several ids in a row
        // therefore queues one background write per call rather than a single batch.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("native_id", id)
        editor.apply()
    }

    /**
     * Like every string getter here, this reads through R.string.native_id and returns the
     * R.string.off text when no value is stored under that key.
     */
    fun getnative_id(): String {
        return sharedPref.getString(
            context.getString(R.string.native_id),
            context.getString(R.string.off)
        )!!
    }

    fun setbanner_id(id: String) {
        // "banner_id" is a separate entry from "banner_ad", which setAllBanner writes, so the two
        // banner values never overwrite each other.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("banner_id", id)
        editor.apply()
    }

    fun getbanner_id(): String {
        return sharedPref.getString(
            context.getString(R.string.banner_id),
            context.getString(R.string.off)
        )!!
    }

    fun setinter_id(id: String) {
        // Stored as plain text with no check. An empty or malformed id is saved as given and
        // returned as given by getinter_id.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("inter_id", id)
        editor.apply()
    }

    fun getinter_id(): String {
        return sharedPref.getString(
            context.getString(R.string.inter_id),
            context.getString(R.string.off)
        )!!
    }

    fun setadmobe_all_inter_app_ad(id: String) {
        // The key "all_app_inter" differs from the method name. The getter below resolves its key
        // through R.string.all_app_inter.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("all_app_inter", id)
        editor.apply()
    }

    fun getadmobe_all_inter_app_ad(): String {
        return sharedPref.getString(
            context.getString(R.string.all_app_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setdashboard_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("dashboard_native", id)
        editor.apply()
    }

    fun getdashboard_native(): String {
        return sharedPref.getString(
            context.getString(R.string.dashboard_native),
            context.getString(R.string.off)
        )!!
    }

    fun setsm_for_all_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("sm_for_all_native", id)
        editor.apply()
    }

    fun getsm_for_all_native(): String {
        return sharedPref.getString(
            context.getString(R.string.sm_for_all_native),
            context.getString(R.string.off)
        )!!
    }

    fun setmoive_trailer_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("moive_trailer_native", id)
        editor.apply()
    }

    fun getmoive_trailer_native(): String {
        return sharedPref.getString(
            context.getString(R.string.moive_trailer_native),
            context.getString(R.string.off)
        )!!
    }
    /**
     * Writes under "movie_detail_native", not a key named after the method.
     * getaboutmovie_popular_native resolves R.string.movie_detail_native for the read.
     */
    fun setaboutmovie_popular_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("movie_detail_native", id)
        editor.apply()
    }

    /**
     * Returns the value written by setaboutmovie_popular_native only when
     * R.string.movie_detail_native's text is "movie_detail_native". Otherwise it returns the
     * R.string.off text.
     */
    fun getaboutmovie_popular_native(): String {
        return sharedPref.getString(
            context.getString(R.string.movie_detail_native),
            context.getString(R.string.off)
        )!!
    }

    fun setphoto_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("photo_native", id)
        editor.apply()
    }

    fun getphoto_native(): String {
        return sharedPref.getString(
            context.getString(R.string.photo_native),
            context.getString(R.string.off)
        )!!
    }

    fun setvideo_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("video_native", id)
        editor.apply()
    }

    fun getvideo_native(): String {
        return sharedPref.getString(
            context.getString(R.string.video_native),
            context.getString(R.string.off)
        )!!
    }

    fun setfamous_country_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("famous_country_native", id)
        editor.apply()
    }

    fun getfamous_country_native(): String {
        return sharedPref.getString(
            context.getString(R.string.famous_country_native),
            context.getString(R.string.off)
        )!!
    }

    fun setfamouscity_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("famous_city_native", id)
        editor.apply()
    }

    fun getfamouscity_native(): String {
        return sharedPref.getString(
            context.getString(R.string.famous_city_native),
            context.getString(R.string.off)
        )!!
    }

    fun setdetailclock_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("detailclock_native", id)
        editor.apply()
    }

    fun getdetailclock_native(): String {
        return sharedPref.getString(
            context.getString(R.string.detailclock_native),
            context.getString(R.string.off)
        )!!
    }
    fun setwonder_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("wonder_native", id)
        editor.apply()
    }

    fun getwonder_native(): String {
        return sharedPref.getString(
            context.getString(R.string.wonder_native),
            context.getString(R.string.off)
        )!!
    }

    fun setshare_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("share_native", id)
        editor.apply()
    }

    /**
     * Reads the entry that setshare_native writes, resolving its key through
     * R.string.share_native.
     */
    fun geshare_native(): String {
        return sharedPref.getString(
            context.getString(R.string.share_native),
            context.getString(R.string.off)
        )!!
    }

    fun setscandevice_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        // The key "scan_device_native" uses underscores that the method name drops. The getter
        // gescandevice_native resolves it through R.string.scan_device_native.
        editor.putString("scan_device_native", id)
        editor.apply()
    }

    fun gescandevice_native(): String {
        return sharedPref.getString(
            context.getString(R.string.scan_device_native),
            context.getString(R.string.off)
        )!!
    }

    fun setwebvideo_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("web_video_native", id)
        editor.apply()
    }

    fun getwebvideo_native(): String {
        return sharedPref.getString(
            context.getString(R.string.web_video_native),
            context.getString(R.string.off)
        )!!
    }

    fun sethistory_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("history_native", id)
        editor.apply()
    }

    fun gethistory_native(): String {
        return sharedPref.getString(
            context.getString(R.string.history_native),
            context.getString(R.string.off)
        )!!
    }

    fun setbookmark_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("bookmark_native", id)
        editor.apply()
    }

    fun getbookmark_native(): String {
        return sharedPref.getString(
            context.getString(R.string.bookmark_native),
            context.getString(R.string.off)
        )!!
    }

    fun setwebview_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("web_view_native", id)
        editor.apply()
    }

    fun getwebview_native(): String {
        return sharedPref.getString(
            context.getString(R.string.web_view_native),
            context.getString(R.string.off)
        )!!
    }

    fun setabout_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("about_native", id)
        editor.apply()
    }

    fun getabout_native(): String {
        return sharedPref.getString(
            context.getString(R.string.about_native),
            context.getString(R.string.off)
        )!!
    }

    fun setAllBanner(id: String) {
        // "banner_ad" is read back by getAllBanner and is distinct from the "banner_id" entry used
        // by setbanner_id.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("banner_ad", id)
        editor.apply()
    }

    fun getAllBanner(): String {
        return sharedPref.getString(
            context.getString(R.string.banner_ad),
            context.getString(R.string.off)
        )!!
    }

    fun sethowtouse_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("howtouse_native", id)
        editor.apply()
    }

    fun gethowtouse_native(): String {
        return sharedPref.getString(
            context.getString(R.string.howtouse_native),
            context.getString(R.string.off)
        )!!
    }

    fun setsupportdevice_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("support_device_native", id)
        editor.apply()
    }

    fun getsupportdevice_native(): String {
        return sharedPref.getString(
            context.getString(R.string.support_device_native),
            context.getString(R.string.off)
        )!!
    }


    // for feature button inter-------------------------
    fun setsmconnect_dash(id: String) {
        // Starts the screen-button interstitial group. These follow the same pattern: a literal
        // key on write, a resource key on read, and the R.string.off text as the fallback.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("sm_connect_dash_inter", id)
        editor.apply()
    }

    /**
     * Pairs with setsmconnect_dash, which stores under "sm_connect_dash_inter". The method names
     * drop the "_inter" suffix, but the key keeps it.
     */
    fun getsmconnect_dash(): String {
        return sharedPref.getString(
            context.getString(R.string.sm_connect_dash_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setcastconnect_dash_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("cast_connect_dash_inter", id)
        editor.apply()
    }

    fun getcastconnect_dash_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.cast_connect_dash_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setwebconnect_dash_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("web_connect_dash_inter", id)
        editor.apply()
    }

    fun getwebconnect_dash_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.web_connect_dash_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setmovietrailer_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("movie_trailer_inter", id)
        editor.apply()
    }

    fun getmovietrailer_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.movie_trailer_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setphoto_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("photo_inter", id)
        editor.apply()
    }

    fun getphoto_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.photo_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setvideo_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("video_inter", id)
        editor.apply()
    }

    fun getvideo_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.video_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setfamousplaces_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("famous_places_inter", id)
        editor.apply()
    }

    fun getfamousplaces_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.famous_places_inter),
            context.getString(R.string.off)
        )!!
    }
    fun setworldwonder_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("worldwonder_inter", id)
        editor.apply()
    }

    fun getworldwonder_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.worldwonder_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setfamousplaces_item_inter(id: String) {
        // "famous_places_item_inter" is separate from "famous_places_inter", which
        // setfamousplaces_inter writes, so list-level and item-level values are stored
        // independently.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("famous_places_item_inter", id)
        editor.apply()
    }

    fun getfamousplaces_item_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.famous_places_item_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setfamouscity_item_inter(id: String) {
        // "famous_city_item_inter" and "famous_city_back_inter" are different entries, so setting
        // one leaves the other unchanged.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("famous_city_item_inter", id)
        editor.apply()
    }

    fun getfamouscity_item_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.famous_city_item_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setwatchlive_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("watch_live_inter", id)
        editor.apply()
    }

    fun getwatchlive_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.watch_live_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setshare_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("share_inter", id)
        editor.apply()
    }

    fun getshare_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.share_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setsatelite_inter(id: String) {
        // Stores under "satellite_inter", spelled differently from the method name.
        // getsatelite_inter resolves the key through R.string.satellite_inter.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("satellite_inter", id)
        editor.apply()
    }

    /**
     * With nothing stored under R.string.satellite_inter's key, this returns the R.string.off
     * text.
     */
    fun getsatelite_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.satellite_inter),
            context.getString(R.string.off)
        )!!

    }

    fun setmoreinfo_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("more_info_inter", id)
        editor.apply()
    }

    fun getmoreinfo_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.more_info_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setconnectdevice_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("connect_device_inter", id)
        editor.apply()
    }

    fun getconnectdevice_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.connect_device_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setsearch_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("search_inter", id)
        editor.apply()
    }

    fun getsearch_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.search_inter),
            context.getString(R.string.off)
        )!!
    }

    fun sethistory_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("history_inter", id)
        editor.apply()
    }

    fun gethistory_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.history_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setbookmark_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("bookmark_inter", id)
        editor.apply()
    }

    fun getbookmark_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.bookmark_inter),
            context.getString(R.string.off)
        )!!
    }

    fun sethowtouse_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("howtouse_inter", id)
        editor.apply()
    }

    fun gethowtouse_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.howtouse_inter),
            context.getString(R.string.off)
        )!!
    }

    fun sethistorydelete_inter(id: String) {
        // "history_delete_inter" is its own entry, separate from "history_inter" and
        // "history_back_inter".
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("history_delete_inter", id)
        editor.apply()
    }

    fun gethistorydelete_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.history_delete_inter),
            context.getString(R.string.off)
        )!!
    }
    fun setbookmark_delete(id: String) {
        // Writes "bookmark_delete_inter", although the method name has no "_inter".
        // getbookmark_delete reads it through R.string.bookmark_delete_inter.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("bookmark_delete_inter", id)
        editor.apply()
    }

    fun getbookmark_delete(): String {
        return sharedPref.getString(
            context.getString(R.string.bookmark_delete_inter),
            context.getString(R.string.off)
        )!!
    }
    fun settermprivacy_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("term_privacy_inter", id)
        editor.apply()
    }

    fun gettermprivacy_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.term_privacy_inter),
            context.getString(R.string.off)
        )!!
    }



    fun setmoreapp_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("more_app_inter", id)
        editor.apply()
    }

    fun getmoreapp_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.more_app_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setaboutus_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("aboutus_inter", id)
        editor.apply()
    }

    fun getaboutus_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.aboutus_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setsupportdevice_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("support_device_inter", id)
        editor.apply()
    }

    fun getsupportdevice_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.support_device_inter),
            context.getString(R.string.off)
        )!!
    }


    // ************* for feature back inter ads

    fun setsmforall_back(id: String) {
        // Starts the back-navigation interstitial group. Each key ends in "_back" or "_back_inter"
        // and is kept apart from the same screen's button entry.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("sm_for_all_back", id)
        editor.apply()
    }

    fun getsmforall_back(): String {
        return sharedPref.getString(
            context.getString(R.string.sm_for_all_back),
            context.getString(R.string.off)
        )!!
    }

    fun setmovietrailer_back(id: String) {
        // "movie_trailer_back" and "movie_trailer_inter" are separate entries. Changing one does
        // not affect what getmovietrailer_inter returns.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("movie_trailer_back", id)
        editor.apply()
    }

    fun getmovietrailer_back(): String {
        return sharedPref.getString(
            context.getString(R.string.movie_trailer_back),
            context.getString(R.string.off)
        )!!
    }

    fun setmoviedetail_back(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("movie_detail_back", id)
        editor.apply()
    }

    fun getmoviedetail_back(): String {
        return sharedPref.getString(
            context.getString(R.string.movie_detail_back),
            context.getString(R.string.off)
        )!!
    }

    fun setvideoback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("video_back_inter", id)
        editor.apply()
    }

    fun getvideoback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.video_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setphotoback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("photo_back_inter", id)
        editor.apply()
    }

    fun getphotoback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.photo_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setfamousplacesback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("famous_places_back_inter", id)
        editor.apply()
    }

    fun getfamousplacesback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.famous_places_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setfamouscityback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("famous_city_back_inter", id)
        editor.apply()
    }

    fun getfamouscityback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.famous_city_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setwonderback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("wonder_back_inter", id)
        editor.apply()
    }

    fun getwonderback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.wonder_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setcityback_inter(id: String) {
        // "city_back_inter" is a different entry from "famous_city_back_inter", which
        // setfamouscityback_inter writes.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("city_back_inter", id)
        editor.apply()
    }

    fun getcityback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.city_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setshareback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("share_back_inter", id)
        editor.apply()
    }

    fun getshareback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.share_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setscandeviceback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("scan_device_back_inter", id)
        editor.apply()
    }

    fun getscandeviceback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.scan_device_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setwebvideoback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("web_video_back_inter", id)
        editor.apply()
    }

    fun getwebvideoback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.web_video_back_inter),
            context.getString(R.string.off)
        )!!
    }


    fun setwebviewback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("web_view_back_inter", id)
        editor.apply()
    }

    fun getwebviewback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.web_view_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun sethistoryback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("history_back_inter", id)
        editor.apply()
    }

    fun gethistoryback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.history_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setbookmarkback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("bookmark_back_inter", id)
        editor.apply()
    }

    fun getbookmarkback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.bookmark_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun sethowtouseback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("howtouse_back_inter", id)
        editor.apply()
    }

    fun gethowtouseback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.howtouse_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setsupportback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("support_back_inter", id)
        editor.apply()
    }

    fun getsupportback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.support_back_inter),
            context.getString(R.string.off)
        )!!
    }

    fun setaboutusback_inter(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("aboutus_back_inter", id)
        editor.apply()
    }

    fun getaboutusback_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.aboutus_back_inter),
            context.getString(R.string.off)
        )!!
    }



    fun setexit_native(id: String) {
        // Writes "exit_native"; getexit_native falls back to the R.string.off text if this has
        // never been called.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("exit_native", id)
        editor.apply()
    }

    fun getexit_native(): String {
        return sharedPref.getString(
            context.getString(R.string.exit_native),
            context.getString(R.string.off)
        )!!
    }
    fun setsplash_native(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("splash_native", id)
        editor.apply()
    }

    fun getsplash_native(): String {
        return sharedPref.getString(
            context.getString(R.string.splash_native),
            context.getString(R.string.off)
        )!!
    }
    fun setexitno_inter(id: String) {
        // Stores under "exit_no_inter". The getter resolves R.string.exit_no_inter for the read.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("exit_no_inter", id)
        editor.apply()
    }

    fun getexitno_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.exit_no_inter),
            context.getString(R.string.off)
        )!!
    }
    fun setsplash_inter(id: String) {
        // "splash_inter" is separate from "splash_inter_id" and "admobe_splash_inter_id", so each
        // of these splash strings is set and read on its own.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("splash_inter", id)
        editor.apply()
    }

    fun getsplash_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.splash_inter),
            context.getString(R.string.off)
        )!!
    }
    fun setsplash_native_id(id: String) {
        // "splash_native_id" is separate from "splash_native", which setsplash_native writes, and
        // from "admob_dash_native_id".
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("splash_native_id", id)
        editor.apply()
    }

    fun getsplash_native_id(): String {
        return sharedPref.getString(
            context.getString(R.string.splash_native_id),
            context.getString(R.string.off)
        )!!
    }
    fun setsplash_inter_id(id: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("splash_inter_id", id)
        editor.apply()
    }

    fun getsplash_inter_id(): String {
        return sharedPref.getString(
            context.getString(R.string.splash_inter_id),
            context.getString(R.string.off)
        )!!
    }
    fun setadmobe_splash_native(id: String) {
        // Stores under "admob_dash_native_id", not a key named after the method.
        // getadmobe_splash_native reads through R.string.admob_dash_native_id.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("admob_dash_native_id", id)
        editor.apply()
    }

    fun getadmobe_splash_native(): String {
        // Returns the R.string.off text until setadmobe_splash_native has stored a value under the
        // resolved key.
        return sharedPref.getString(
            context.getString(R.string.admob_dash_native_id),
            context.getString(R.string.off)
        )!!
    }
    fun setadmobe_splash_inter(id: String) {
        // The key "admobe_splash_inter_id" keeps the spelling of the method name. The getter
        // resolves it through R.string.admobe_splash_inter_id.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("admobe_splash_inter_id", id)
        editor.apply()
    }

    fun getadmobe_splash_inter(): String {
        return sharedPref.getString(
            context.getString(R.string.admobe_splash_inter_id),
            context.getString(R.string.off)
        )!!
    }
    fun setsplash_ctr(id: String) {
        // Stored and returned as a String with no parsing here. Any numeric reading of it is left
        // to callers, and with nothing stored they get the R.string.off text.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("splash_ctr", id)
        editor.apply()
    }

    fun getsplash_ctr(): String {
        return sharedPref.getString(
            context.getString(R.string.splash_ctr),
            context.getString(R.string.off)
        )!!
    }
    fun setdash_inter_id(id: String) {
        // Writes "admob_dash_inter_id", a key that differs from the method name. getdash_inter_id
        // resolves R.string.admob_dash_inter_id for the read.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("admob_dash_inter_id", id)
        editor.apply()
    }

    fun getdash_inter_id(): String {
        return sharedPref.getString(
            context.getString(R.string.admob_dash_inter_id),
            context.getString(R.string.off)
        )!!
    }
    fun setappopen_id(id: String) {
        // Stores under "admob_appopen_id". The getter below resolves its key through
        // R.string.admob_appopen_id.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString("admob_appopen_id", id)
        editor.apply()
    }

    /**
     * Like the other string getters, this returns the stored text as-is, or the R.string.off text
     * when no entry exists under the resolved key.
     */
    fun getappopen_id(): String {
        return sharedPref.getString(
            context.getString(R.string.admob_appopen_id),
            context.getString(R.string.off)
        )!!
    }



}
