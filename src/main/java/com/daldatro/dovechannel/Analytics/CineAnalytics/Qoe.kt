/*
 * Records quality-of-experience data for a stream: its URL, its rate and the kind of network in
 * use. config stores the URL and rate and probes ConnectivityManager through AppController's
 * context to get a network label. payload maps that label to an AnalyticsConfig.NetworkType
 * constant and writes three keys. The label and the mapped constant share one field, which payload
 * overwrites with the constant.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.daldatro.dovechannel.utils.AppController
import org.json.JSONException
import org.json.JSONObject

object Qoe {
    private var streamRate: Float = 0f
    private var streamUrl: String = ""
    private var network: String = ""

    /**
     * SuppressLint only silences the lint check; the connectivity calls still need the
     * network-state permission at runtime.
     */
    @SuppressLint("MissingPermission")
    private fun getNetworkType(context:Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        // Branch order matters: transport checks run first, so Wi-Fi or Ethernet wins even when a
        // cellular subtype is present. With no active network both objects are null, every
        // comparison is false, and the result is "OTHER".
        return when {
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> {
                "WIFI"
            }
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> {
                "ETHERNET"
            }
            // GPRS, EDGE, CDMA, 1xRTT and iDEN subtypes are reported as 2G.
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_GPRS ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_EDGE ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_CDMA ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_1xRTT ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_IDEN -> {
                "2G"
            }
            // UMTS, EVDO, HSPA-family and eHRPD subtypes are grouped as 3G.
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_UMTS ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_EVDO_A ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_HSDPA ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_HSUPA ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_HSPA ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_EVDO_B ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_EHRPD ||
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_HSPAP -> {
                "3G"
            }
            // Only the LTE subtype is treated as 4G, and only NR as 5G below.
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_LTE -> {
                "4G"
            }
            activeNetworkInfo?.subtype == TelephonyManager.NETWORK_TYPE_NR -> {
                "5G"
            }
            else -> {
                "OTHER"
            }
        }
    }

    fun config(stream_url: String, stream_rate: Float){
        streamUrl =stream_url
        streamRate = stream_rate
        // The network is probed at config time, not when payload is built, so a later network
        // change shows only after config is called again.
        network = getNetworkType(AppController.getInstance()!!.context)
    }
    @get:Throws(JSONException::class)
    val payload: JSONObject get() {
        // Translates the stored label into a constant, for example "3G" becomes THREE_G; any label
        // not listed falls to OTHER.
        when (network) {
            "WIFI" -> {
                network = AnalyticsConfig.NetworkType.WIFI
            }
            "ETHERNET" -> {
                network = AnalyticsConfig.NetworkType.ETHERNET
            }
            "2G" -> {
                network = AnalyticsConfig.NetworkType.TWO_G
            }
            "3G" -> {
                network = AnalyticsConfig.NetworkType.THREE_G
            }
            "4G" -> {
                network = AnalyticsConfig.NetworkType.FOUR_G
            }
            "5G" -> {
                network = AnalyticsConfig.NetworkType.FIVE_G
            }
            else -> {
                network = AnalyticsConfig.NetworkType.OTHER
            }
        }
        val payLoad = JSONObject()
        payLoad.put("stream_url", streamUrl)
        // streamRate is a Float, so it is written as a JSON number.
        payLoad.put("stream_rate", streamRate)
        payLoad.put("network_type", network)
        return payLoad
    }
}
