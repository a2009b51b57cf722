/*
 * Sends Retrofit requests to already-built URLs and converts the Gson JsonObject body into an
 * org.json JSONObject for the callback. Both methods enqueue the call, so the callback runs later
 * on Retrofit's callback executor, not on the calling thread. They differ in which response cases
 * reach the callback.
 */
package com.daldatro.dovechannel.parser

import com.google.gson.JsonObject
import com.daldatro.dovechannel.network.RetrofitClient
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PutMethodParser {
    /**
     * Apart from a network failure, the callback fires only for a 2xx response that has a body.
     * Any other response produces no callback.
     */
    fun httpPutApplication(
        url: String,
        myCallback: (JSONObject?) -> Unit
    ) {
        // On a network failure myCallback is invoked with null.
        RetrofitClient.getApiInterface().refreshYounifyToken(url).enqueue(object :
            Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                myCallback.invoke(null)
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    if (response.isSuccessful) {
                        // Both branches do the same thing, so a 2xx code such as 201 is handled
                        // exactly like 200.
                        if (response.code() == 200) {
                            myCallback.invoke(
                                JSONObject(
                                    response.body()?.toString()
                                        ?: return
                                )
                            )
                        } else {
                            myCallback.invoke(
                                JSONObject(
                                    response.body()?.toString()
                                        ?: return
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
    /**
     * Replaces the sub-profile macro before sending. Network failures are ignored, so unlike
     * httpPutApplication the callback is not called in that case.
     */
    fun ratingUpdate(url: String, myCallback: (JSONObject?) -> Unit) {
        val tempURL = replaceSubProfileMacro(url)
        RetrofitClient.getApiInterface().ratingUpdate(tempURL).enqueue(object :
            Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    if (response.isSuccessful) {
                        // Here a 2xx code other than 200, or a 200 with no body, yields null. A
                        // non-2xx response yields no callback at all.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                myCallback.invoke(
                                    JSONObject(
                                        response.body()?.toString() ?: return
                                    )
                                )
                            }
                            else
                                myCallback.invoke(null)
                        } else
                            myCallback.invoke(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
