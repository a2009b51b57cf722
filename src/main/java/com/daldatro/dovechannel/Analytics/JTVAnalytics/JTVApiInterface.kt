/*
 * Retrofit declarations that POST analytics logs to a full URL supplied by the caller; the
 * client's converter serializes the body.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

import com.google.gson.JsonArray

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface JTVApiInterface {

    @POST()
    fun sendLogDataToServerV2(@Url url: String, @Body jtvApiEvent: JsonArray?): Call<Unit>

    /**
     * JTVNetworkConnection sends through this method only.
     */
    @POST()
    fun sendLogDataToServer(@Url url: String, @Body logData: ArrayList<HashMap<String, Any>>?): Call<Any>

}
