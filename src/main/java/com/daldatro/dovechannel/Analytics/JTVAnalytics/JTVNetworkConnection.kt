/*
 * Posts one analytics event map asynchronously through the shared Retrofit client.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JTVNetworkConnection {

    /**
     * Does nothing when the URL is null. Otherwise it writes the URL into the caller's map under
     * "url", wraps the map in a one-element list to match the endpoint's list body, and enqueues
     * the call so it runs off the calling thread.
     */
    fun JTVPostRequest(
        primaryLogUrl: String?,
        logData: HashMap<String, Any>,
        myCallback: (JsonObject) -> Unit
    ) {
        if (primaryLogUrl != null) {
            logData["url"] = primaryLogUrl
            val reportList = ArrayList<HashMap<String, Any>>()
            reportList.add(logData)
            val call: Call<Any> =
                JTVRetrofitClient.jtvApiInterface.sendLogDataToServer(
                    primaryLogUrl,
                    reportList
                )
            call.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {


                }

                override fun onFailure(call: Call<Any>, t: Throwable) {

                }
            })
        }
    }
}
