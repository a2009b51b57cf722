/*
 * Wraps the HTTP helpers of GetMethodParser, PutMethodParser, PostMethodParser and
 * DeleteMethodParser so that each JSON response reaches the caller as a Kotlin map, or as a list
 * of maps for array responses. Each method passes its arguments straight to one helper and
 * converts the result inside that helper's callback with convertJSONObjectToMap or
 * convertJSONArrayToMap. Most methods report a missing response and a failed conversion the same
 * way, by invoking the callback with null, so callers cannot tell the two apart. The class holds
 * no state, so its methods can be called in any order.
 */
package com.daldatro.dovechannel.parser

import android.util.Log
import com.daldatro.dovechannel.utils.convertJSONArrayToMap
import com.daldatro.dovechannel.utils.convertJSONObjectToMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class CommonJSONParser {
    /**
     * In this callback form of the GET, a null response and any exception from the conversion both
     * reach the callback as null. A parsed map is first written to the log at error level under
     * the tag MAP____.
     */
    fun callApiForGetMethodReturnMap(url: String, callback: (Map<String, Any>?) -> Unit, ) {
        GetMethodParser.httpGetMethodObject(url) { result ->
            try {
                if (result != null) {
                    val genericResponseReturn = convertJSONObjectToMap(result)
                    Log.e("MAP____", "" + genericResponseReturn)
                    callback.invoke(genericResponseReturn)
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    // Suspending variant: resumes with the parsed map, null for no response, or the conversion error
    suspend fun callApiForGetMethodReturnMap(url: String): Map<String, Any>? =
        suspendCoroutine { continuation ->
            GetMethodParser.httpGetMethodObject(url) { result ->
                try {
                    if (result != null) {
                        val genericResponseReturn = convertJSONObjectToMap(result)
                        Log.e("MAP____", "" + genericResponseReturn)
                        // Each resume must happen only once: a second call of this callback by the
                        // helper would make resume throw IllegalStateException, and if the helper
                        // never calls it, the caller stays suspended.
                        continuation.resume(genericResponseReturn)
                    } else {
                        continuation.resume(null)
                    }
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
        }
    /**
     * Sends the URL through PutMethodParser.ratingUpdate. A null response and a conversion error
     * both give the callback null.
     */
    fun callApiForPutMethodReturnMap(url: String, callback: (Map<String, Any>?) -> Unit, ) {
        PutMethodParser.ratingUpdate(url) { result ->
            try {
                if (result != null) {
                    callback.invoke(convertJSONObjectToMap(result))
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    /**
     * Handles results the same way as callApiForPutMethodReturnMap, but the request goes through
     * PutMethodParser.httpPutApplication.
     */
    fun callApiForPutMethodObject(url: String, callback: (Map<String, Any>?) -> Unit, ) {
        PutMethodParser.httpPutApplication(url) { result ->
            try {
                if (result != null) {
                    callback.invoke(convertJSONObjectToMap(result))
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    fun callApiForGetMethodArrayReturnMap(url: String, callback: (List<Map<String, Any>>?) -> Unit, ) {
        // There is no try inside the callback, so a conversion error is never passed on as null;
        // the callback gets null only when the array itself is null. The outer catch only prints
        // the stack trace.
        try {
            GetMethodParser.httpGetMethodArray(url) { result ->
                var genericResponseReturn: List<Map<String, Any>>? = null
                if (result != null) {
                    genericResponseReturn = convertJSONArrayToMap(result)
                    Log.e("MAP____", "" + genericResponseReturn)
                }
                callback.invoke(genericResponseReturn)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun callApiForPostMethodApplicationReturnMap(url: String, jsonObject: JSONObject, callback: (Map<String, Any>?) -> Unit, ) {
        PostMethodParser.httpPostApplicationJsonObject(url, jsonObject) {
            try {
                // The !! turns a null response into a NullPointerException, which the catch maps
                // to null, so a missing response and a bad body end in the same null result.
                callback.invoke(convertJSONObjectToMap(it!!))
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    /**
     * Posts the HashMap through PostMethodParser.httpPostObject, with the same null handling as
     * the JSON-object POST above.
     */
    fun callApiForPostMethodReturnMap(url: String, hashMap: HashMap<String, Any>, callback: (Map<String, Any>?) -> Unit, ) {
        PostMethodParser.httpPostObject(url, hashMap) {
            try {
                callback.invoke(convertJSONObjectToMap(it!!))
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    /**
     * Sends the URL and the map through DeleteMethodParser.httpDeleteMethodMap. A null response or
     * a conversion error yields null.
     */
    fun callApiForDeleteMapReturnMap(url: String, hashMap: HashMap<String, Any>, callback: (Map<String, Any>?) -> Unit, ) {
        DeleteMethodParser.httpDeleteMethodMap(url, hashMap) { result ->
            try {
                if (result != null) {
                    callback.invoke(convertJSONObjectToMap(result))
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    fun callApiForDeleteMethodReturnMap(url: String, callback: (Map<String, Any>?) -> Unit, ) {
        DeleteMethodParser.httpDeleteMethodObject(url) { result ->
            try {
                if (result != null) {
                    callback.invoke(convertJSONObjectToMap(result))
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    /**
     * Posts the whole list of maps in one call to httpPostApplication and converts the single JSON
     * object it returns.
     */
    fun callApiForPostMethodObject(url: String, dataList: ArrayList<HashMap<String, Any>>, callback: (Map<String, Any>?) -> Unit, ) {
        PostMethodParser.httpPostApplication(url, dataList) { result ->
            try {
                if (result != null) {
                    callback.invoke(convertJSONObjectToMap(result))
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    fun callApiForPostMethodObjectWithHeaderMap(
        url: String,
        auth_token: String,
        refresh_token: String,
        letterBoxdId: String,
        callback: (Map<String, Any>?) -> Unit,
    ) {
        // The URL and the three token strings are handed to the helper unchanged and in this
        // order.
        PostMethodParser.httpPostApplicationWithHeader(url, auth_token, refresh_token, letterBoxdId) { result ->
            try {
                if (result != null) {
                    callback.invoke(convertJSONObjectToMap(result))
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    fun callApiForPostMethodObjectWithoutHeaderMap(url: String, callback: (Map<String, Any>?) -> Unit, ) {
        PostMethodParser.httpPostApplicationWithoutHeader(url) { result ->
            try {
                if (result != null) {
                    callback.invoke(convertJSONObjectToMap(result))
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }
    /**
     * The response is converted without a null check. If the conversion throws, the callback gets
     * null and false, so the helper's isFromPauseCall flag is lost in the error case.
     */
    fun callApiForGetMethodReturnMapInSearch(url: String, callback: (Map<String, Any>?, Boolean) -> Unit, ) {
        GetMethodParser.httpGetMethodObjectSearch(url) { response, isFromPauseCall ->
            try {
                val genericResponseReturn = convertJSONObjectToMap(response)
                Log.e("MAP____", "" + genericResponseReturn)
                callback.invoke(genericResponseReturn, isFromPauseCall)
            } catch (e: Exception) {
                callback.invoke(null, false)
            }
        }
    }
}
