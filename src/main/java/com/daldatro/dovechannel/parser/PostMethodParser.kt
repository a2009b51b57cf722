/*
 * Wraps the shared Retrofit API in callback-style POST helpers that deliver each response body as
 * an org.json JSONObject. Each method enqueues one asynchronous call. In onResponse it converts
 * the Gson JsonObject body by serialising it to text and reparsing it. The caller's callback runs
 * only for a 2xx response with a non-null body, and errors thrown while converting, or by the
 * callback itself, are caught and printed. Three methods first screen out a null, empty or "null"
 * URL and rewrite it with replaceSubProfileMacro. httpPostApplication and the two LetterBoxd
 * helpers send the URL unchanged.
 */
package com.daldatro.dovechannel.parser

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.daldatro.dovechannel.network.RetrofitClient
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PostMethodParser {
    fun httpPostApplication(
        url: String, dataList: ArrayList<HashMap<String, Any>>, myCallback: (JSONObject?) -> Unit
    ) {
        // Sends dataList as the request payload via sendUnifyData, and the URL gets no validation
        // or macro rewrite here.
        RetrofitClient.getApiInterface().sendUnifyData(url, dataList)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        // isSuccessful is true for codes 200 to 299, so a 201 takes the else
                        // branch and is handled the same as 200; non-2xx responses return without
                        // calling back.
                        if (response.isSuccessful) {
                            if (response.code() == 200) {
                                // A null body, as with a 204 No Content reply, returns before the
                                // callback is reached.
                                val res = response.body() ?: return
                                // Serialising the Gson body and reparsing it with org.json
                                // produces the JSONObject type the callback takes, and a parse
                                // error lands in the catch below.
                                val finalRes = JSONObject(res.toString())
                                myCallback.invoke(finalRes)
                            } else {
                                val res = response.body() ?: return
                                val finalRes = JSONObject(res.toString())
                                myCallback.invoke(finalRes)
                            }
                        }
                    } catch (e: Exception) {
                        // This catch also covers exceptions thrown inside myCallback, so a failing
                        // caller is printed rather than escaping onResponse.
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                }
            })
    }

    /**
     * Posts map as the request body via postJsonObjectResponse, using the same response handling
     * as httpPostApplication.
     */
    fun httpPostObject(
        url: String?,
        map: HashMap<String, Any>,
        myCallback: (JSONObject?) -> Unit
    ) {
        // A null URL, an empty one or the literal text "null" skips the request entirely, so
        // myCallback is never invoked.
        if ((url != null) && (url != "null") && (url.isNotEmpty())) {
            val finalUrl = url.replaceSubProfileMacro()
            // Only the rewritten finalUrl is requested, and the original url serves just for the
            // checks above.
            RetrofitClient.getApiInterface().postJsonObjectResponse(finalUrl, map)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>, response: Response<JsonObject?>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                if (response.code() == 200) {
                                    val res = response.body() ?: return
                                    val finalRes = JSONObject(res.toString())
                                    myCallback.invoke(finalRes)
                                } else {
                                    val res = response.body() ?: return
                                    val finalRes = JSONObject(res.toString())
                                    myCallback.invoke(finalRes)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    }
                })
        }
    }

    /**
     * Uploads a single multipart part via uploadImage; url is non-nullable here, so only the empty
     * and "null" text cases are screened.
     */
    fun httpMultipartBodyObject(
        url: String, file: MultipartBody.Part, myCallback: (JSONObject?) -> Unit
    ) {
        if ((url != "null") && (url.isNotEmpty())) {
            val finalUrl = url.replaceSubProfileMacro()
            RetrofitClient.getApiInterface().uploadImage(finalUrl, file)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>, response: Response<JsonObject?>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                if (response.code() == 200) {
                                    val res = response.body() ?: return
                                    val finalRes = JSONObject(res.toString())
                                    myCallback.invoke(finalRes)
                                } else {
                                    val res = response.body() ?: return
                                    val finalRes = JSONObject(res.toString())
                                    myCallback.invoke(finalRes)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    }
                })
        }
    }

    fun httpPostApplicationJsonObject(
        url: String?, jsonObject: JSONObject, myCallback: (JSONObject?) -> Unit
    ) {
        // The Gson conversion happens before the URL check, so it runs even when no request is
        // sent; the cast holds because a JSONObject always serialises to a JSON object.
        val gsonObject = JsonParser().parse(jsonObject.toString()) as JsonObject
        if ((url != null) && (url != "null") && (url.isNotEmpty())) {
            val finalUrl = url.replaceSubProfileMacro()
            // The same rule as in the other helpers decides whether myCallback runs: a 2xx code
            // and a non-null body.
            RetrofitClient.getApiInterface().postApplicationJsonObject(finalUrl, gsonObject)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>, response: Response<JsonObject?>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                if (response.code() == 200) {
                                    val res = response.body() ?: return
                                    val finalRes = JSONObject(res.toString())
                                    myCallback.invoke(finalRes)
                                } else {
                                    val res = response.body() ?: return
                                    val finalRes = JSONObject(res.toString())
                                    myCallback.invoke(finalRes)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    }
                })
        }
    }

    /**
     * Passes url, auth_token and refresh_token to storeLetterBoxd, and that API method defines how
     * the tokens are placed in the request.
     */
    fun httpPostApplicationWithHeader(
        url: String,
        auth_token: String,
        refresh_token: String,
        letterBoxdId: String,
        myCallback: (JSONObject?) -> Unit
    ) {
        // The URL is sent as given, with no empty or "null" check and no sub-profile rewrite.
        RetrofitClient.getApiInterface().storeLetterBoxd(url, auth_token, refresh_token)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        if (response.isSuccessful) {
                            if (response.code() == 200) {
                                val res = response.body() ?: return
                                val finalRes = JSONObject(res.toString())
                                myCallback.invoke(finalRes)
                            } else {
                                val res = response.body() ?: return
                                val finalRes = JSONObject(res.toString())
                                myCallback.invoke(finalRes)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                }
            })
    }

    /**
     * Calls unLinkLetterBoxd with only the URL and no payload, and handles the response the same
     * way as the other helpers.
     */
    fun httpPostApplicationWithoutHeader(url: String, myCallback: (JSONObject?) -> Unit) {
        RetrofitClient.getApiInterface().unLinkLetterBoxd(url)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        if (response.isSuccessful) {
                            if (response.code() == 200) {
                                val res = response.body() ?: return
                                val finalRes = JSONObject(res.toString())
                                myCallback.invoke(finalRes)
                            } else {
                                val res = response.body() ?: return
                                val finalRes = JSONObject(res.toString())
                                myCallback.invoke(finalRes)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                }
            })
    }
}
