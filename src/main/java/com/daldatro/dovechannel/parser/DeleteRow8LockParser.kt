/*
 * Removes a lock entry for one item. The Row8lockURL template gets its profile, sub-profile and
 * external-partner macros filled in, and a Row8LockModel holding the user's email, device number
 * and item_id is sent through deleteLockTimer. Unlike the DeleteMethodParser helpers, this class
 * enqueues its own Retrofit call and parses the Gson body into a JSONObject itself. The callback
 * fires only for 2xx responses; transport failures do not reach it.
 */
package com.daldatro.dovechannel.parser

import com.google.gson.JsonObject
import com.daldatro.dovechannel.model.Row8LockModel
import com.daldatro.dovechannel.network.RetrofitClient
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getDeviceNumber
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceProfileID
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.getUserEmail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteRow8LockParser {

    fun callDeleteRow8Lock(item_id:String, callback: (JSONObject?) -> Unit){
        // No AppController instance or no value for the key ends the call with no request and no
        // callback.
        var row8lockURL:String = AppController.instance?.getDmsConfigData("Row8lockURL") ?: return

        try {
            if (row8lockURL != "" && row8lockURL != "null") {
                // The three replace helpers run in this order on the URL; each takes the whole
                // string and returns it.
                row8lockURL = replaceProfileID(row8lockURL)
                row8lockURL = replaceSubProfileMacro(row8lockURL)
                row8lockURL = replaceExternalPartner(row8lockURL)
                val model = Row8LockModel(getUserEmail(), getDeviceNumber(), item_id)

                // enqueue does not block. The coroutine only starts the call, and the reply
                // arrives through the Callback.
                CoroutineScope(Dispatchers.IO).launch{
                    RetrofitClient.getApiInterface().deleteLockTimer(row8lockURL, model).enqueue(object : Callback<JsonObject?> {
                        override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                            try {
                                if (response.isSuccessful) {
                                    if (response.code() == 200) {
                                        val body = response.body()
                                        if (body != null) {
                                            // A body that JSONObject cannot parse throws to the
                                            // catch below, which prints the trace and skips the
                                            // callback, whereas a null body yields callback(null).
                                            val jsonObject = JSONObject(body.toString())
                                            callback(jsonObject)
                                        } else {
                                            callback(null)
                                        }
                                    } else {
                                        val body = response.body()
                                        if (body != null) {
                                            val jsonObject = JSONObject(body.toString())
                                            callback(jsonObject)
                                        } else {
                                            callback(null)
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
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
