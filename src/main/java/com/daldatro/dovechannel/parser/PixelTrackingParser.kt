/*
 * Sends pixel tracking requests: each public method forwards its URL to callApi, which enqueues
 * sendPixelTrackingData and only logs whether the call succeeded or failed.
 */
package com.daldatro.dovechannel.parser

import android.util.Log
import com.daldatro.dovechannel.network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PixelTrackingParser {
    private fun callApi(url: String?) {
        // A null URL sends nothing, and because the response type is Unit no response data is
        // read.
        if (url != null) {
            RetrofitClient.getApiInterface().sendPixelTrackingData(url).enqueue(object :
                Callback<Unit> {
                override fun onResponse(
                    call: Call<Unit>,
                    response: Response<Unit>
                ) {
                    Log.e("callApi________", "success")
                }

                // Failures are only logged, and callers get no signal in either case.
                override fun onFailure(call: Call<Unit>, t: Throwable) {
                    Log.e("callApi________", "fail")
                }
            })
        }
    }

    fun getPageLoadFun(url: String?) {
        callApi(url)
    }

    fun getVideoTrackingFun(url: String?) {
        callApi(url)
    }

    fun getPlayTrailerFun(url: String?) {
        callApi(url)
    }
}
