/*
 * Sends the user's email-notification preference to a configured endpoint and reports the outcome
 * through a callback. The URL comes from DMS config and has its user, sub-profile and
 * external-partner macros filled in. It is then posted on an IO coroutine with a one-field body,
 * and the callback gets true only for a success status and false for any other reply.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getUserUid
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceJTVUserID
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class UpdateUserPrefParser() {
    fun updateUserPref(status: Boolean, myCallback: (Boolean) -> Unit) {
        // A missing config value turns into the string "null" through toString() on a nullable,
        // which is why the check below rejects that string as well as an empty one.
        var updatePreferenceURL = AppController.getInstance()?.getDmsConfigData("updatePreferenceURL").toString()
        val userUid = getUserUid()
        try {
            // If the URL or the user UID is empty, nothing is sent and the callback is never
            // invoked.
            if ((updatePreferenceURL != "") && (updatePreferenceURL != "null") && (userUid != "") && (userUid.length > 0)) {
                updatePreferenceURL = replaceJTVUserID(updatePreferenceURL)
                updatePreferenceURL = replaceSubProfileMacro(updatePreferenceURL)
                updatePreferenceURL = replaceExternalPartner(updatePreferenceURL)
                val jsonObject = HashMap<String, Any>()
                jsonObject["notification_email"] = status
                // The post runs in a new IO scope, so this method returns before the reply
                // arrives, and exceptions thrown inside the coroutine are not caught by the
                // surrounding try.
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostObject(updatePreferenceURL, jsonObject) { response: JSONObject? ->
                        // Reports true only when the server answers with status "success"
                        if (response != null) {
                            if (response.has("status")) {
                                val result = response.getString("status")
                                if (result == "success") {
                                    myCallback.invoke(true)
                                } else {
                                    myCallback.invoke(false)
                                }
                            } else {
                                myCallback.invoke(false)
                            }

                        } else {
                            myCallback.invoke(false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
