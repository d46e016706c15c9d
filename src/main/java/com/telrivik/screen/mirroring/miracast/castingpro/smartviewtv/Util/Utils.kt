/*
 * Collects Android helpers for screen size and orientation, alert dialogs and toasts, app version
 * lookup, time formatting, the Wi-Fi IPv4 address and connectivity checks, plus one shared flag.
 * checkRequestBoolean starts false in init and is changed through setDashRequestAdmobe and read
 * through getdashRequestAdmob. NativeAdDestroy releases the native ad held in
 * Native_Ads_Pre.nativeAdComp and nulls the field so the same ad is not destroyed twice.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.R
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds.Native_Ads_Pre

import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

object Utils {
     private const val TAG = "Utils"

    var  checkRequestBoolean: Boolean?

    init {
        checkRequestBoolean = false
    }

    /**
     * Get the display size
     */
    fun getDisplaySize(context: Context): Point {
        // x holds the width and y the height reported by the default display, in pixels.
        val size = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        size.x = wm.defaultDisplay.width
        size.y = wm.defaultDisplay.height
        return size


    }

    fun isOrientationPortrait(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * The OK button only cancels the dialog; nothing else runs when it closes.
     */
    fun showErrorDialog(context: Context?, errorString: String?) {
        AlertDialog.Builder(context)
            .setTitle("Error")
            .setMessage(errorString)
            .setPositiveButton(
                R.string.ok
            ) { dialog, which -> dialog.cancel() }.create().show()
    }

    fun showOopsDialog(context: Context, resourceId: Int) {
        AlertDialog.Builder(context).setTitle("Oops")
            .setMessage(context.getString(resourceId))
            .setPositiveButton(R.string.ok) { dialog, which -> dialog.cancel() }
            .setIcon(R.drawable.ic_action_alerts_and_states_warning).create().show()
    }

    @JvmStatic
    fun getAppVersionName(context: Context): String? {
        var result: String? = null
        // Any exception, such as a missing package, is swallowed and null is returned.
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            result = pi.versionName
        } catch (e: Exception) {
        }
        return result
    }

    fun showToast(context: Context, resourceId: Int) {
        Toast.makeText(context, context.getString(resourceId), Toast.LENGTH_LONG).show()
    }

    /**
     * Example: 3725000 ms gives 3725 s, hh=1, mm=(3725%3600)/60=2, ss=3725%60=5, so "1:02:05".
     * 65000 ms gives "1:05" with no hour part. Leftover milliseconds are dropped by integer
     * division.
     */
    fun formatMillis(millisec: Int): String {
        val seconds = millisec / 1000
        val hh = seconds / 3600
        val mm = seconds % 3600 / 60
        val ss = seconds % 60
        return if (hh > 0) {
            String.format("%d:%02d:%02d", hh, mm, ss)
        } else {
            String.format("%d:%02d", mm, ss)
        }
    }

    fun findIPAddress(context: Context): String? {
        val applicationContext = context.applicationContext
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var ipAddressString: String? = null
        try {
            if (wifiManager.connectionInfo != null) {
                val wifiInfo = wifiManager.connectionInfo
                val ipAddress = wifiInfo.ipAddress
                // WifiInfo.ipAddress stores the first octet in the lowest byte, so writing it
                // little-endian yields the octets in dotted order a.b.c.d for InetAddress.
                val byteBuffer = ByteBuffer.allocate(4)
                    .order(ByteOrder.LITTLE_ENDIAN).putInt(ipAddress)
                val ipByteArray = byteBuffer.array()
                val ipAddr: InetAddress = InetAddress.getByAddress(ipByteArray)
                ipAddressString = ipAddr.hostAddress
            }
            // If connectionInfo was null, the !! throws here, and the catch block logs it and
            // returns null.
            return ipAddressString!!
        } catch (e: Exception) {
            Log.e(Utils::class.java.name, "Error finding IpAddress: " + e.message, e)
            return ipAddressString
        }
    }

    fun setDashRequestAdmobe(dashRequest: Boolean) {
        checkRequestBoolean = dashRequest
    }

    fun getdashRequestAdmob(): Boolean {
        // The !! relies on the field being non-null; init sets false and the setter accepts only
        // non-null values.
        return checkRequestBoolean!!
    }

    fun NativeAdDestroy(){
        if (Native_Ads_Pre.nativeAdComp != null) {
            Native_Ads_Pre.nativeAdComp!!.destroy()
            Native_Ads_Pre.nativeAdComp = null
            }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network, and true only when the active network
        // reports itself connected.
        return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
    }








}
