/*
 * Wraps Retrofit GET calls that return JSON and converts the Gson results to org.json types for
 * the callers' callbacks. Each method enqueues an asynchronous request and maps status codes to a
 * result. The array and object variants give null on failure, the external-user variant gives an
 * empty object, and the search variant falls back to a cached result in AppUtils. The search
 * variant uses the single shared call field, so each new search cancels the one before it.
 */
package com.daldatro.dovechannel.parser

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.daldatro.dovechannel.network.RetrofitClient
import com.daldatro.dovechannel.utils.AppUtils
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import java.net.SocketTimeoutException

object GetMethodParser {
    /**
     * Holds only the latest search request; httpGetMethodObjectSearch replaces it on each call,
     * and the other methods use their own local calls.
     */
    var call: Call<JsonObject>? = null

    /**
     * Fetches a JSON array; the body is converted by serialising the Gson array to text and
     * reparsing it with JSONArray.
     */
    fun httpGetMethodArray(url: String, myCallback: (JSONArray?) -> Unit) {

        val callSendPriceArray: Call<JsonArray> = RetrofitClient.getApiInterface().getJsonArrayResponse(url)

        callSendPriceArray.enqueue(object : retrofit2.Callback<JsonArray> {
            // Network failures report null to the callback.
            override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                myCallback.invoke(null)
            }

            override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
                try {
                    // Only 200 yields data; any other status, e.g. 204 or 500,
                    // gives null.
                    if (response.isSuccessful || response.errorBody() != null) {

                        if (response.code() == 200) {
                            val responsData: JsonArray? = response.body()
                            if (responsData != null) {
                                val jsonObject = JSONArray(responsData.toString())
                                myCallback.invoke(jsonObject)
                            } else {
                                myCallback.invoke(null)
                            }
                        } else if (response.code() == 402) {

                            myCallback.invoke(null)

                        } else if (response.code() == 401) {

                            myCallback.invoke(null)
                        } else if (response.code() == 403) {

                            myCallback.invoke(null)
                        } else {
                            myCallback.invoke(null)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Fetches a JSON object; unlike the array variant, a 500 response passes its error body
     * through as JSON, so callers can see a server-side error object.
     */
    fun httpGetMethodObject(url: String?, myCallback: (JSONObject?) -> Unit) {

        // A null url fails here with a NullPointerException before any request is queued, and the
        // callback is not called.
        val callSendPriceObject: Call<JsonObject> = RetrofitClient.getApiInterface().getJsonObjectResponse(url!!)

        callSendPriceObject.enqueue(object : retrofit2.Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                myCallback.invoke(null)
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    if (response.isSuccessful || response.errorBody() != null) {

                        if (response.code() == 200) {
                            val responseData: JsonObject? = response.body()
                            if (responseData != null) {

                                // A body that org.json cannot reparse is reported as null rather
                                // than thrown.
                                try {
                                    val jsonObject2 = JSONObject(responseData.toString())
                                    myCallback.invoke(jsonObject2)
                                } catch (e: Exception) {
                                    myCallback.invoke(null)
                                }
                            }
                            else{
                                myCallback.invoke(null)
                            }
                        } else if (response.code() == 402) {

                            myCallback.invoke(null)

                        } else if (response.code() == 401) {

                            myCallback.invoke(null)
                        } else if (response.code() == 403) {

                            myCallback.invoke(null)
                        } else if (response.code() == 500) {

                            // Example: a 500 with body {"message":"x"} hands that object to the
                            // callback; a non-JSON or empty body gives null.
                            try {
                                val jsonObject1 = JSONObject(response.errorBody()!!.string())
                                myCallback.invoke(jsonObject1)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                myCallback.invoke(null)
                            }

                        } else {
                            myCallback.invoke(null)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Sends the same request as httpGetMethodObject, but network failures and non-200 statuses
     * yield an empty JSONObject instead of null, so callers can test for missing keys without a
     * null check.
     */
    fun httpGetMethodExternalUserObject(url: String?, myCallback: (JSONObject?) -> Unit) {

        val callSendPriceObject: Call<JsonObject> = RetrofitClient.getApiInterface().getJsonObjectResponse(url!!)

        callSendPriceObject.enqueue(object : retrofit2.Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                myCallback.invoke(JSONObject())
            }



            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    // Only 2xx responses reach the status branches; any other status goes straight
                    // to the empty object below.
                    if (response.isSuccessful) {

                        if (response.code() == 200) {
                            val responseData: JsonObject? = response.body()
                            if (responseData != null) {
                                val jsonObject2 = JSONObject(responseData.toString())
                                myCallback.invoke(jsonObject2)
                            }
                        } else if (response.code() == 402) {

                            val jsonObject1 = JSONObject()
                            myCallback.invoke(jsonObject1)

                        } else if (response.code() == 401) {

                            val jsonObject1 = JSONObject()
                            myCallback.invoke(jsonObject1)
                        } else if (response.code() == 403) {

                            val jsonObject1 = JSONObject()
                            myCallback.invoke(jsonObject1)
                        } else {
                            val jsonObject1 = JSONObject()
                            myCallback.invoke(jsonObject1)
                        }
                    } else {
                        val jsonObject1 = JSONObject()
                        myCallback.invoke(jsonObject1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Runs a search request, cancelling the previous one through the shared call field. The
     * Boolean is true for a fresh server result and false when the cached AppUtils.searchResult is
     * returned instead.
     */
    fun httpGetMethodObjectSearch(url: String?, myCallback: (JSONObject, Boolean) -> Unit) {
        if (call != null) {
            // Cancelling an earlier request makes Retrofit report it to onFailure with a
            // non-timeout exception, so a superseded search produces no callback.
            if (call!!.isExecuted)
                call!!.cancel()
        }

        call = RetrofitClient.getApiInterface().getJsonObjectResponse(url!!)

        call!!.enqueue(object : retrofit2.Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Only timeouts are handled: searchMessage records the timeout, and the cached
                // result, if any, is returned with false; other failures produce no callback.
                if (t is SocketTimeoutException) {
                    AppUtils.searchMessage = "SocketTimeoutException"
                    val jsonObject1 = AppUtils.searchResult
                    if (jsonObject1 != null)
                        myCallback.invoke(jsonObject1, false)

                }
            }


            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    if (response.isSuccessful) {

                        // A successful response clears any earlier timeout message.
                        AppUtils.searchMessage = ""
                        if (response.code() == 200) {
                            val responsData: JsonObject? = response.body()
                            if (responsData != null) {
                                val jsonObject1 = JSONObject(responsData.toString())
                                myCallback.invoke(jsonObject1, true)
                            }
                        } else {
                            // For a non-200 success status the error body is read and dropped,
                            // then the cached result stands in, flagged false.
                            if (response.errorBody() != null) {
                                response.errorBody()!!.string()
                            }
                            val jsonObject1 = AppUtils.searchResult
                            if (jsonObject1 != null)
                                myCallback.invoke(jsonObject1, false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}
