/*
 * Issues delete requests through the shared Retrofit API interface and hands the reply to a
 * caller-supplied callback as an org.json JSONObject. Both functions enqueue the call, so they
 * return at once and the callback runs later from Retrofit's Callback. The Gson JsonObject body is
 * turned into text with toString and parsed again by JSONObject. Only successful (2xx) responses
 * can reach the callback. Network failures and non-2xx replies end without calling it, so callers
 * must not wait on it unconditionally.
 */
package com.daldatro.dovechannel.parser

import com.google.gson.JsonObject
import com.daldatro.dovechannel.network.RetrofitClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DeleteMethodParser {
    /**
     * Sends map with url via deleteMapResponse; url must be non-null, or the !! throws before any
     * request is made.
     */
    fun httpDeleteMethodMap(url: String?, map: HashMap<String, Any>, myCallback: (JSONObject?) -> Unit) {

        //Create the retrofit request with String path
        RetrofitClient.getApiInterface().deleteMapResponse(url!!, map)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        if (response.isSuccessful) {
                            // Any 2xx code other than 200, for example 204, takes the else branch,
                            // which is handled the same way.
                            if (response.code() == 200) {
                                // A null body makes the elvis return leave onResponse, so
                                // myCallback is not called. A body that JSONObject cannot parse
                                // throws into the catch below, which also skips the callback.
                                val jsonObject = JSONObject(response.body()?.toString() ?: return)
                                myCallback(jsonObject)
                            } else {
                                val jsonObject = JSONObject(response.body()?.toString() ?: return)
                                myCallback(jsonObject)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // Failures are ignored; the callback is not invoked
                }
            })
    }


    /**
     * Follows the same flow as httpDeleteMethodMap without a request map. Here a null or
     * unparseable body calls myCallback(null) instead of skipping the callback.
     */
    fun httpDeleteMethodObject(url: String?, myCallback: (JSONObject?) -> Unit) {

        //Create the retrofit request with String path
        RetrofitClient.getApiInterface().deleteObjectResponse(url!!)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        if (response.isSuccessful) {
                            if (response.code() == 200) {
                                val body = response.body()
                                if (body != null) {
                                    // The inner try keeps a parse failure from reaching the outer
                                    // catch, so the caller still hears back.
                                    try {
                                        val jsonObject = JSONObject(body.toString())
                                        myCallback(jsonObject)
                                    } catch (e: Exception) {
                                        myCallback(null)
                                    }
                                } else {
                                    myCallback(null)
                                }

                            } else {
                                val body = response.body()
                                if (body != null) {
                                    try {
                                        val jsonObject = JSONObject(body.toString())
                                        myCallback(jsonObject)
                                    } catch (e: Exception) {
                                        myCallback(null)
                                    }
                                } else {
                                    myCallback(null)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // Failures are ignored; the callback is not invoked
                }
            })
    }
}
